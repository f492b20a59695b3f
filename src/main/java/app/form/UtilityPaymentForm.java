/*
 * Builds and drives a dynamic payment form inside a caller-supplied LinearLayout.
 * renderInstitutionFields turns TahsilatKurum item definitions into input rows, each using its
 * numeric item number as view id, and sometimes a code spinner. It creates rows visible or GONE
 * depending on the payment type, so the bind methods can later reveal every row and fill or lock
 * it from a TahsilatKurum or PolisOdeme result. The inputLayouts list, rebuilt on each render, is
 * the shared state that counting, validation, value collection and the summary all walk in
 * creation order, so a render has to come before any of them.
 */
package app.form;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.InputFilter;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.veldavo.mobile.kosova.common.util.DialogUtils;
import com.veldavo.mobile.kosova.common.util.DimensionUtil;
import com.veldavo.mobile.kosova.model.SimplePair;
import com.veldavo.mobile.kosova.tebservice.model.KrediKart;
import com.veldavo.mobile.kosova.tebservice.model.KullaniciHesap;
import com.veldavo.mobile.kosova.tebservice.model.PolisOdeme;
import com.veldavo.mobile.kosova.tebservice.model.Referans;
import com.veldavo.mobile.kosova.tebservice.model.TahsilatKurum;
import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.veldavo.mobile.sdk.adapter.SpinnerAdapter;
import com.veldavo.mobile.sdk.util.NumberUtil;
import com.veldavo.mobile.sdk.util.StringUtil;
import com.tebkos.TebMobile.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class UtilityPaymentForm {

    private Context context;
    private LinearLayout container;
    /**
     * Every input created by addRow, in container order, including amount inputs that sit inside a
     * wrapper; the item number is read back through getId().
     */
    private List<TEBTextInputLayout> inputLayouts;
    /**
     * FrameLayout wrappers of the amount inputs (items 6 and 9), kept so bind methods can make the
     * wrapper visible as well as the input inside it.
     */
    private List<FrameLayout> amountLayouts;
    private SpinnerAdapter<Referans> codeAdapter;
    private Spinner codeSpinner;
    /**
     * Kept as text and parsed only in validateInputs; a null or non-numeric value there falls back
     * to a zero-day window.
     */
    private String validityDays;
    /**
     * Used only to inflate the code spinner; createInputLayout fetches its own inflater from the
     * system service.
     */
    private LayoutInflater inflater;

    public UtilityPaymentForm(Context context, LinearLayout container) {
        this.context = context;
        this.container = container;
        this.inputLayouts = new ArrayList<>();
        this.amountLayouts = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Adds one 58dp row with an 8dp top gap. Amount items go into the container inside a currency
     * wrapper, and everything else goes in directly. The input is recorded in inputLayouts in both
     * cases, so later loops see amount inputs too.
     */
    private void addRow(int visibility, String hint, String itemNo) {
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DimensionUtil.dpToPx(58, context)
        );
        rowParams.setMargins(0, DimensionUtil.dpToPx(8, context), 0, 0);
        
        TEBTextInputLayout input = createInputLayout(hint, itemNo);
        input.setLayoutParams(rowParams);
        input.setVisibility(visibility);

        // Visibility is set on both the wrapper and the inner input because countVisible,
        // collectValues and validateInputs test only the input.
        if (isAmountField(itemNo)) {
            FrameLayout wrapper = createCurrencyWrapper(rowParams, input);
            wrapper.setVisibility(visibility);
            container.addView(wrapper, rowParams);
            amountLayouts.add(wrapper);
        } else {
            container.addView(input, rowParams);
        }
        
        inputLayouts.add(input);
    }

    /**
     * Amount items inflate the amount layout. Item 10 gets an all-caps filter so its entry is
     * upper-cased as typed. The hint doubles as the must-be-filled message that validate() shows.
     */
    private TEBTextInputLayout createInputLayout(String hint, String itemNo) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        TEBTextInputLayout input;
        
        if (isAmountField(itemNo)) {
            input = (TEBTextInputLayout) inflater.inflate(R.layout.widget_teb_amount_text_input_layout, null);
        } else {
            input = (TEBTextInputLayout) inflater.inflate(R.layout.widget_teb_text_input_layout, null);
            if ("10".equals(itemNo)) {
                InputFilter[] filters = new InputFilter[1];
                filters[0] = new InputFilter.AllCaps();
                input.getEditText().setFilters(filters);
            }
        }
        
        // The item number becomes the view id that every other method switches on; a non-numeric
        // itemNo throws NumberFormatException here.
        input.setId(Integer.parseInt(itemNo));
        input.setHint(hint);
        input.setMustBeFilledMessage(hint);
        return input;
    }

    /**
     * Overlays a gray currency label on the right edge of the amount input. The input loses its
     * underline and the wrapper draws a stroke border instead, so the pair looks like one boxed
     * field.
     */
    private FrameLayout createCurrencyWrapper(LinearLayout.LayoutParams rowParams, TEBTextInputLayout input) {
        FrameLayout wrapper = new FrameLayout(context);
        wrapper.setLayoutParams(rowParams);

        TextView currency = new TextView(context);
        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );
        textParams.gravity = Gravity.END;
        currency.setGravity(Gravity.CENTER);
        currency.setPadding(DimensionUtil.dpToPx(10, context), 0, DimensionUtil.dpToPx(10, context), 0);
        currency.setLayoutParams(textParams);
        currency.setText(context.getString(R.string.eur));
        currency.setTextColor(context.getResources().getColor(R.color.kosova_gray));
        currency.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        LinearLayout.LayoutParams inputParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DimensionUtil.dpToPx(58, context)
        );
        // These paddings are raw pixels, not dp, unlike the other sizes here, and the right
        // padding is zeroed so text can run up to the currency label.
        input.setPadding(input.getPaddingLeft(), 8, 0, 8);
        input.setBackground(context.getResources().getDrawable(R.drawable.shape_remove_edittext_underline));
        
        // The input is added before the label, so the label is drawn on top of the input's right
        // end.
        wrapper.addView(input, inputParams);
        wrapper.addView(currency, textParams);
        wrapper.setBackground(context.getResources().getDrawable(R.drawable.shape_stroke));
        
        return wrapper;
    }

    /**
     * Counts visible inputs only, not wrappers or the spinner; canProceed relies on this number.
     */
    private int countVisible() {
        int count = 0;
        for (TEBTextInputLayout layout : inputLayouts) {
            if (layout.getVisibility() == View.VISIBLE) {
                count++;
            }
        }
        return count;
    }

    // Item numbers 6 and 9 are amounts and get a currency suffix
    private boolean isAmountField(String itemNo) {
        return itemNo.equals(Integer.toString(6)) || itemNo.equals(Integer.toString(9));
    }

    /**
     * Parsing alone is lenient: a day of 32 rolls over into the next month, and trailing text is
     * ignored. Formatting the parsed date and comparing it with the input rejects both cases, and
     * it also rejects entries without leading zeros, such as a single-digit day. A ParseException
     * leaves date null, so the result is false.
     */
    public static boolean isValidDate(String dateToValidate) {
        Date date = null;
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
        try {
            date = sdf.parse(dateToValidate);
            if (!dateToValidate.equals(sdf.format(date))) {
                date = null;
            }
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        return date != null;
    }

    /**
     * Reveals every row, then locks item 10 with the given identity number. When getSonuc() is
     * "0", every other row is left visible but empty and editable. Otherwise items 6, 58, 60, 61
     * and 62 are filled from the payment and locked, and any other id keeps its current state.
     */
    public void bindPolicyPayment(PolisOdeme payment, String personalIdentityNo) {
        for (FrameLayout layout : amountLayouts) {
            layout.setVisibility(View.VISIBLE);
        }
        for (TEBTextInputLayout input : inputLayouts) {
            input.setVisibility(View.VISIBLE);
            // Item 10 is locked before the skip test, so it stays filled and disabled even when
            // the result code skips all other rows.
            if (input.getId() == 10) {
                input.setText(personalIdentityNo);
                input.setAlpha(0.5f);
                input.setEnabled(false);
            }
            boolean skip = payment.getSonuc().equals("0") && input.getId() != 10;
            Log.d("DEVLOG", "" + skip);
            if (skip) {
                continue;
            }
            Log.d("DEVLOG", "if check passed");
            String value;
            switch (input.getId()) {
                case 6:
                    value = String.valueOf(payment.getOdenecekTutar());
                    input.setText(value);
                    break;
                case 60:
                    value = String.valueOf(payment.getCeza());
                    input.setText(value);
                    break;
                case 61:
                    value = payment.getStatu();
                    input.setText(value);
                    break;
                case 62:
                    value = String.valueOf(payment.getBelediye());
                    input.setText(value);
                    break;
                case 58:
                    value = payment.getOlayTarihi();
                    input.setText(value);
                    break;
                case 10:
                    input.setText(personalIdentityNo);
                    break;
                // Ids without a mapping skip the dimming and disabling below, so they stay
                // editable.
                default:
                    continue;
            }
            input.setAlpha(0.5f);
            input.setEnabled(false);
        }
    }

    /**
     * Same filling and locking as bindPolicyPayment but with no result-code check, so items 6, 10,
     * 58, 60, 61 and 62 are always filled and disabled and every row becomes visible.
     */
    public void bindPolicyDetails(PolisOdeme policy, String personalIdentityNo) {
        for (FrameLayout layout : amountLayouts) {
            layout.setVisibility(View.VISIBLE);
        }
        for (TEBTextInputLayout input : inputLayouts) {
            input.setVisibility(View.VISIBLE);
            String value;
            switch (input.getId()) {
                case 6:
                    value = String.valueOf(policy.getOdenecekTutar());
                    input.setText(value);
                    break;
                case 60:
                    value = String.valueOf(policy.getCeza());
                    input.setText(value);
                    break;
                case 61:
                    value = policy.getStatu();
                    input.setText(value);
                    break;
                case 62:
                    value = String.valueOf(policy.getBelediye());
                    input.setText(value);
                    break;
                case 58:
                    value = policy.getOlayTarihi();
                    input.setText(value);
                    break;
                case 10:
                    input.setText(personalIdentityNo);
                    break;
                default:
                    continue;
            }
            input.setAlpha(0.5f);
            input.setEnabled(false);
        }
    }

    /**
     * Reveals every row and copies the matching TahsilatKurum fields into ids 1, 4, 5, 43 and 55.
     * Both amount items 6 and 9 get the same getToplamBorc() value. Unlike the policy binders,
     * nothing is disabled, so the user can still edit these values.
     */
    public void bindInstitution(TahsilatKurum institution) {
        for (FrameLayout layout : amountLayouts) {
            layout.setVisibility(View.VISIBLE);
        }
        for (TEBTextInputLayout input : inputLayouts) {
            input.setVisibility(View.VISIBLE);
            String value;
            switch (input.getId()) {
                case 43:
                    value = institution.getCompany();
                    break;
                case 55:
                    value = institution.getId();
                    break;
                case 4:
                    value = institution.getMusAd();
                    break;
                case 5:
                    value = institution.getPeriyod();
                    break;
                case 1:
                    value = institution.getSerialNo();
                    break;
                case 6:
                case 9:
                    value = String.valueOf(institution.getToplamBorc());
                    break;
                default:
                    continue;
            }
            input.setText(value);
        }
    }

    /**
     * Adds id-to-text pairs for visible inputs only, so rows rendered GONE are never sent. The
     * caller's array is not cleared first, and an existing key with the same id is overwritten.
     */
    public void collectValues(SparseArray<String> keyValueArray) {
        for (TEBTextInputLayout input : inputLayouts) {
            if (input.getVisibility() == View.VISIBLE) {
                keyValueArray.put(input.getId(), input.getText());
            }
        }
    }

    public Spinner getSpinner() {
        return codeSpinner;
    }

    public SpinnerAdapter<Referans> getCodeAdapter() {
        // The codes may come before the form's items: they wait in the adapter for the spinner.
        if (codeAdapter == null) {
            codeAdapter = new SpinnerAdapter<>(context, context.getString(R.string.code_spinner_lbl), Referans::getTanimi);
        }
        return codeAdapter;
    }

    /**
     * The caller passes the fee quote: amount = the bank's fee, feeAccount = the collector's fee,
     * totalFeeCard = the installment fee, totalAmount = all fees together. The total amount row
     * is the amount of field 6 plus all fees.
     */
    public List<SimplePair> buildSummary(KullaniciHesap account, KrediKart card, String label, 
                                          double amount, double feeAccount, double totalFeeCard, 
                                          double totalAmount, String plot, String codeSelection) {
        // Rows come out in a fixed order: institution label, payment-source rows, one row per
        // input (hidden ones included), optional code, total fee, zero tax, then total amount.
        // With neither an account nor a card, the source and total-fee rows are left out.
        List<SimplePair> summary = new ArrayList<>();
        summary.add(new SimplePair(context.getString(R.string.utility_institution), label));
        
        // Account payments use the account's own currency code; card payments are always shown in
        // EUR.
        String currencyCode = "";
        if (account != null) {
            currencyCode = account.getParaKodu();
            summary.add(new SimplePair(context.getString(R.string.payment_type), context.getString(R.string.from_account)));
            summary.add(new SimplePair(context.getString(R.string.account_number), account.getFormatHesapNo()));
            summary.add(new SimplePair(context.getString(R.string.fee_for_collector_payments), 
                    NumberUtil.formatCurrency(String.valueOf(feeAccount), currencyCode)));
        } else if (card != null) {
            currencyCode = "EUR";
            summary.add(new SimplePair(context.getString(R.string.payment_type), context.getString(R.string.from_card)));
            summary.add(new SimplePair(context.getString(R.string.card_no), StringUtil.masked(card.getKrediKartNo())));
            // An installment count of "0" is shown as the single-sale label rather than the
            // number.
            if (plot.equals("0")) {
                summary.add(new SimplePair(context.getString(R.string.installment_number), 
                        context.getString(R.string.single_sale)));
            } else {
                summary.add(new SimplePair(context.getString(R.string.installment_number), plot));
            }
            summary.add(new SimplePair(context.getString(R.string.fee_for_payment_installments), 
                    NumberUtil.formatCurrency(String.valueOf(totalFeeCard), currencyCode)));
            summary.add(new SimplePair(context.getString(R.string.fee_for_collector_payments), 
                    NumberUtil.formatCurrency(String.valueOf(feeAccount), currencyCode)));
        }

        // Starts from the total fee and adds the value of item 6. For example, totalAmount 1.5
        // with item 6 holding "20" gives a total-amount row of 21.5.
        double paid = totalAmount;
        for (TEBTextInputLayout input : inputLayouts) {
            SimplePair pair;
            if (input.getId() == 6) paid += NumberUtil.toDouble(input.getText());
            // Only the amount items are formatted as currency; every other row shows its raw text
            // under its hint.
            if (input.getId() == 6 || input.getId() == 9) {
                pair = new SimplePair(input.getHint().toString(), NumberUtil.formatCurrency(input.getText(), currencyCode));
            } else {
                pair = new SimplePair(input.getHint().toString(), input.getText());
            }
            summary.add(pair);
        }

        if (codeSelection != null) {
            summary.add(new SimplePair(context.getString(R.string.code_spinner_lbl), codeSelection));
        }

        SimplePair totalFee;
        if (account != null) {
            totalFee = new SimplePair(context.getString(R.string.total_payment_fee), 
                    NumberUtil.formatCurrency(String.valueOf(totalAmount), currencyCode));
            summary.add(totalFee);
        } else if (card != null) {
            totalFee = new SimplePair(context.getString(R.string.total_payment_fee), 
                    NumberUtil.formatCurrency(String.valueOf(totalAmount), currencyCode));
            summary.add(totalFee);
        }

        // Tax is always shown as zero in the chosen currency.
        summary.add(new SimplePair(context.getString(R.string.tax), NumberUtil.formatCurrency("0", currencyCode)));
        summary.add(new SimplePair(context.getString(R.string.total_amount), 
                NumberUtil.formatCurrency(String.valueOf(paid), currencyCode)));

        return summary;
    }

    /**
     * Card payments (null account) always pass. For an account, a fee equal to
     * getKrediliMevduatHesabi() still passes: 100 against 100 is true, and 100.01 is false.
     */
    public boolean hasSufficientBalance(KullaniciHesap account, double totalFee) {
        if (account == null) {
            return true;
        }
        return !(totalFee > account.getKrediliMevduatHesabi());
    }

    /**
     * Checks visible inputs in order and stops at the first failure. Each one must pass its own
     * validate(); item 58 must also be a strict dd.MM.yyyy date, not in the future and not
     * expired, and each of those failures shows its own dialog.
     */
    @SuppressLint("ResourceType")
    public boolean validateInputs() {
        for (TEBTextInputLayout input : inputLayouts) {
            if (input.getVisibility() != View.VISIBLE) {
                continue;
            }
            if (!input.validate()) {
                return false;
            }
            if (input.getId() == 58) {
                if (!UtilityPaymentForm.isValidDate(input.getText())) {
                    DialogUtils.createMessageDialogText(context, context.getString(R.string.collector_issue_date_warn_format));
                    return false;
                }
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
                    Calendar today = Calendar.getInstance();
                    Date enteredDate = sdf.parse(input.getText());
                    Date now = today.getTime();
                    // The parsed date is midnight of the entered day, so today passes this check
                    // and only tomorrow or later counts as in the future.
                    if (enteredDate.after(now)) {
                        DialogUtils.createMessageDialogText(context, context.getString(R.string.collector_issue_date_warn_greater_than_today));
                        return false;
                    }
                    // The added day lets the whole last day count. With validityDays "30" and an
                    // issue day D, the limit is midnight after D plus 30 days, so payment is
                    // allowed through day D+30. If parsing fails, the limit is midnight of D
                    // itself, so any time after that counts as expired.
                    int validDays = 0;
                    try {
                        validDays = Integer.parseInt(validityDays);
                        validDays++;
                    } catch (NumberFormatException ignored) {
                    }
                    // Expired once today is past the issue date plus the allowed days
                    today.setTime(enteredDate);
                    today.add(Calendar.DAY_OF_MONTH, validDays);
                    if (now.after(today.getTime())) {
                        DialogUtils.createMessageDialogText(context, context.getString(R.string.collector_issue_date_warn_expired));
                        return false;
                    }
                } catch (ParseException e) {
                    // Not normally reached, because isValidDate has already parsed the same text
                    // with the same pattern.
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    /**
     * A spinner set here is reused as is by renderInstitutionFields, which attaches codeAdapter
     * only to a spinner it inflates itself.
     */
    public void setSpinner(Spinner spinner) {
        this.codeSpinner = spinner;
    }

    public void setValidityDays(String days) {
        this.validityDays = days;
    }

    /**
     * Rebuilds the form from scratch. Item 32 is never shown. For types 200, 666 and 220, every
     * other item is still added, and those not shown are added as GONE rows so the bind methods
     * can reveal them. For any other type, every item becomes a visible row except item 30 when
     * personalIdentityNo is "8", which becomes the code spinner instead.
     */
    public void renderInstitutionFields(int paymentType, List<TahsilatKurum> kurumList, 
                                        String personalIdentityNo, boolean fromSuggestions) {
        // Only rows and lists are reset; codeSpinner and codeAdapter survive, so codes loaded
        // earlier are kept across renders.
        container.removeAllViews();
        inputLayouts.clear();
        amountLayouts.clear();
        
        for (TahsilatKurum kurum : kurumList) {
            int itemNo = Integer.parseInt(kurum.getItemNo());
            if (itemNo == 32) {
                continue;
            }
            
            // Type 200 shows only item 10.
            if (paymentType == 200) {
                if (kurum.getItemNo().equals(Integer.toString(10))) {
                    addRow(View.VISIBLE, kurum.getAciklama(), kurum.getItemNo());
                    continue;
                }
                addRow(View.GONE, kurum.getAciklama(), kurum.getItemNo());
            } else if (paymentType == 666) {
                if (kurum.getItemNo().equals(Integer.toString(56)) || 
                    kurum.getItemNo().equals(Integer.toString(59))) {
                    addRow(View.VISIBLE, kurum.getAciklama(), kurum.getItemNo());
                    continue;
                }
                addRow(View.GONE, kurum.getAciklama(), kurum.getItemNo());
            } else if (paymentType == 220) {
                if (kurum.getItemNo().equals(Integer.toString(10)) && !fromSuggestions) {
                    addRow(View.VISIBLE, kurum.getAciklama(), kurum.getItemNo());
                } else {
                    if (fromSuggestions && 
                        (kurum.getItemNo().equals(Integer.toString(58)) ||
                         kurum.getItemNo().equals(Integer.toString(60)) ||
                         kurum.getItemNo().equals(Integer.toString(61)) ||
                         kurum.getItemNo().equals(Integer.toString(62)) ||
                         kurum.getItemNo().equals(Integer.toString(6)) ||
                         kurum.getItemNo().equals(Integer.toString(10)))) {
                        addRow(View.VISIBLE, kurum.getAciklama(), kurum.getItemNo());
                        continue;
                    }
                    addRow(View.GONE, kurum.getAciklama(), kurum.getItemNo());
                }
            } else if (itemNo == 30 && personalIdentityNo.equals("8")) {
                if (codeAdapter == null) {
                    codeAdapter = new SpinnerAdapter<>(context, context.getString(R.string.code_spinner_lbl), Referans::getTanimi);
                }
                // The spinner is inflated once and wired to the shared adapter, both as data
                // source and selection listener.
                if (codeSpinner == null) {
                    codeSpinner = (Spinner) inflater.inflate(R.layout.dynamic_form_spinner, container, false);
                    codeSpinner.setAdapter(codeAdapter);
                    codeSpinner.setOnItemSelectedListener(codeAdapter);
                }
                // removeAllViews above detached the spinner, so the same instance can be added
                // again on each render.
                container.addView(codeSpinner);
            } else {
                addRow(View.VISIBLE, kurum.getAciklama(), kurum.getItemNo());
            }
        }
    }

    /**
     * Always true outside the suggestions flow. From suggestions, it is true only for type 200
     * with exactly one visible input or type 666 with exactly two, which matches what
     * renderInstitutionFields shows for those types. After a bind call has made every row visible,
     * the count is higher unless the form has only that many rows.
     */
    public boolean canProceed(boolean fromSuggestions, int paymentType) {
        return !fromSuggestions || 
               (paymentType == 200 && countVisible() == 1) || 
               (paymentType == 666 && countVisible() == 2);
    }
}
