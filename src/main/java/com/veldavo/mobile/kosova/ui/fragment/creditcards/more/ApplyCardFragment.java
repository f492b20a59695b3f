/*
 * Runs the first step of a credit card application. An eligibility chain comes first: a check
 * whose result must be at least 18, then a flow check, then ten grouped service requests whose
 * results land in this fragment's fields through EventBus handlers. The user enters a salary,
 * which yields a suggested limit. The user can instead type a limit of their own. The chosen limit
 * picks which product is shown in a pager the user cannot swipe. On continue, the form is
 * validated, the step is logged as JSON, and the next fragment is posted with a payload built from
 * the same fields. limitAmount, otherLimitSelected and selectedIndex are shared between the text
 * watchers, the radio group, the pager adapter and validation.
 */
package com.veldavo.mobile.kosova.ui.fragment.creditcards.more;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import app.ui.base.BaseFragment;
import de.greenrobot.event.EventBus;
import app.analytics2.ResponseCallback;
import app.analytics2.Session;
import events.ShowFragmentEvent;
import app.review.IdentityReviewFragment;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.tebkos.TebMobile.R;
import com.veldavo.mobile.kosova.common.util.DialogUtils;
import com.veldavo.mobile.kosova.common.util.ViewAnimationUtils2;
import com.veldavo.mobile.kosova.common.util.DialogHelper;
import com.veldavo.mobile.kosova.model.CardPayloadData;
import com.veldavo.mobile.kosova.model.Step1KKLogUI;
import com.veldavo.mobile.kosova.service.promise.Promise;
import com.veldavo.mobile.kosova.service.promise.PromiseEvent;
import com.veldavo.mobile.kosova.tebservice.model.KrediKart;
import com.veldavo.mobile.kosova.tebservice.model.Referans;
import com.veldavo.mobile.kosova.tebservice.service.CommonService;
import com.veldavo.mobile.kosova.tebservice.service.KartlarimService;
import com.veldavo.mobile.kosova.tebservice.service.LoggingService;
import com.veldavo.mobile.kosova.tebservice.service.MusteriBasvuruService;
import com.veldavo.mobile.kosova.ui.activity.customer.MainActivity;
import com.veldavo.mobile.kosova.ui.dialog.CustomDialog;
import com.veldavo.mobile.kosova.ui.fragment.creditcards.CreditCardImageFragment;
import com.veldavo.mobile.kosova.widget.CustomViewPager;
import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.veldavo.mobile.sdk.adapter.SpinnerAdapter;
import com.veldavo.mobile.sdk.animation.ZoomOutPageTransformer;
import com.veldavo.mobile.sdk.util.ActivityUtil;
import com.veldavo.mobile.sdk.util.GsonUtil;
import com.veldavo.mobile.sdk.util.NumberUtil;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

/**
 * Each onEventMainThread method below is picked by greenrobot EventBus by its name and parameter
 * type, and runs on the main thread when an event of that type is posted.
 */
public class ApplyCardFragment extends BaseFragment {

    @BindView(R.id.contentView)
    View mContentView;
    @BindView(R.id.progressBar)
    ProgressWheel mProgressWheel;
    @BindView(R.id.viewPager)
    CustomViewPager mViewPager;
    @BindView(R.id.circleIndicator)
    CircleIndicator mCircleIndicator;
    @BindView(R.id.salaryInputLayout)
    TEBTextInputLayout mSalaryInputLayout;
    @BindView(R.id.paymentMethodSpinner)
    Spinner paymentMethodSpinner;
    @BindView(R.id.otherlimitInputLayout)
    TEBTextInputLayout mOtherLimitLayout;
    @BindView(R.id.limitFrameLayout)
    View mLimitFrameLayout;
    @BindView(R.id.currentLimitRadio)
    RadioButton currentLimitRadio;
    @BindView(R.id.limitRadioGroup)
    RadioGroup limitRadioGroup;
    @BindView(R.id.txtEmail)
    TEBTextInputLayout txtEmail;
    @BindView(R.id.txtBusinessName)
    TEBTextInputLayout txtBusinessName;
    @BindView(R.id.txtBusinessNumber)
    TEBTextInputLayout txtBusinessNumber;
    @BindView(R.id.businessCardLayout)
    LinearLayout businessCardLayout;
    @BindView(R.id.continueButton)
    Button mContinueButton;


    /**
     * Built only in continueButtonClicked and handed to the next fragment. Its last seven fields
     * are left null at this step.
     */
    private CardPayloadData payload;
    private CardPagerAdapter cardPagerAdapter;
    /**
     * Holds the payment methods from GetOdemeMetod. Its getSelected value goes into the payload,
     * the log entry and the next fragment.
     */
    private SpinnerAdapter<Referans> paymentMethodAdapter;
    /**
     * Stays null until GetKartUrunList succeeds. By then it holds the product list after the code
     * filtering in that handler, and it becomes the pager's card list.
     */
    private List<Referans> productList;
    /**
     * Starts as an empty list, set by the CardPagerAdapter constructor in setupViews, so
     * validateForm can call contains before GetKartKodList answers.
     */
    private List<String> cardCodes;
    /**
     * Stays -1 until MusteriKontrol succeeds, and is passed on as it stands.
     */
    private int customerId = -1;

    /**
     * Pager positions chosen in the GetKartUrunList handler: the default product for limits under
     * 1500, and the product coded "2" for higher ones. Both stay 0 if the code is not found.
     */
    private int defaultCardIndex = 0;
    private int secondCardIndex = 0;
    /**
     * validateForm rejects a salary below this, unless an owned-card or code-conflict check has
     * already failed.
     */
    private double minSalary = 200;

    private String cardImageLink;
    /**
     * Copied from the session request id before SetTokenID runs, because a successful SetTokenID
     * clears the session's copy. It is "" when the session has none.
     */
    private String sessionId;
    /**
     * Set by the YasKontrol handler. Together with flowCompleted it gates the PromiseEvent
     * handler.
     */
    private boolean ageVerified = false;
    private boolean flowCompleted = false;
    /**
     * Stays null until GetKartlarimList succeeds. In that state hasCard always returns false.
     */
    private List<KrediKart> myCards;
    /**
     * Written only through CardPagerAdapter.setCurrentPosition and read by getSelectedCard. With
     * paging disabled, the limit alone decides it.
     */
    private int selectedIndex = 0;



    @Override
    public void readArguments(Bundle arguments) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the application layout through the base class helper.
        return createViewAndSetup(inflater, container, savedInstanceState, R.layout.fragment_credit_card_apply, true);
    }

    @Override
    public void dismissFocus() {
        // Called from onPrepare of the grouped requests. It crossfades the same two views as
        // onServiceFailure, in the opposite argument order.
        ViewAnimationUtils2.crossfadeViews(mContentView, mProgressWheel);
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.credit_card_application);
    }

    @Override
    public void onServiceFailure() {
        // Also called after the grouped requests succeed, so it is what ends the loading crossfade
        // begun in dismissFocus.
        ViewAnimationUtils2.crossfadeViews(mProgressWheel, mContentView);
    }

    @Override
    public void setupViews() {

        // The form stays hidden until the grouped requests finish and the PromiseEvent handler
        // crossfades it in.
        mContentView.setVisibility(View.GONE);

        limitRadioGroup.setOnCheckedChangeListener(this::onLimitOptionChecked);
        // Starts in the suggested-limit state: salary editable and the other-limit frame hidden,
        // matching index 0 of the radio group.
        resetLimitInput();
        mSalaryInputLayout.requestFocus();

        // Keeps limitAmount in step with the typed limit while the other-limit option is used. For
        // example, typing 2000 moves the pager to secondCardIndex.
        mOtherLimitLayout.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field zeroes the limit but leaves the pager where it is. Only non-empty
                // text moves it.
                if (s.toString().isEmpty()){
                    limitAmount =0;
                }else {
                    limitAmount = NumberUtil.toDouble(s.toString());
                    updateCardPagerPosition();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Recomputes the suggested limit on every salary edit and writes it into the first radio's
        // label. onLimitOptionChecked later parses the limit back out of that label.
        mSalaryInputLayout.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().isEmpty()){
                    limitAmount =0;
                    // The label alone, with no number, is read back as a limit of 0 by
                    // onLimitOptionChecked.
                    currentLimitRadio.setText(getString(R.string.label_euro));
                }else {
                    limitAmount = computeLimit(s.toString());
                    currentLimitRadio.setText(limitAmount + " " + getString(R.string.label_euro));
                    updateCardPagerPosition();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The Getter turns each Referans into its getTanimi text. The adapter is also set as the
        // item-selected listener below, so it can track the selection it later reports through
        // getSelected.
        paymentMethodAdapter = new SpinnerAdapter<>(getActivity(), getString(R.string.change_payment_method), new SpinnerAdapter.Getter<Referans>() {
            @Override
            public String getValue(Referans object) {
                return object.getTanimi();
            }
        });
        paymentMethodSpinner.setAdapter(paymentMethodAdapter);
        paymentMethodSpinner.setOnItemSelectedListener(paymentMethodAdapter);

        cardPagerAdapter = new CardPagerAdapter(getChildFragmentManager());
        // Swiping is off, so the shown card changes only through updateCardPagerPosition.
        mViewPager.setPagingEnabled(false);
        mViewPager.setAdapter(cardPagerAdapter);
        mViewPager.setPageTransformer(true, new ZoomOutPageTransformer());

    }

    @Override
    public void onPostSetup() {
        // First link of the eligibility chain. The YasKontrol handler triggers AkisKontrol, and
        // the AkisKontrol handler starts the grouped requests.
        new MusteriBasvuruService.YasKontrol().execute();
    }

    // Suggested limit from the salary: a multiple of it rounded down to tens, capped by salary band
    private double computeLimit(String amount) {
        double payment = 0, max = 0;
        // Salary band: under 250 uses a factor of 2 and a cap of 1499, otherwise a factor of 3 and
        // a cap of 49950. Worked examples: 333 gives 999, minus 9, so 990; 600 gives 1800; 150
        // gives 300.
        if (NumberUtil.toDouble(amount) < 250) {
            payment = 2;
            max = 1499;
        } else if (NumberUtil.toDouble(amount) >= 250) {
            payment = 3;
            max = 49950;
        }

        double divide;
        double limit;
        // divide is the remainder that rounds the product down to tens.
        if (NumberUtil.toDouble(amount) >= 10) {
            divide = (NumberUtil.toDouble(amount) * payment) % 10;

        } else {
            divide = NumberUtil.toDouble(amount);
        }

        if (NumberUtil.toDouble(amount) >= 10) {
            limit = (NumberUtil.toDouble(amount) * payment) - divide;
        } else {
            // A salary below 10 is doubled without rounding. For example, 7 gives 14.
            limit = NumberUtil.toDouble(amount) * 2;
        }

        // The cap keeps a 600 salary band from going past 49950. In the lower band, a salary of
        // 249.5 gives 490, well under 1499.
        if (limit > max) {
            limit = max;
        }

        return limit;
    }

    /**
     * True when any owned card's getUrunKodu equals the code. A null code or an unloaded card list
     * gives false.
     */
    private boolean hasCard(String code) {
        boolean resp = false;
        if (code != null && myCards != null) {
            for (KrediKart kart : myCards) {
                if (code.equals(kart.getUrunKodu())) {
                    resp = true;
                }
            }
        }
        return resp;
    }

    /**
     * Set from the salary field when continue is pressed.
     */
    double salary = 0;

    boolean otherLimitSelected = false;

    /**
     * The limit currently in force. It is written by both text watchers, onLimitOptionChecked and
     * the salary-info handler, and read by updateCardPagerPosition and validateForm.
     */
    double limitAmount = 0;


    /**
     * Uses the same 250 salary band and caps as computeLimit, so a suggested limit never fails
     * this check. Only a typed limit can.
     */
    private double getMaxLimit() {
        if (NumberUtil.toDouble(mSalaryInputLayout.getText()) < 250) {
            return 1499;
        }
        return 49950;
    }

    /**
     * A 150 salary suggests 300, which is below this floor, so validateForm refuses it.
     */
    private double getMinLimit() {
        return 400;
    }

    /**
     * Disabling the salary field while the other limit is active stops the salary watcher from
     * overwriting limitAmount. This resets to the opposite state.
     */
    private void resetLimitInput() {
        mSalaryInputLayout.setEnabled(true);
        mLimitFrameLayout.setVisibility(View.GONE);
    }

    /**
     * Index 0 reads the limit back from the radio text, which is either the euro label alone
     * (limit 0) or "<limit> <label>". Example: "900.0" plus a space and the label gives 900.0.
     * Index 1 reads the limit from the other-limit field, 0 while it is empty.
     */
    private void onLimitOptionChecked(RadioGroup group, int checkedId) {
        RadioButton rb = group.findViewById(checkedId);
        switch (group.indexOfChild(rb)) {
            case 0:
                String resp = currentLimitRadio.getText().toString();
                limitAmount = resp.equals(getString(R.string.label_euro)) ? 0 :
                        NumberUtil.toDouble(resp.replace(" "+getString(R.string.label_euro),""));
                otherLimitSelected = false;
                break;
            case 1:
                limitAmount = mOtherLimitLayout.getText().isEmpty() ? 0 : NumberUtil.toDouble(mOtherLimitLayout.getText());
                otherLimitSelected = true;
                break;
        }
        // The salary field is disabled and the limit frame shown only while the second option is
        // checked.
        mSalaryInputLayout.setEnabled(!otherLimitSelected);
        mLimitFrameLayout.setVisibility(otherLimitSelected ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets the image type before the cards, and both setters call notifyDataSetChanged. The
     * indicator is bound after the cards arrive so it counts the loaded pages. It relies on the
     * product-list and image-link handlers having already stored their results.
     */
    private void populateCardPager() {
        cardPagerAdapter.setImageType(cardImageLink);
        cardPagerAdapter.setCards(productList);
        mCircleIndicator.setViewPager(mViewPager);

        updateCardPagerPosition();
    }

    private void updateCardPagerPosition() {
        // A limit of 1500 or more shows the product coded "2", otherwise the default product.
        // Under the 250 salary band a suggested limit tops out at 1499, so only a typed limit can
        // reach 1500 there.
        if (limitAmount >= 1500) {
            mViewPager.setCurrentItem(secondCardIndex);
            cardPagerAdapter.setCurrentPosition(secondCardIndex);
        } else {
            mViewPager.setCurrentItem(defaultCardIndex);
            cardPagerAdapter.setCurrentPosition(defaultCardIndex);
        }
    }

    @OnClick(R.id.continueButton)
    public void continueButtonClicked() {

        // The field's own validation runs first. validateForm then checks the business rules.
        if (mSalaryInputLayout.validate()) {

            if (validateForm()) {

                // With the other limit chosen, the amount is re-read from the field. Otherwise it
                // is the suggested limitAmount.
                double amount = otherLimitSelected ? NumberUtil.toDouble(mOtherLimitLayout.getText()) : limitAmount;

                salary = mSalaryInputLayout.getTextAsDouble();

                payload = new CardPayloadData(
                        txtEmail.getText(),
                        otherLimitSelected,
                        cardPagerAdapter.getSelectedCard(),
                        amount,
                        customerId,
                        mSalaryInputLayout.getText(),
                        paymentMethodAdapter.getSelected(),
                        sessionId,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null);

                Step1KKLogUI step1KKLogUI = new Step1KKLogUI(txtEmail.getText(),
                        otherLimitSelected,
                        cardPagerAdapter.getSelectedCard(),
                        amount,
                        customerId,
                        mSalaryInputLayout.getText(),
                        paymentMethodAdapter.getSelected(),
                        sessionId);

                // The first eight payload values are serialized with Gson and sent to the logging
                // service before the next screen is posted.
                LoggingService.SetLoggingUI1 setLoggingUI1 = new LoggingService.SetLoggingUI1(GsonUtil.getInstance().toJson(step1KKLogUI));

                setLoggingUI1.execute();


                // Product code "4" also passes the business name and number to the next fragment.
                if ("4".equals(cardPagerAdapter.getSelectedCard().getKodu())) {

                    EventBus.getDefault().post(new ShowFragmentEvent(
                            ApplyCardIncomeFragment.newInstanceWithBusiness(cardPagerAdapter.getSelectedCard(),
                                    amount,
                                    txtBusinessName.getText(),
                                    txtBusinessNumber.getText(),
                                    paymentMethodAdapter.getSelected(),
                                    mSalaryInputLayout.getText(),
                                    txtEmail.getText(),
                                    customerId,
                                    payload),
                            true
                    ));
                } else {

                    EventBus.getDefault().post(new ShowFragmentEvent(
                            ApplyCardIncomeFragment.newInstance(cardPagerAdapter.getSelectedCard(),
                                    amount,
                                    paymentMethodAdapter.getSelected(),
                                    mSalaryInputLayout.getText(),
                                    txtEmail.getText(),
                                    customerId,
                                    payload),
                            true
                    ));
                }
            }
        }

    }

    /**
     * Field errors and dialogs are shown as it goes. Limit, minimum-salary, business-limit and
     * email failures return false at once. The salary, owned-card, conflict and business-field
     * checks only clear valid, so later checks still run.
     */
    private boolean validateForm() {
        double salary = NumberUtil.toDouble(mSalaryInputLayout.getText());
        boolean valid;

        if (salary <= 0) {
            mSalaryInputLayout.setError(getString(R.string.salary_must_be_greater_than_0));
            valid = false;
        } else {
            mSalaryInputLayout.setError("");
            valid = true;
        }

        String selectedCardCode = cardPagerAdapter.getSelectedCard().getKodu();

        if (hasCard(selectedCardCode)) {
            DialogUtils.createMessageDialogText(getActivity(), getString(R.string.you_already_have_this_card));
            valid = false;
        } else if (cardCodes.contains("1") && "2".equals(selectedCardCode) || cardCodes.contains("2") && "1".equals(selectedCardCode)) {
            DialogUtils.createMessageDialogText(getActivity(), getString(R.string.you_can_not_have_same_time));
            valid = false;
        } else {
            // Reached only when neither card check failed.
            if (salary < minSalary) {
                DialogUtils.createMessageDialogText(getContext(), getString(R.string.min_salary_error));
                return false;
            }
        }

        if (otherLimitSelected) {
            if (!NumberUtil.isTruncateWithValue(limitAmount, 10)) {
                String msg = String.format(getContext().getString(R.string.amount_multiply_rule_with_value), "10");
                DialogUtils.createMessageDialogText(getContext(), msg);
                return false;
            }
        } else {
            // Preset amounts come from computeLimit, which rounds down to tens, so they must be a
            // multiple of 10.
            if (!NumberUtil.isTruncateWithValue(limitAmount, 10)) {
                String msg = String.format(getContext().getString(R.string.amount_multiply_rule_with_value), "10");
                DialogUtils.createMessageDialogText(getContext(), msg);
                return false;
            }
        }

        // For example, a typed 2000 on a 200 salary exceeds 1499 and is refused, with the cap
        // formatted into the message.
        if (limitAmount > getMaxLimit()) {
            String msg = String.format(getContext().getString(R.string.limit_must_be_greater_than), getMaxLimit());
            DialogUtils.createMessageDialogText(getContext(), msg);
            return false;
        }

        // Runs after the maximum check, so one dialog at most comes from the limit bounds.
        if (limitAmount < getMinLimit()) {
            String msg = String.format(getContext().getString(R.string.min_limit_error), getMinLimit());
            DialogUtils.createMessageDialogText(getContext(), msg);
            return false;
        }

        // Product "4" needs valid business fields and a limit of at least 500. Every other product
        // needs a valid email instead.
        if ("4".equals(selectedCardCode)) {
            if (!txtBusinessName.validate() || !txtBusinessNumber.validate()) {
                valid = false;
            }

            if (limitAmount < 500) {
                DialogUtils.createMessageDialogText(getContext(), getString(R.string.business_card_error));
                return false;
            }

        } else {
            if (!txtEmail.validate()) {
                DialogUtils.createMessageDialogText(getContext(), getString(R.string.invalid_email_message));
                return false;
            }
        }
        return valid;
    }

    /**
     * Answers the group tagged 18 in Promise.when. It is ignored if the eligibility checks did not
     * pass.
     */
    public void onEventMainThread(PromiseEvent event) {

        if (ageVerified && !flowCompleted) {
            if (event.isSuccess(18)) {

                populateCardPager();

                // Shows the business fields only when the selected product's code is "4".
                cardPagerAdapter.updateBusinessCardVisibility();

                onServiceFailure();

            }
        }
    }

    /**
     * Stored for populateCardPager, which passes it to the adapter as the image type.
     */
    public void onEventMainThread(CommonService.GetKartImagesLink event) {
        if (event.isSuccess()) {
            cardImageLink = event.getResult();
        }
    }

    public void onEventMainThread(KartlarimService.GetKartlarimList event) {
        if (event.isSuccess()) {
            myCards = event.getResult();
        }
    }


    /**
     * Clears the session request id once the token is sent. The fragment keeps its own copy in
     * sessionId.
     */
    public void onEventMainThread(LoggingService.SetTokenID event) {
        if (event.isSuccess()) {
            Session.getInstance().setRequestId(null);
        }
    }

    /**
     * A result of "Y" ends the flow and pops this screen after the dialog. Anything else continues
     * the application.
     */
    public void onEventMainThread(MusteriBasvuruService.AkisKontrol event) {
        if (event.isSuccess()) {
            if (event.getResult().equals("Y")) {
                flowCompleted = true;
                DialogUtils.createMessageDialogWithCallback(getContext(), getString(R.string.invalid_akis), new ResponseCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        getActivity().getSupportFragmentManager().popBackStack();
                    }
                });
            } else {
                flowCompleted = false;

                // A pending request with status "E" shows the review dialog instead of loading the
                // form.
                if ("E".equals(Session.getInstance().getPendingRequest().getStatus())) {

                    CustomDialog customDialog = new CustomDialog(requireActivity(), requireContext(), getString(R.string.warning),
                            getString(R.string.cc_review_messsage), requireContext().getString(R.string.later), requireContext().getString(R.string.continue_button_text),
                            Boolean.TRUE, Boolean.FALSE, new CustomDialog.ButtonListener() {
                        // Button 1 is "later" and goes home; button 2 is "continue" and opens the
                        // identity review, as on the limit-increase and loan screens.
                        @Override
                        public void onFirstButtonClick() {
                            ActivityUtil.goToRootActivity(MainActivity.class, getActivity());
                        }

                        @Override
                        public void onSecondButtonClick() {
                            EventBus.getDefault().post(new ShowFragmentEvent(
                                    new IdentityReviewFragment(Boolean.FALSE), true));
                        }
                    }, CustomDialog.DialogType.ALERT, 17);
                    customDialog.show();


                } else {

                    sessionId = Session.getInstance().getRequestId();

                    if (sessionId == null) {
                        sessionId = "";
                    }

                    // The ten requests start together. Each one's result is stored by its own
                    // handler.
                    Promise promise1 = new MusteriBasvuruService.GetOdemeMetod().execute();
                    Promise promise2 = new MusteriBasvuruService.GetKartUrunList().execute();
                    Promise promise3 = new MusteriBasvuruService.GetKartKodList().execute();
                    Promise promise4 = new CommonService.GetKartImagesLink().execute();
                    Promise promise5 = new KartlarimService.GetKartlarimList().execute();
                    Promise promise6 = new MusteriBasvuruService.GetCustomerSalaryInfo().execute();
                    Promise promise7 = new MusteriBasvuruService.GetErisimEmail().execute();
                    Promise promise8 = new MusteriBasvuruService.MusteriKontrol().execute();
                    Promise promise9 = new LoggingService.SetTokenID(sessionId).execute();
                    Promise promise10 = new MusteriBasvuruService.SetSessionProjectID().execute();
                    // Groups the ten promises under tag 18, which the PromiseEvent handler checks.
                    // onPrepare starts the loading crossfade and the account check.
                    Promise.when(18, new ResponseCallback() {
                        @Override
                        public void onPrepare() {
                            dismissFocus();

                            MusteriBasvuruService.GetMusHesapKontrol getMusHesapKontrol = new MusteriBasvuruService.GetMusHesapKontrol();
                            getMusHesapKontrol.execute();
                        }
                    }, promise1, promise2, promise3, promise4, promise5, promise6, promise7, promise8, promise9, promise10);
                }
            }
        }
    }

    /**
     * Fills the salary field and derives the first suggested limit. For example, a salary of 333
     * shows 990. The pager is repositioned even when no salary came back.
     */
    public void onEventMainThread(MusteriBasvuruService.GetCustomerSalaryInfo event) {
        if (event.isSuccess()) {
            String salary = event.getResult();
            if (salary != null) {
                mSalaryInputLayout.setText(NumberUtil.formatMoney(salary));
                limitAmount = computeLimit(salary);
                currentLimitRadio.setText(limitAmount + " " + getString(R.string.label_euro));
            }
            updateCardPagerPosition();
        }
    }

    /**
     * Fills the field only with a non-null result, trimmed.
     */
    public void onEventMainThread(MusteriBasvuruService.GetErisimEmail event) {
        String email = event.getResult();
        if (email != null) {
            txtEmail.setText(email.trim());
        }
    }

    /**
     * Replaces the empty list set in the adapter constructor.
     */
    public void onEventMainThread(MusteriBasvuruService.GetKartKodList event) {
        if (event.isSuccess()) {
            cardCodes = event.getResult();
        }
    }

    /**
     * Drops codes "3" and "6". It then removes one more product by the pending request type: "5"
     * for "E" and "1" for "K". Removing inside the for-each is followed at once by break, so
     * iteration does not continue over the changed list.
     */
    public void onEventMainThread(MusteriBasvuruService.GetKartUrunList event) {
        if (event.isSuccess()) {
            productList = new ArrayList<>();
            if (event.getResult().size() > 0) {
                for (Referans referans : event.getResult()) {
                    if (!"3".equals(referans.getKodu()) && !"6".equals(referans.getKodu())) {
                        productList.add(referans);
                    }
                }

                if ("E".equals(Session.getInstance().getPendingRequest().type)) {
                    for (Referans referans : productList) {
                        if ("5".equals(referans.getKodu())) {
                            productList.remove(referans);
                            break;
                        }
                    }
                } else if ("K".equals(Session.getInstance().getPendingRequest().type)) {
                    for (Referans referans : productList) {
                        if ("1".equals(referans.getKodu())) {
                            productList.remove(referans);
                            break;
                        }
                    }
                }

                // For type "K", the default product is code "5", since "1" was removed. Otherwise
                // it is code "1".
                if ("K".equals(Session.getInstance().getPendingRequest().type)){
                    for (int i = 0; i < productList.size(); i++) {
                        if ("5".equals(productList.get(i).getKodu())) {
                            defaultCardIndex = i;
                            break;
                        }
                    }
                }else {
                    for (int i = 0; i < productList.size(); i++) {
                        if ("1".equals(productList.get(i).getKodu())) {
                            defaultCardIndex = i;
                            break;
                        }
                    }
                }

                // Indices are found after all removals, so they match pager positions.
                for (int i = 0; i < productList.size(); i++) {
                    if ("2".equals(productList.get(i).getKodu())) {
                        secondCardIndex = i;
                        break;
                    }
                }
            }
        }
    }

    /**
     * A true result hides the business fields. A false one shows a message and pops this screen.
     */
    public void onEventMainThread(MusteriBasvuruService.GetMusHesapKontrol event) {
        if (event.isSuccess()) {
            if (event.getResult()) {
                businessCardLayout.setVisibility(View.GONE);
            } else {
                DialogUtils.createMessageDialogWithCallback(getContext(), getString(R.string.main_branch_control_message), new ResponseCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        getActivity().getSupportFragmentManager().popBackStack();
                    }
                });
            }
        }
    }

    /**
     * The spinner's choices are filled only when the request succeeds.
     */
    public void onEventMainThread(MusteriBasvuruService.GetOdemeMetod event) {
        if (event.isSuccess()) {
            List<Referans> paymentList = event.getResult();
            paymentMethodAdapter.setDataSet(paymentList);
        }
    }

    /**
     * Takes the first element of the result list as the customer id.
     */
    public void onEventMainThread(MusteriBasvuruService.MusteriKontrol event) {
        if (event.isSuccess()) {
            customerId = event.getResult().get(0);
        }
    }

    /**
     * A result of 18 or more continues to AkisKontrol. Anything lower shows a message and returns
     * to MainActivity.
     */
    public void onEventMainThread(MusteriBasvuruService.YasKontrol event) {
        if (event.isSuccess()) {
            ageVerified = event.getResult() >= 18;
            if (ageVerified) {
                new MusteriBasvuruService.AkisKontrol().execute();
            } else {
                DialogUtils.createMessageDialogWithCallback(getContext(), getString(R.string.invalid_age), new ResponseCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        ActivityUtil.goToRootActivity(MainActivity.class, getActivity());
                    }
                });
            }
        }
    }

    @OnClick(R.id.infoButton)
    public void paymentMethodInfoClicked() {
        // Shows the payment-method explanation in a message dialog.
        DialogHelper.showMessageDialog(requireContext(), getString(R.string.payment_method_info));
    }


    /**
     * Builds a fresh CreditCardImageFragment for each product. It reads and writes the outer
     * selectedIndex, cardCodes and businessCardLayout.
     */
    private class CardPagerAdapter extends FragmentStatePagerAdapter {
        private List<Referans> cards;
        private String imageType;

        public CardPagerAdapter(FragmentManager fm) {
            super(fm);
            cards = new ArrayList<>();
            // Initialises the outer cardCodes so validateForm can call contains on it before the
            // codes arrive.
            cardCodes = new ArrayList<>();
        }

        public void updateBusinessCardVisibility() {
            businessCardLayout.setVisibility("4".equals(getSelectedCard().getKodu()) ? View.VISIBLE : View.GONE);
        }

        public Referans getSelectedCard() {
            // Returns the product at the position last set by updateCardPagerPosition.
            return (cards.get(selectedIndex));
        }

        public void setImageType(String imageType) {
            this.imageType = imageType;
            notifyDataSetChanged();
        }

        public void setCurrentPosition(int position) {
            selectedIndex = position;
        }

        @Override
        public int getCount() {
            return cards.size();
        }

        @Override
        public Fragment getItem(int position) {

            // Each page gets the shared image type and the product's getKriter1 value.
            return CreditCardImageFragment.newInstance(null, null, null,
                    imageType, cards.get(position).getKriter1(), "");
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged rebuild every page, so a new image type or
            // card list is shown at once.
            return POSITION_NONE;
        }


        /**
         * Stores the passed list itself, so the pager shows the same list the fragment keeps as
         * productList.
         */
        public void setCards(List<Referans> cards) {
            this.cards = cards;
            notifyDataSetChanged();
        }
    }
}
