/*
 * Runs the first step of a loan application. A chain of service results gates the form, then fills
 * it, and the continue button copies the chosen values into a LoanPayloadData and moves to
 * ApplyLoanSecondFragment. The calls run strictly in order: onPostSetup runs GetYasKontrol, its
 * handler runs KisitKontrol, that handler runs LoanAkisKontrol, and that handler starts nine
 * requests as one batch. The spinner adapters write the user's picks into fields such as
 * selectedBank and employmentSector, which are read only when continue is pressed. The boolean
 * flags record each gate's outcome, so the batch-completion handler knows whether to reveal the
 * form.
 */
package com.veldavo.mobile.kosova.ui.fragment.loans.apply;

import de.greenrobot.event.EventBus;

import app.ui.base.BaseFragment;
import app.analytics2.ResponseCallback;
import app.analytics2.Session;
import events.ShowFragmentEvent;
import app.review.IdentityReviewFragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.common.util.DialogHelper;
import com.veldavo.mobile.kosova.common.util.DialogUtils;
import com.veldavo.mobile.kosova.common.util.FragmentUtil;
import com.veldavo.mobile.kosova.common.util.ViewAnimationUtils2;
import com.veldavo.mobile.kosova.model.LoanPayloadData;
import com.veldavo.mobile.kosova.model.Step1LogUI;
import com.veldavo.mobile.kosova.service.promise.Promise;
import com.veldavo.mobile.kosova.service.promise.PromiseEvent;
import com.veldavo.mobile.kosova.tebservice.model.EftBanka;
import com.veldavo.mobile.kosova.tebservice.model.Referans;
import com.veldavo.mobile.kosova.tebservice.service.KrediIslemService;
import com.veldavo.mobile.kosova.tebservice.service.KrediIslemService.GetCalismaSekli;
import com.veldavo.mobile.kosova.tebservice.service.KrediIslemService.GetKrediAmacList;
import com.veldavo.mobile.kosova.tebservice.service.KrediIslemService.GetSektorList;
import com.veldavo.mobile.kosova.tebservice.service.KrediIslemService.GetYasKontrol;
import com.veldavo.mobile.kosova.tebservice.service.KrediIslemService.LoanAkisKontrol;
import com.veldavo.mobile.kosova.tebservice.service.LoggingService;
import com.veldavo.mobile.kosova.tebservice.service.MusteriBasvuruService.GetBankaList;
import com.veldavo.mobile.kosova.tebservice.service.MusteriBasvuruService.GetCustomerSalaryInfo;
import com.veldavo.mobile.kosova.tebservice.service.MusteriBasvuruService.GetErisimEmail;
import com.veldavo.mobile.kosova.tebservice.service.MusteriBasvuruService.GetGelirTurList;
import com.veldavo.mobile.kosova.tebservice.service.MusteriBasvuruService.MusteriKontrol;
import com.veldavo.mobile.kosova.tebservice.service.ReviewService;
import com.veldavo.mobile.kosova.tebservice.service.ReviewService.KisitKontrol;
import com.veldavo.mobile.kosova.ui.activity.customer.MainActivity;
import com.veldavo.mobile.kosova.ui.dialog.CustomDialog;
import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.veldavo.mobile.sdk.adapter.SpinnerAdapter;
import com.veldavo.mobile.sdk.util.ActivityUtil;
import com.veldavo.mobile.sdk.util.GsonUtil;
import com.veldavo.mobile.sdk.util.InputUtil;
import com.veldavo.mobile.sdk.util.NumberUtil;
import com.tebkos.TebMobile.R;

import java.util.ArrayList;
import java.util.List;

/**
 * EventBus delivers each result on the main thread to the onEventMainThread overload whose
 * parameter type matches the event. Every handler here acts only when the result reports success,
 * so a failed call leaves the screen unchanged.
 */
public class ApplyLoanFirstFragment extends BaseFragment {

    @BindView(R.id.bankNameSpinner)
    Spinner mBankNameSpinner;

    @BindView(R.id.sectorOfEmploymentSpinner)
    Spinner mSectorOfEmploymentSpinner;

    @BindView(R.id.loanPurposeSpinner)
    Spinner mLoanPurposeSpinner;

    @BindView(R.id.receivingSellerSpinner)
    Spinner mReceivingSellerSpinner;

    @BindView(R.id.monthlySalaryTextInput)
    TEBTextInputLayout monthlySalaryTextInput;

    @BindView(R.id.txtEmail)
    TEBTextInputLayout txtEmail;

    @BindView(R.id.progressBar)
    ProgressWheel mProgressWheel;

    @BindView(R.id.contentView)
    View mContentView;

    @BindView(R.id.continueButton)
    Button mContinueButton;

    @BindView(R.id.textView)
    TextView mWarningTextView;

    @BindView(R.id.checkBox1)
    CheckBox mCheckBox1;

    @BindView(R.id.checkBox2)
    CheckBox mCheckBox2;

    /**
     * Filled by GetBankaList, and the pick is stored in selectedBank. The bank spinner is visible
     * only while the salary type code is "2".
     */
    private SpinnerAdapter<EftBanka> bankAdapter;

    private SpinnerAdapter<Referans> receivingSellerAdapter;

    private SpinnerAdapter<Referans> loanPurposeAdapter;

    private SpinnerAdapter<Referans> sectorAdapter;

    /**
     * Set from GetYasKontrol. Together with hasActiveLoan, it decides whether the batch-completion
     * event reveals the form.
     */
    private boolean ageVerified = false;

    private boolean hasActiveLoan = false;

    /**
     * True when KisitKontrol returns any non-null text. That text is shown, and confirming it
     * sends the user back to MainActivity.
     */
    private boolean restrictionFound = false;

    /**
     * Taken from the Session's request id just before the batch, with null replaced by the empty
     * string. It is sent with SetTokenID and saved into the payload.
     */
    private String tokenId;

    /**
     * Stays -1 until MusteriKontrol succeeds, then takes the first element of its result. It is
     * copied into the payload as SubeNo.
     */
    private int branchNo = -1;

    private Referans selectedSalaryType;

    private EftBanka selectedBank;

    private Referans employmentSector;

    private Referans purposeOfLoan;

    /**
     * Kept so the code from GetCalismaSekli can be matched to a spinner position. It starts empty,
     * so findSectorIndex returns 0 before GetSektorList arrives.
     */
    private List<Referans> sectorList = new ArrayList<>();

    private int pendingCount = 0;

    /**
     * Created fresh in setupViews and handed to ApplyLoanSecondFragment on continue.
     */
    LoanPayloadData loanPayload;

    /**
     * Reads nothing, because all inputs come from services and the session.
     */
    @Override
    public void readArguments(Bundle bundle) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                              ViewGroup container,
                              Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState, R.layout.fragment_apply_loan_first);
    }

    @Override
    public String getToolbarTitle() {
        return getResources().getString(R.string.loan_application_fragment_title);
    }

    /**
     * Used as the label getter of the salary-type adapter. The other Referans adapters inline the
     * same getTanimi call.
     */
    private static String labelOf(Referans item) {
        return item.getTanimi();
    }

    @Override
    public void setupViews() {
        // Each SpinnerAdapter gets a prompt string and a label getter, and its onItemSelected
        // override stores the picked item in a field. Registering the adapter as the spinner's
        // listener as well as its adapter is what makes that override fire.
        loanPayload = new LoanPayloadData();

        loanPurposeAdapter = new SpinnerAdapter<Referans>(getActivity(),
                getString(R.string.select_loan_purpose),
                new SpinnerAdapter.Getter<Referans>() {
                    @Override
                    public String getValue(Referans item) {
                        return item.getTanimi();
                    }
                }) {
            @Override
            public void onItemSelected(Referans value) {
                purposeOfLoan = value;
            }
        };

        mLoanPurposeSpinner.setAdapter(loanPurposeAdapter);
        mLoanPurposeSpinner.setOnItemSelectedListener(loanPurposeAdapter);

        sectorAdapter = new SpinnerAdapter<Referans>(getActivity(),
                getString(R.string.sector_of_employment),
                new SpinnerAdapter.Getter<Referans>() {
                    @Override
                    public String getValue(Referans item) {
                        return item.getTanimi();
                    }
                }) {
            @Override
            public void onItemSelected(Referans value) {
                employmentSector = value;
            }
        };

        mSectorOfEmploymentSpinner.setAdapter(sectorAdapter);
        mSectorOfEmploymentSpinner.setOnItemSelectedListener(sectorAdapter);

        // Ticking either checkbox only shows its text in an alert; unticking does nothing.
        // validateForm later requires both boxes to be ticked.
        mCheckBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    DialogUtils.buildAlertDialog(getActivity(),
                            getString(R.string.consent_for_use_of_my_personal_data_loan), "", null);
                }
            }
        });

        mCheckBox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    DialogUtils.buildAlertDialog(getActivity(),
                            getString(R.string.cbk_regulation_loan), "", null);
                }
            }
        });

        receivingSellerAdapter = new SpinnerAdapter<Referans>(getActivity(),
                getString(R.string.receives_salary),
                item -> labelOf(item)) {
            @Override
            public void onItemSelected(Referans value) {
                // The salary type is stored before the visibility change. The bank spinner appears
                // only for code "2" and is hidden for every other code, though selectedBank keeps
                // any earlier pick.
                selectedSalaryType = value;

                if ("2".equals(value.getKodu()))
                    mBankNameSpinner.setVisibility(View.VISIBLE);
                else mBankNameSpinner.setVisibility(View.GONE);
            }
        };

        mReceivingSellerSpinner.setAdapter(receivingSellerAdapter);
        mReceivingSellerSpinner.setOnItemSelectedListener(receivingSellerAdapter);

        bankAdapter = new SpinnerAdapter<EftBanka>(getActivity(),
                getString(R.string.bank),
                new SpinnerAdapter.Getter<EftBanka>() {
                    @Override
                    public String getValue(EftBanka item) {
                        return item.getAdi();
                    }
                }) {

            @Override
            public void onItemSelected(EftBanka item) {
                selectedBank = item;
            }
        };

        mBankNameSpinner.setAdapter(bankAdapter);
        mBankNameSpinner.setOnItemSelectedListener(bankAdapter);
    }

    @Override
    public void onPostSetup() {
        // Starts the gate chain, in which each later request is fired from the success handler of
        // the one before it.
        new KrediIslemService.GetYasKontrol().execute();
    }

    @OnClick(R.id.infoButton)
    public void netSalaryInfoClicked() {
        DialogHelper.showMessageDialog(requireContext(), getString(R.string.loan_net_salary_info));
    }

    /**
     * Runs the consent check and the salary check without stopping at the first failure, so their
     * errors show together. The email is checked only once the salary is valid and above zero.
     * Example: both boxes ticked and a salary of 0 hide the warning, show the salary error, skip
     * the email check and return false.
     */
    private boolean validateForm() {
        boolean isAccepted = true;

        if (mCheckBox1.isChecked() && mCheckBox2.isChecked()) {
            mWarningTextView.setVisibility(View.GONE);
        } else {
            mWarningTextView.setVisibility(View.VISIBLE);

            isAccepted = false;
        }

        if (!monthlySalaryTextInput.validate()) {
            isAccepted = false;
        } else {
            // A value that passes the field's own validation can still be zero, so zero or a
            // negative amount gets its own error.
            if (monthlySalaryTextInput.getTextAsDouble() <= 0) {
                isAccepted = false;

                monthlySalaryTextInput.showErrorState(getString(R.string.debt_should_be_greater_than_zero), true);
            } else {
                if (!txtEmail.validate()) {
                    isAccepted = false;
                }
            }
        }

        return isAccepted;
    }

    @OnClick(R.id.continueButton)
    public void continueButtonClicked() {
        // If either spinner is still unpicked, the method only runs validateForm to show errors
        // and returns, so getKodu below is never called on null.
        boolean isEmployed = true;
        if (employmentSector == null || selectedSalaryType == null) {
            validateForm();
            return;
        }
        // Sector code "3" or salary type code "1" stops the application even when the form is
        // valid. The alert explaining this shows only when isEmployed is false.
        if (employmentSector.getKodu().equals("3") || selectedSalaryType.getKodu().equals("1")) {
            isEmployed = false;
        }
        // validateForm runs before isEmployed is tested, so form errors still show for an
        // applicant who is stopped.
        if (validateForm() && isEmployed) {
            loanPayload.setSelectedBank(selectedBank);
            loanPayload.setBankkod(selectedBank.getKodu());
            loanPayload.setEmail(txtEmail.getText());
            loanPayload.setPurposeOfLoan(purposeOfLoan);
            loanPayload.setSalaryAmount(String.valueOf(monthlySalaryTextInput.getTextAsDouble()));
            loanPayload.setSelectedSalaryType(selectedSalaryType);
            // Consent flags are written as "E" when ticked and "H" otherwise. Reaching this line
            // means both boxes are ticked, so both flags are "E".
            loanPayload.setCrkIzinEH(mCheckBox2.isChecked() ? "E" : "H");
            loanPayload.setPzrIzinEH(mCheckBox1.isChecked() ? "E": "H");
            loanPayload.setEmploymentSector(employmentSector);
            loanPayload.setSubeNo(branchNo);
            loanPayload.setTokenID(tokenId);

            // A snapshot of the step-one values is serialised with Gson and sent through
            // SetLoggingUI1. Its result is not checked before navigating.
            Step1LogUI requestBean = new Step1LogUI(loanPayload.getEmploymentSector(),
                    loanPayload.getEmail(), loanPayload.getCrkIzinEH(), loanPayload.getPzrIzinEH(),
                    loanPayload.getSelectedSalaryType(), loanPayload.getSalaryAmount(),
                    loanPayload.getSelectedBank(), purposeOfLoan, tokenId);

            String json = GsonUtil.getInstance().toJson(requestBean);

            LoggingService.SetLoggingUI1 setLoggingUI = new LoggingService.SetLoggingUI1(json);
            setLoggingUI.execute();

            InputUtil.hideKeyboard(getActivity());

            // Replaces this fragment and removes it, carrying the filled payload to the second
            // step.
            FragmentUtil.replaceFragmentRemovingPrevious(new ApplyLoanSecondFragment(loanPayload), this,
                    R.id.fragmentContainer, requireActivity().getSupportFragmentManager(), true);

        } else {
            if (!isEmployed) {
                DialogUtils.buildAlertDialog(getContext(),
                        getString(R.string.cash_or_unemployed),
                        getString(R.string.warning),null);
            }
        }
    }

    /**
     * Receives every PromiseEvent, but only batch id 27 matters here. The form is revealed only if
     * the age gate passed and LoanAkisKontrol did not return "Y".
     */
    public void onEventMainThread(final PromiseEvent event) {
        if (ageVerified && !hasActiveLoan && event.isSuccess(27)) {
            ViewAnimationUtils2.crossfadeViews(mProgressWheel,
                    mContentView);
        }
    }

    public void onEventMainThread(final GetYasKontrol event) {
        if (event.isSuccess()) {
            // A result of 18 or more passes. For example, 17 fails and shows invalid_age, and
            // confirming that message returns to MainActivity as the root.
            ageVerified = event.getResult() >= 18;

            if (ageVerified) {
                ReviewService.KisitKontrol payload = new ReviewService.KisitKontrol();
                payload.execute();
            } else {
                DialogUtils.createMessageDialogWithCallback(getContext(),
                        getString(R.string.invalid_age),
                        new ResponseCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        ActivityUtil.goToRootActivity(MainActivity.class, getActivity());
                    }
                });
            }
        }
    }

    public void onEventMainThread(final GetCalismaSekli event) {
        if (event.isSuccess()) {
            String kod = event.getResult();

            // findSectorIndex turns the returned code into a spinner position by comparing it with
            // each loaded sector's getKriter2 value.
            mSectorOfEmploymentSpinner.setSelection(findSectorIndex(sectorList, kod));
        }
    }

    public void onEventMainThread(final GetKrediAmacList event) {
        if (event.isSuccess()) {
            loanPurposeAdapter.setDataSet((List) event.getResult());
        }
    }

    public void onEventMainThread(final GetSektorList event) {
        if (event.isSuccess()) {
            // The list is saved before GetCalismaSekli is requested, because that handler needs
            // the loaded sectors to find a position.
            sectorList = (List) event.getResult();
            sectorAdapter.setDataSet(sectorList);
            new GetCalismaSekli().execute();
        }
    }

    public void onEventMainThread(final GetBankaList event) {
        if (event.isSuccess()) {
            bankAdapter.setDataSet((List) event.getResult());
        }
    }

    public void onEventMainThread(final GetGelirTurList event) {
        if (event.isSuccess()) {
            List<Referans> result = (List) event.getResult();
            List<Referans> list = new ArrayList<>();

            for (Referans item : result) {
                // Income types with code "3" are never offered. For example, codes 1, 2 and 3
                // yield a list holding only 1 and 2.
                if (!item.getKodu().equals("3")) {
                    list.add(item);
                }
            }

            receivingSellerAdapter.setDataSet(list);
        }
    }

    public void onEventMainThread(final GetCustomerSalaryInfo event) {
        if (event.isSuccess()) {
            String salaryAmount = event.getResult();

            if (salaryAmount != null) {
                // A null amount leaves the field as it was. Otherwise the amount is formatted as
                // money before filling the field.
                monthlySalaryTextInput.setText(NumberUtil.formatMoney(salaryAmount));
            }
        }
    }

    public void onEventMainThread(final GetErisimEmail event) {
        if (event.isSuccess()) {
            String email = event.getResult();

            if (email != null) {
                // A null email leaves the field untouched, and a non-null one is trimmed before it
                // fills the field.
                txtEmail.setText(email.trim());
            }
        }
    }

    /**
     * Returns the position of the first item whose getKriter2 equals value, or 0 when none does,
     * so an unknown code selects the first entry. Example: kriter2 values "A" and "B" with value
     * "B" give 1.
     */
    public int findSectorIndex(List<Referans> list, String value) {
        for (final Referans r : list) {
            if (r.getKriter2().equals(value)) {
                return list.indexOf(r);
            }
        }

        return 0;
    }

    public void onEventMainThread(final KisitKontrol event) {
        if (event.isSuccess()) {
            String res = event.getResult();

            // Any non-null result counts as a restriction and is itself the message shown. A null
            // result lets the flow go on to LoanAkisKontrol.
            restrictionFound = res != null;

            if (restrictionFound) {
                DialogUtils.createMessageDialogWithCallback(getContext(), res, new ResponseCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        ActivityUtil.goToRootActivity(MainActivity.class, getActivity());
                    }
                });
            } else {
                KrediIslemService.LoanAkisKontrol payload = new KrediIslemService.LoanAkisKontrol();
                payload.execute();
            }
        }
    }

    public void onEventMainThread(final LoanAkisKontrol event) {
        if (event.isSuccess()) {
            String res = event.getResult();

            // Only the exact string "Y" marks an active loan. In that case invalid_akis is shown,
            // and confirming it pops the back stack.
            hasActiveLoan = res.equals("Y");

            if (!hasActiveLoan) {
                final String pendingRequest = Session.getInstance().getPendingRequest().getStatus();

                // A pending request with status "E" shows a dialog instead of loading the form.
                // Its first button returns to MainActivity, and its second posts a
                // ShowFragmentEvent for IdentityReviewFragment.
                if(pendingRequest.equals("E")) {
                    new CustomDialog(requireActivity(),
                            requireContext(),
                            getString(R.string.warning),
                            getString(R.string.active_loan),
                            requireContext().getString(R.string.later),
                            requireContext().getString(R.string.continue_button_text),
                            true,
                            false,
                            new CustomDialog.ButtonListener() {
                                @Override
                                public void onSecondButtonClick() {
                                    EventBus.getDefault().post(new ShowFragmentEvent(
                                            new IdentityReviewFragment(Boolean.FALSE), true));
                                }

                                @Override
                                public void onFirstButtonClick() {
                                    ActivityUtil.goToRootActivity(MainActivity.class, getActivity());
                                }
                            },
                            CustomDialog.DialogType.ALERT,
                            Gravity.CENTER
                    ).show();
                } else {
                    tokenId = Session.getInstance().getRequestId();
                    // Null is replaced by the empty string, so SetTokenID and the payload never
                    // receive null.
                    tokenId = tokenId == null ? "" : tokenId;

                    // Each of these nine results arrives in its matching onEventMainThread
                    // handler. Promise.when groups them under id 27, which the PromiseEvent
                    // handler checks.
                    Promise promise1 = new GetGelirTurList().execute();
                    Promise promise2 = new GetKrediAmacList().execute();
                    Promise promise3 = new GetBankaList().execute();
                    Promise promise4 = new GetSektorList().execute();
                    Promise promise5 = new GetErisimEmail().execute();
                    Promise promise6 = new MusteriKontrol().execute();
                    Promise promise7 = new GetCustomerSalaryInfo().execute();
                    Promise promise8 = new LoggingService.SetTokenID(tokenId).execute();
                    Promise promise9 = new KrediIslemService.SetSessionProjectID().execute();

                    // 27 identifies this batch in onEventMainThread(PromiseEvent)
                    Promise.when(27, new ResponseCallback() {
                        @Override
                        public void onPrepare() {
                            mProgressWheel.setVisibility(View.VISIBLE);
                            mContentView.setVisibility(View.GONE);
                        }
                    }, promise1, promise2, promise3, promise4, promise5, promise6, promise7, promise8, promise9);
                }
            } else {
                DialogUtils.createMessageDialogWithCallback(getContext(),
                        getString(R.string.invalid_akis),
                        new ResponseCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        getActivity().getSupportFragmentManager().popBackStack();
                    }
                });
            }
        }
    }

    public void onEventMainThread(final MusteriKontrol event) {
        if (event.isSuccess()) {
            // Only the first element of the result is used, converted to an int.
            branchNo = event.getResult().get(0).intValue();
        }
    }

    public void onEventMainThread(final LoggingService.SetTokenID event) {
        if (event.isSuccess()) {
            // Clearing the session's request id after it has been sent means a later visit to this
            // screen sends the empty token unless a new id is set first.
            Session.getInstance().setRequestId(null);
        }
    }
}
