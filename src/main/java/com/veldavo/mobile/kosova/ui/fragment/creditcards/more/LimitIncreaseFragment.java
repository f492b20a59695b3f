/*
 * Runs a credit card limit-increase application from eligibility checks through document upload to
 * the final submission. After setup, one service call's success event starts the next: customer
 * check, main-branch account, age, flow. A result other than "Y" from the flow check then starts
 * the reference-data loads, and PromiseEvent 20 reveals the form once they complete. The customer
 * picks a salary-derived preset or types an own amount, chooses an income type and bank, and
 * attaches documents. Confirming starts form generation; PromiseEvent 25 then uploads "pdf1",
 * "pdf2" and each attached file through repeated UploadBelge events, and the last upload triggers
 * DoKartBasvuru.
 */
package com.veldavo.mobile.kosova.ui.fragment.creditcards.more;

import de.greenrobot.event.EventBus;

import app.ui.base.BaseFragment;

import app.analytics2.AppConstants;
import app.analytics2.ResponseCallback;
import app.analytics2.Session;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.common.util.BitmapCache;
import com.veldavo.mobile.kosova.common.util.CongratulationsLauncher;
import com.veldavo.mobile.kosova.common.util.DialogUtils;
import com.veldavo.mobile.kosova.common.util.FragmentUtil;
import com.veldavo.mobile.kosova.common.util.ViewAnimationUtils2;
import com.veldavo.mobile.kosova.model.KeyValueHolder;
import com.veldavo.mobile.kosova.model.PreviewItem;
import com.veldavo.mobile.kosova.model.Step1KLLogUI;
import com.veldavo.mobile.kosova.service.promise.Promise;
import com.veldavo.mobile.kosova.service.promise.PromiseEvent;
import com.veldavo.mobile.kosova.tebservice.model.EftBanka;
import com.veldavo.mobile.kosova.tebservice.model.KrediKart;
import com.veldavo.mobile.kosova.tebservice.model.Referans;
import com.veldavo.mobile.kosova.tebservice.service.CommonService;
import com.veldavo.mobile.kosova.tebservice.service.KartlarimService;
import com.veldavo.mobile.kosova.tebservice.service.LoggingService;
import com.veldavo.mobile.kosova.tebservice.service.MusteriBasvuruService;
import com.veldavo.mobile.kosova.ui.activity.common.UploadActivity;
import com.veldavo.mobile.kosova.ui.activity.customer.MainActivity;
import com.veldavo.mobile.kosova.ui.dialog.CustomDialog;
import com.veldavo.mobile.kosova.ui.fragment.personal.PreviewFragment;
import com.veldavo.mobile.kosova.widget.TEBUploadView;
import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.veldavo.mobile.sdk.adapter.SpinnerAdapter;
import com.veldavo.mobile.sdk.animation.ZoomOutPageTransformer;
import com.veldavo.mobile.sdk.util.ActivityUtil;
import com.veldavo.mobile.sdk.util.GsonUtil;
import com.veldavo.mobile.sdk.util.NumberUtil;
import com.veldavo.mobile.sdk.util.StringUtil;
import com.tebkos.TebMobile.R;

import events.ConfirmEvent;
import events.ShowFragmentEvent;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;

import me.relex.circleindicator.CircleIndicator;

import androidx.activity.result.contract.ActivityResultContracts;

import org.greenrobot.eventbus.ThreadMode;

import com.veldavo.mobile.kosova.ui.fragment.creditcards.CreditCardPagerAdapter;


import app.review.IdentityReviewFragment;

import org.greenrobot.eventbus.Subscribe;

/**
 * Implements TEBUploadView.OnUploadListener so both upload views route camera, gallery and preview
 * requests here. Implements GalleryFileLoader.Callback so background gallery loaders hand the
 * prepared files back through onFilesReady.
 */
public class LimitIncreaseFragment extends BaseFragment
    implements TEBUploadView.OnUploadListener, GalleryFileLoader.Callback {



    @BindView(R.id.limitRadioGroup)
    RadioGroup limitRadioGroup;

    /**
     * The label of this radio doubles as storage for the salary-derived amount: the salary watcher
     * writes "amount €" into it and onLimitTypeChanged parses the number back out of it.
     */
    @BindView(R.id.currentLimitRadio)
    RadioButton currentLimitRadio;

    /**
     * Shows the selected card's current limit; setupViews disables it, so it only displays the
     * value that readArguments, the card list handler or the pager writes.
     */
    @BindView(R.id.actualLimitInputLayout)
    TEBTextInputLayout mActualLimitInputLayout;

    @BindView(R.id.salaryInputLayout)
    TEBTextInputLayout mSalaryInputLayout;

    /**
     * Holds the customer's own amount when the second radio is chosen; its text watcher keeps the
     * requestedLimit field in step with the typed text.
     */
    @BindView(R.id.otherlimitInputLayout)
    TEBTextInputLayout mOtherLimitLayout;

    @BindView(R.id.employmentCompanyInputLayout)
    TEBTextInputLayout mEmploymentCompanyInputLayout;

    @BindView(R.id.bankNameSpinner)
    Spinner mBankNameSpinner;

    @BindView(R.id.receivingSellerSpinner)
    Spinner mReceivingSellerSpinner;

    /**
     * Asks for a bank-account document when income type "2" is chosen with any bank other than the
     * one isSpecialBank matches.
     */
    @BindView(R.id.bankAccountUploadView)
    TEBUploadView mBankAccountUploadView;

    /**
     * Asks for a working contract when any income type other than "2" is chosen; the spinner
     * handlers keep at most one of the two upload views visible.
     */
    @BindView(R.id.workingContractUploadView)
    TEBUploadView mWorkingContractUploadView;

    @BindView(R.id.contentView)
    ScrollView mContentView;

    @BindView(R.id.progressBar)
    ProgressWheel mProgressBar;

    @BindView(R.id.continueButton)
    Button mContinueButton;

    /**
     * Frames the card pager; readArguments hides it in single-card mode so no other card can be
     * picked.
     */
    @BindView(R.id.creditCardFrame)
    View mCreditCardFrame;

    @BindView(R.id.limitFrameLayout)
    View mLimitFrameLayout;

    @BindView(R.id.checkBox1)
    CheckBox mCheckBox1;

    @BindView(R.id.checkBox2)
    CheckBox mCheckBox2;

    /**
     * Shown by validateInputs while mCheckBox2 is unchecked and hidden again once the form passes
     * that check.
     */
    @BindView(R.id.textView)
    TextView mWarningTextView;

    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @BindView(R.id.circleIndicator)
    CircleIndicator mCircleIndicator;



    @Override
    public String getToolbarTitle() {
        return getString(R.string.apply_limit_increase);
    }

    @OnClick(R.id.continueButton)
    public void continueButtonClicked() {
        // The && chain short-circuits, so validateInputs and its dialogs only run after both input
        // layouts have passed their own validation.
        if (mSalaryInputLayout.validate() && mEmploymentCompanyInputLayout.validate() && validateInputs()) {
            BitmapCache.getInstance().clear();
            // On success the step-1 log is sent and the confirmation is shown; the actual work
            // continues in the ConfirmEvent handler once the customer confirms.
            double limitAmount = getRequestedLimit();

            String limitFee;

            // feeList is filled by the GetApplyFee handler and must hold at least one entry here;
            // Kriter2 is the default fee text.
            limitFee = feeList.get(0).getKriter2() + " " + getContext().getString(R.string.label_euro);

            // Requests below 500 use Kriter1 instead: 450 picks Kriter1, while 500 keeps Kriter2.
            if (limitAmount < 500) {
                limitFee = feeList.get(0).getKriter1() + " " + getContext().getString(R.string.label_euro);
            }

            KeyValueHolder keyValues = new KeyValueHolder()
                .add(getString(R.string.actual_limit), NumberUtil.formatMoney(selectedCard.getLimit()))
                .add(getString(R.string.salary_monthly), mSalaryInputLayout.getText())
                .add(getString(R.string.requested_limit_amount), String.valueOf(limitAmount))
                .add(getString(R.string.employment_institution), mEmploymentCompanyInputLayout.getText());

            // Salary-bank rows are added only for income type "2"; validateInputs has already
            // rejected "2" without a selected bank, so getSelected() is not null here.
            if ("2".equals(selectedReferans.getKodu())) {
                keyValues.add(getString(R.string.receives_salary), selectedReferans.getTanimi());
                keyValues.add(getString(R.string.receiving_salary_bank), bankAdapter.getSelected().getAdi());
            }
            keyValues.add(getString(R.string.limit_increase_fee), limitFee);

            // The same fields are logged again through SetLoggingUI2 after DoKartBasvuru succeeds;
            // this first entry records the request as confirmed on screen.
            Step1KLLogUI step1Log = new Step1KLLogUI(
                isOtherLimit,
                customerNumber,
                "KL",
                selectedReferans,
                selectedBank,
                mSalaryInputLayout.getText(),
                automaticPaymentReferans,
                mEmploymentCompanyInputLayout.getText(),
                StringUtil.yesNo(mCheckBox2.isChecked()),
                StringUtil.yesNo(mCheckBox1.isChecked()),
                limitAmount,
                tokenId);
            new LoggingService.SetLoggingUI1(GsonUtil.getInstance().toJson(step1Log)).execute();
            FragmentUtil.showConfirmation(getFragmentManager(), this, keyValues.getList(), 0);
        }
    }

    @Override
    public void setupViews() {
        mSalaryInputLayout.requestFocus();

        mBankAccountUploadView.setThinFontSize(14);
        // Both upload views report to this fragment, which decides through getActiveUploadView
        // which one a picked file belongs to.
        mWorkingContractUploadView.setClickListener(this);
        mBankAccountUploadView.setClickListener(this);
        // Both upload views start hidden; the income-type spinner shows one of them once a type is
        // chosen.
        mWorkingContractUploadView.setVisibility(View.GONE);
        mBankAccountUploadView.setVisibility(View.GONE);

        mActualLimitInputLayout.setEnabled(false);

        // The form stays hidden until PromiseEvent 20 crossfades it in after the reference data
        // has loaded.
        mContentView.setVisibility(View.GONE);
        mLimitFrameLayout.setVisibility(View.GONE);

        limitRadioGroup.setOnCheckedChangeListener(this::onLimitTypeChanged);

        mOtherLimitLayout.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // An emptied own-amount field counts as 0, which the later range checks then
                // reject.
                if (charSequence.toString().isEmpty()) {
                    requestedLimit = 0;
                } else {
                    requestedLimit = NumberUtil.toDouble(charSequence.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        mSalaryInputLayout.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // An empty salary leaves only the euro label on the radio, which
                // onLimitTypeChanged reads back as 0.
                if (charSequence.toString().isEmpty()) {
                    requestedLimit = 0;
                    currentLimitRadio.setText(getString(R.string.label_euro));
                } else {
                    // The preset is never left equal to the current limit: salary 400 gives 1200,
                    // and if the card limit is 1200 the preset becomes 1300.
                    requestedLimit = calculateLimitFee(charSequence.toString());
                    if (selectedCard != null && requestedLimit == selectedCard.getLimit()) {
                        requestedLimit += 100;
                    }

                    currentLimitRadio.setText(String.valueOf(requestedLimit) + " " + getString(R.string.label_euro));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        receivingSellerAdapter = new SpinnerAdapter<Referans>(getActivity(), getString(R.string.receives_salary), new SpinnerAdapter.Getter<Referans>() {
            @Override
            public String getValue(Referans referans) {
                return referans.getTanimi();
            }
        }) {
            @Override
            public void onItemSelected(Referans value) {
                // The selection is stored for validateInputs, the summary and the submission
                // before the visibility of the bank spinner and upload views is set.
                selectedReferans = value;

                if ("2".equals(value.getKodu())) {
                    mBankNameSpinner.setVisibility(View.VISIBLE);
                    mWorkingContractUploadView.setVisibility(View.GONE);

                    // With the special bank neither upload view shows, so control falls through to
                    // hide the bank-account view.
                    if (!isSpecialBank()) {
                        mBankAccountUploadView.setVisibility(View.VISIBLE);
                        return;
                    }

                } else {
                    mBankNameSpinner.setVisibility(View.GONE);
                    mWorkingContractUploadView.setVisibility(View.VISIBLE);
                }

                // Reached for every income type other than "2" and for "2" with the special bank,
                // so the bank-account view is hidden in all of these cases.
                mBankAccountUploadView.setVisibility(View.GONE);
            }
        };
        mReceivingSellerSpinner.setAdapter(receivingSellerAdapter);
        mReceivingSellerSpinner.setOnItemSelectedListener(receivingSellerAdapter);

        bankAdapter = new SpinnerAdapter<EftBanka>(getActivity(), getString(R.string.bank), new SpinnerAdapter.Getter<EftBanka>() {
            @Override
            public String getValue(EftBanka banka) {
                return banka.getAdi();
            }
        }) {
            @Override
            public void onItemSelected(EftBanka bank) {
                // Picking the special bank hides the bank-account upload; any other bank shows it
                // only while income type "2" is selected.
                selectedBank = bank;
                if (isSpecialBank()) {
                    mBankAccountUploadView.setVisibility(View.GONE);
                    return;
                }
                if (selectedReferans != null && "2".equals(selectedReferans.getKodu())) {
                    mBankAccountUploadView.setVisibility(View.VISIBLE);
                }
            }
        };
        mBankNameSpinner.setAdapter(bankAdapter);
        mBankNameSpinner.setOnItemSelectedListener(bankAdapter);

        mCheckBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only checking the box shows the consent text; unchecking shows nothing.
                if (b) {
                    DialogUtils.buildAlertDialog(getActivity(),
                        getString(R.string.consent_for_use_of_my_personal_data), "", null);
                }
            }
        });

        mCheckBox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    DialogUtils.buildAlertDialog(getActivity(),
                        getString(R.string.cbk_regulation), "", null);
                }
            }
        });
    }

    // Salary times a ratio, rounded down to a multiple of 10 and capped
    private double calculateLimitFee(String salary) {
        double feeLimit = 0;
        double feeRatio = 0;
        Double enteredSalary = NumberUtil.toDouble(salary);
        // Salaries below 250 use ratio 2 and cap 1499; all others use ratio 3 and cap 49950.
        if (enteredSalary < 250) {
            feeLimit = 1499;
            feeRatio = 2;
        } else if (enteredSalary >= 250) {
            feeRatio = 3;
            feeLimit = 49950;
        }

        double lastDigit = enteredSalary;
        // Salaries below 10 skip rounding, so 3 gives 6, while 1234 gives 3702, minus the last
        // digit 2, which is 3700.
        if (enteredSalary >= 10) {
            lastDigit = (enteredSalary * feeRatio) % 10;
        }

        double result = enteredSalary >= 10 ? (enteredSalary * feeRatio) - lastDigit : enteredSalary * feeRatio;
        // The cap applies last: salary 20000 gives 60000, which is capped to 49950, and salary 200
        // gives 400, which stays.
        return result > feeLimit ? feeLimit : result;
    }

    private void updateConsents() {
        // Both consents map a checked box to "E" and an unchecked one to "H"; uploadDocument
        // refreshes them before every upload.
        personalDataConsent = mCheckBox1.isChecked() ? "E" : "H";
        cbkConsent = !mCheckBox2.isChecked() ? "H" : "E";
    }

    private void submitApplication() {
        // Called from the UploadBelge handler once every document page has been sent, so this is
        // the last request of the application.
        double limitAmount = getRequestedLimit();

        new MusteriBasvuruService.DoKartBasvuru(
            "KL",
            "",
            selectedCard.getKrediKartNo(),
            "",
            limitAmount,
            NumberUtil.convertFormatted(mSalaryInputLayout.getText()),
            mEmploymentCompanyInputLayout.getText(),
            selectedReferans.getKodu(),
            bankAdapter.getSelected() != null ? bankAdapter.getSelected().getKodu() : "",
            customerNumber,
            StringUtil.yesNo(mCheckBox1.isChecked()),
            StringUtil.yesNo(mCheckBox2.isChecked()),
            0,
            0,
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            null,
            null)
            .execute();
    }

    private double getRequestedLimit() {
        // Own-amount mode parses the typed text directly; preset mode returns the field that the
        // salary watcher and onLimitTypeChanged maintain.
        if (isOtherLimit) {
            return NumberUtil.toDouble(mOtherLimitLayout.getText());
        }
        return requestedLimit;
    }

    private double getSalaryLimit() {
        double salary = NumberUtil.toDouble(mSalaryInputLayout.getText());
        // validateInputs only reaches this after rejecting salaries below minimumSalary (250), so
        // the 0 branch does not apply there.
        if (salary >= 250) {
            return 49950;
        }
        return 0;
    }

    private double getMinAcceptableLimit() {
        // A card with limit 1000 needs at least 1100.
        return selectedCard.getLimit() + 100;
    }

    private Unbinder unbinder;
    private KrediKart selectedCard;
    /**
     * The lowest salary validateInputs accepts; its value is also inserted into the error message.
     */
    private double minimumSalary = 250;
    /**
     * Stays -1 until MusteriKontrol succeeds and supplies the first result element.
     */
    private int customerNumber = -1;
    private Referans selectedReferans;
    /**
     * Set by the ConfirmEvent handler from the payment method that matches the card's
     * automatic-payment type, then logged.
     */
    private Referans automaticPaymentReferans;
    private EftBanka selectedBank;
    private boolean isCardListMode;
    private SpinnerAdapter<Referans> receivingSellerAdapter;
    private SpinnerAdapter<EftBanka> bankAdapter;
    private CreditCardPagerAdapter cardImagePagerAdapter;
    /**
     * The pager page to restore in setupCardPager, updated whenever a page is selected.
     */
    private int cardPosition = 0;
    /**
     * The next file index of the image-upload phase; PromiseEvent 25 resets it to 0.
     */
    private int uploadIndex = 0;
    boolean isOtherLimit = false;
    double requestedLimit = 0;
    /**
     * Taken from the session before the data loads, with "" when none is set, and sent through
     * SetTokenID and both log entries.
     */
    private String tokenId;
    /**
     * Holds only the cards that pass the filter in the card list handler; the pager adapter
     * receives this same list.
     */
    private List<KrediKart> cards = new ArrayList<>();
    private List<Referans> paymentMethods = null;
    private List<Referans> feeList = null;
    private boolean isAdult = false;
    private boolean isAkisApproved = false;
    /**
     * The phase of the upload chain: any value containing "pdf" means the second form is next, and
     * "image" means the attached files are next.
     */
    private String documentType = "pdf1";
    private String personalDataConsent = "H";
    private String cbkConsent = "H";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = createView(inflater, container, savedInstanceState, R.layout.fragment_credit_card_limit_increase);

        // The Unbinder is kept so onDestroyView can release these bindings.
        unbinder = ButterKnife.bind(this, contentView);

        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView once the view is gone.
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results without data are ignored; otherwise, for example the camera result from request
        // code 1, they are forwarded to whichever view getActiveUploadView picks.
        if (data != null) {
            getActiveUploadView().onActivityResult(requestCode, resultCode, data);

        }
    }

    @Override
    public void onImagesPicked(List<Uri> filenames) {
        super.onImagesPicked(filenames);
        uploadSelectedFiles(filenames);
    }

    private TEBUploadView getActiveUploadView() {
        // The working contract view wins while it is visible. Otherwise the special bank needs no
        // document and gives null, and every other case gives the bank-account view, even while it
        // is still hidden.
        if (mWorkingContractUploadView.getVisibility() == View.VISIBLE) {
            return mWorkingContractUploadView;
        } else {
            if (isSpecialBank())
                return null;
            return mBankAccountUploadView;
        }
    }
    private void uploadSelectedFiles(List<Uri> filePaths) {
        // An empty pick restores the form; the loop below then starts no threads.
        if (filePaths.isEmpty()) {
            ViewAnimationUtils2.crossfadeViews(mProgressBar, mContentView);
            onServiceFailure();
        }

        ArrayList<PreviewItem> previewItems = new ArrayList<>();
        ArrayList<String> filePathList = new ArrayList<>();

        // One loader thread is started per URI; all of them share the two result lists, the total
        // count filePaths.size() and this fragment as the callback.
        for (Uri uri : filePaths) {
            (new Thread(new GalleryFileLoader(
                getActivity(),
                getContext(),
                mProgressBar,
                mContentView,
                uri,
                previewItems,
                filePathList,
                this,
                filePaths.size()))).start();
        }
    }

    @Override
    public void onFilesReady(ArrayList<PreviewItem> previewItems, ArrayList<String> filePathList) {
        onServiceFailure();
        // The previews are stored in the session's pending request and also on the active upload
        // view, which then switches to its preview state.
        Session.getInstance().getPendingRequest().setPreviewItems(previewItems);
        TEBUploadView uploadView = getActiveUploadView();
        if (uploadView != null) {
            uploadView.previewItems = previewItems;
            // The path list becomes the array the UploadBelge handler walks, sized by the number
            // of preview items.
            uploadView.filePaths = filePathList.toArray(new String[previewItems.size()]);
            uploadView.showPreviewState();
        }
    }

    @Override
    public void onCameraRequested(String maxFileSize, TEBUploadView view) {
        Intent intent = new Intent(getActivity(), UploadActivity.class);
        // Opens the capture screen with the camera first and at most 10 items; its result comes
        // back through onActivityResult with request code 1.
        intent.putExtra("type", AppConstants.CaptureMode.FIRST_OPEN_CAMERA.getCode());
        intent.putExtra("maxFileSize", maxFileSize);
        intent.putExtra("maxItem", 10);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onGalleryRequested(String maxFileSize, TEBUploadView view) {
        // Progress is shown before the picker opens, and onImagesPicked or onFilesReady
        // restore the form. The picker is only launched from MainActivity.
        ViewAnimationUtils2.crossfadeViews(mContentView, mProgressBar);
        dismissFocus();
        if (getActivity() instanceof MainActivity)
            ((MainActivity) getActivity()).accountsLauncher.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
    }

    @Override
    public void onPreviewRequested(String maxFileSize, TEBUploadView view) {
        PreviewFragment previewFragment = new PreviewFragment();
        // The preview screen receives the view's current items and maxFileSize as its
        // defaultCount, then replaces this fragment.
        previewFragment.previewType = AppConstants.PreviewType.MultiShot;
        previewFragment.defaultCount = maxFileSize;
        previewFragment.previewItems = view.previewItems;
        FragmentUtil.replaceFragmentRemovingPrevious(previewFragment, this, R.id.fragmentContainer, ((AppCompatActivity) requireActivity()).getSupportFragmentManager(), true);
    }

    /**
     * Starts the eligibility chain (customer check, main-branch account, age, flow) once the view
     * is set up; the form stays hidden until the chain has loaded its data.
     */
    @Override
    public void onPostSetup() {
        new MusteriBasvuruService.MusteriKontrol().execute();
    }

    public static LimitIncreaseFragment newInstanceWithCard(KrediKart card) {
        // The card travels as JSON under "mKrediKart" and is parsed back in readArguments.
        LimitIncreaseFragment fragment = new LimitIncreaseFragment();
        Gson converter = new Gson();
        Bundle args = new Bundle();
        args.putString("mKrediKart", converter.toJson(card));
        fragment.setArguments(args);
        return fragment;
    }

    public static LimitIncreaseFragment newInstanceWithCardList(boolean isList) {
        // List mode carries no card; selectedCard is later taken from the loaded card list.
        LimitIncreaseFragment fragment = new LimitIncreaseFragment();
        Bundle args = new Bundle();
        args.putBoolean("mKrediList", isList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void readArguments(Bundle args) {
        // A missing "mKrediList" flag means single-card mode.
        isCardListMode = getArguments().getBoolean("mKrediList", false);

        if (!isCardListMode) {
            // In single-card mode the passed card is parsed, its limit is shown and the pager
            // frame is hidden.
            selectedCard = GsonUtil.gson.fromJson(getArguments().getString("mKrediKart"), KrediKart.class);
            mActualLimitInputLayout.setText(NumberUtil.formatMoney(selectedCard.getLimit()));
            mCreditCardFrame.setVisibility(View.GONE);
        }
    }


    private void onLimitTypeChanged(RadioGroup group, int checkedId) {
        // The checked radio's position decides the mode: index 0 is the salary preset and index 1
        // is the own amount.
        RadioButton radioButton = group.findViewById(checkedId);
        int index = group.indexOfChild(radioButton);

        switch (index) {
            case 0:
                // The preset is parsed from the radio text once " €" is stripped, so "3700.0 €"
                // gives 3700.0 and a bare label gives 0.
                requestedLimit = !currentLimitRadio.getText().toString().equals(getString(R.string.label_euro)) ?
                    NumberUtil.toDouble(currentLimitRadio.getText().toString().replace(" " + getString(R.string.label_euro), "")) : 0;
                isOtherLimit = false;
                break;
            case 1:
                requestedLimit = mOtherLimitLayout.getText().isEmpty() ? 0 : NumberUtil.toDouble(mOtherLimitLayout.getText());
                isOtherLimit = true;
                break;
        }

        // Salary is locked in own-amount mode, so its watcher cannot overwrite requestedLimit
        // while the typed amount is in use.
        mSalaryInputLayout.setEnabled(!isOtherLimit);
        mLimitFrameLayout.setVisibility(isOtherLimit ? View.VISIBLE : View.GONE);
    }

    private void setupCardPager() {
        cardImagePagerAdapter = new CreditCardPagerAdapter(getChildFragmentManager(), cards, true);
        mViewPager.setAdapter(cardImagePagerAdapter);
        mViewPager.setPageTransformer(true, new ZoomOutPageTransformer());

        mCircleIndicator.setViewPager(mViewPager);
        // Restores the previously selected page after the adapter is attached.
        mViewPager.setCurrentItem(cardPosition);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The guard keeps an empty card list from being indexed; each page change
                // refreshes the selected card, its limit and its company name.
                if (cards.size() > 0) {
                    cardPosition = position;
                    selectedCard = cards.get(position);
                    mActualLimitInputLayout.setText(NumberUtil.formatMoney(selectedCard.getLimit()));
                    mEmploymentCompanyInputLayout.setText(selectedCard.getFirmaAdi().trim());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private boolean validateInputs() {
        // The checks run in a fixed order. Salary and selection failures return at once, while a
        // missing file or an out-of-range limit only clears isValid, so several dialogs can appear
        // in one pass.
        double requestedLimit = getRequestedLimit();
        double salary = NumberUtil.toDouble(mSalaryInputLayout.getEditText().getText().toString());

        boolean isValid = true;

        if (salary <= 0) {
            mSalaryInputLayout.setError(getString(R.string.salary_must_be_greater_than_0));
            return false;
        }

        if (salary < minimumSalary) {
            DialogUtils.createMessageDialogText(getContext(), String.format(getContext().getString(R.string.min_salary_error_generic), String.valueOf(minimumSalary)));
            return false;
        }

        // A visible upload requirement with no picked files fails the form, but the checks
        // continue.
        if (getActiveUploadView() != null && getActiveUploadView().filePaths == null) {
            DialogUtils.createMessageDialogText(getActivity(), getString(R.string.new_file_selection_error));
            isValid = false;
        }

        // A missing income type shows the loading message, since the type list may not have
        // arrived yet.
        if (selectedReferans == null) {
            DialogUtils.buildAlertDialog(
                getActivity(),
                getString(R.string.loading_please_wait),
                getString(R.string.error),
                null);
            return false;
        }

        if (selectedReferans.getKodu().equals("2") && bankAdapter.getSelected() == null) {
            DialogUtils.buildAlertDialog(
                getActivity(),
                getString(R.string.loading_please_wait),
                getString(R.string.error),
                null);
            return false;
        }

        if (this.isOtherLimit)  {
            if (!NumberUtil.isTruncateWithValue(this.requestedLimit, 10)) {
                String message = String.format(getContext().getString(R.string.amount_multiply_rule_with_value), "10");
                DialogUtils.createMessageDialogText(getContext(), message);
                return false;
            }
        } else {
            // Preset amounts are rounded to a multiple of 10, so they must be a multiple of 10.
            // Salary 1230 gives 3690 and passes.
            if (!NumberUtil.isTruncateWithValue(this.requestedLimit, 10)) {
                String message = String.format(getContext().getString(R.string.amount_multiply_rule_with_value), "10");
                DialogUtils.createMessageDialogText(getContext(), message);
                return false;
            }
        }

        // A limit below the current one is shown on the own-amount field in that mode and as a
        // dialog for the preset.
        if (requestedLimit < selectedCard.getLimit()) {
            if (isOtherLimit) {
                mOtherLimitLayout.showErrorState(getString(R.string.card_limit_must_be_greater_than_current_limit),
                    true);
                return false;
            } else {
                DialogUtils.createMessageDialogText(getContext(), getString(R.string.card_limit_must_be_greater_than_current_limit));
                return false;
            }
        }

        // 60000 exceeds the 49950 cap and is rejected; with limit 1000, a request of 1050 is below
        // 1100 and is rejected too.
        if (this.requestedLimit > getSalaryLimit()) {
            String message = String.format(getContext().getString(R.string.limit_must_be_greater_than),
                getSalaryLimit());
            DialogUtils.createMessageDialogText(getContext(), message);
            isValid = false;
        } else if (this.requestedLimit < getMinAcceptableLimit()) {
            DialogUtils.createMessageDialogText(getContext(), getString(R.string.min_limit_100_warning));
            isValid = false;
        }

        // mCheckBox2 must be checked; this is the only check that reveals mWarningTextView.
        if (!mCheckBox2.isChecked()) {
            mWarningTextView.setVisibility(View.VISIBLE);
            mWarningTextView.setVisibility(View.VISIBLE);
            return false;
        }

        mWarningTextView.setVisibility(View.GONE);
        return isValid;
    }

    private void uploadDocument(String belgeNo, String documentImage, String pageNo) {
        // Consents are refreshed from the checkboxes before each upload, so every page carries the
        // current choices.
        updateConsents();
        new MusteriBasvuruService.UploadBelge(personalDataConsent,
            cbkConsent,
            documentImage,
            belgeNo,
            pageNo)
            .execute();
    }

    /**
     * This is false while selectedReferans or selectedBank is unset. Salary received ("2") at bank
     * "0020" needs no bank-account document.
     */
    private boolean isSpecialBank() {
        return selectedReferans != null && selectedBank != null
            && selectedReferans.getKodu().equals("2") && selectedBank.getKodu().equals("0020");
    }


    public void onEventMainThread(PromiseEvent event) {
        // Code 20 ends the data-load group and reveals the form; code 25 ends form generation and
        // starts the upload chain.
        if (event.isSuccess(20)) {
            ViewAnimationUtils2.crossfadeViews(mProgressBar, mContentView);
        } else if (event.isSuccess(25)) {
            // The chain restarts from the first form with page "1", document number "-1" and file
            // index 0.
            documentType = "pdf1";
            uploadIndex = 0;
            uploadDocument("-1", documentType, "1");
        }
    }

    public void onEventMainThread(KartlarimService.GetKartlarimList event) {
        if (event.isSuccess()) {
            for (KrediKart card : event.getResult()) {
                // Cards whose image path is "10" are excluded, while a null image path is kept;
                // cards whose getAsilEk is "E" are excluded too.
                boolean validToken = card.getImagePath() == null || !card.getImagePath().equals("10");
                if (!card.getAsilEk().equals("E") && validToken) {
                    cards.add(card);
                }
            }
            if (cards.size() != 0) {
                // In single-card mode the card passed in stays selected (its frame is hidden, so
                // no other card could be picked); the list mode, and the push entry that has no
                // card, start on the first card.
                if (isCardListMode || selectedCard == null) {
                    selectedCard = cards.get(0);
                }
                mActualLimitInputLayout.setText(NumberUtil.formatMoney(selectedCard.getLimit()));
                mEmploymentCompanyInputLayout.setText(selectedCard.getFirmaAdi().trim());
            } else {
                // With no eligible card a message is shown and, once it is acknowledged, the
                // fragment is popped.
                DialogUtils.createMessageDialogWithCallback(getContext(), getString(R.string.no_suitable_credit_card), new ResponseCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        getActivity().getSupportFragmentManager().popBackStack();
                    }
                });
            }

            // The pager is built even when the list is empty, so the adapter exists before the
            // GetKartImagesLink result sets its image links.
            setupCardPager();

            handler.post(new Runnable() {
                @Override
                public void run() {
                    new CommonService.GetKartImagesLink().execute();
                }
            });
        }
    }

    public void onEventMainThread(MusteriBasvuruService.MusteriKontrol event) {
        if (event.isSuccess()) {
            // The customer number is the first element of the result; failures here end the chain,
            // since no else branch exists.
            customerNumber = event.getResult().get(0);
            new MusteriBasvuruService.GetMusHesapKontrol().execute();
        }
    }

    public void onEventMainThread(MusteriBasvuruService.GetMusHesapKontrol event) {
        if (event.isSuccess()) {
            boolean isMainBranch = event.getResult();

            // Only a main-branch account continues to the age check; any other answer shows a
            // message and pops back.
            if (isMainBranch) {
                new MusteriBasvuruService.YasKontrol().execute();
            } else {
                DialogUtils.createMessageDialogWithCallback(getContext(), getString(R.string.main_branch_control_message), new ResponseCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        getActivity().getSupportFragmentManager().popBackStack();
                    }
                });
            }
        }
    }

    public void onEventMainThread(MusteriBasvuruService.YasKontrol event) {
        if (event.isSuccess()) {
            // Ages below 18 start nothing further, so the form stays hidden.
            isAdult = event.getResult() >= 18;
            if (isAdult) {
                new MusteriBasvuruService.AkisKontrol().execute();
            }
        }
    }

    public void onEventMainThread(MusteriBasvuruService.AkisKontrol event) {
        if (event.isSuccess()) {
            // Only a result other than "Y" continues; "Y" shows the invalid_akis message and pops
            // back.
            isAkisApproved = event.getResult().equals("Y");
            if (!isAkisApproved) {
                String pendingResult = Session.getInstance().getPendingRequest().getStatus();
                // A pending request with status "E" offers identity review as the second button
                // and a return to MainActivity as the first, and no data is loaded.
                if ("E".equals(pendingResult)) {
                    new CustomDialog(requireActivity(), requireContext(), getString(R.string.warning), getString(R.string.cc_review_messsage), requireActivity().getString(R.string.later),
                        requireActivity().getString(R.string.continue_button_text),
                        true, false, new CustomDialog.ButtonListener() {
                        @Override            //go to identity review screen
                        public void onSecondButtonClick() {
                            EventBus.getDefault().post(new ShowFragmentEvent(new IdentityReviewFragment(false),true));
                        }
                        @Override
                        public void onFirstButtonClick() {
                            ActivityUtil.goToRootActivity(MainActivity.class, getActivity());
                        }
                    }, CustomDialog.DialogType.ALERT, Gravity.CENTER).show();

                } else {
                    tokenId = Session.getInstance().getRequestId();
                    tokenId = tokenId == null ? "" : tokenId;

                    // All loads start at once; Promise.when then groups them under code 20.
                    Promise getListOfCards = new KartlarimService.GetKartlarimList().execute();
                    Promise getBankaList = new MusteriBasvuruService.GetBankaList().execute();
                    Promise getGelirTurList = new MusteriBasvuruService.GetGelirTurList().execute();
                    Promise getOdemeMetodList = new MusteriBasvuruService.GetOdemeMetod().execute();
                    Promise getFileMaxSizeLimit = new MusteriBasvuruService.GetFileMaxSize().execute();
                    Promise getCustSalary = new MusteriBasvuruService.GetCustomerSalaryInfo().execute();
                    Promise getCompanyInfo = new MusteriBasvuruService.GetCustomerCompanyInfo().execute();
                    Promise getApplyFee = new MusteriBasvuruService.GetApplyFee().execute();
                    Promise sendTransactionID = new LoggingService.SetTokenID(tokenId).execute();
                    Promise sendProjectID = new MusteriBasvuruService.SetSessionProjectIdCCLimitIncrease().execute();

                    // Only list mode waits for the card list, because in single-card mode
                    // selectedCard comes from the arguments. Both groups wait for GetApplyFee.
                    if (isCardListMode) {
                        Promise.when(20, new ResponseCallback() {
                                @Override
                                public void onPrepare() {
                                    mContentView.setVisibility(View.GONE);
                                    mProgressBar.setVisibility(View.VISIBLE);
                                }
                            },
                            getListOfCards, getBankaList, getGelirTurList, getOdemeMetodList, getFileMaxSizeLimit, getCustSalary,
                            getCompanyInfo, sendTransactionID, sendProjectID, getApplyFee);
                    } else {
                        Promise.when(20, new ResponseCallback() {
                                @Override
                                public void onPrepare() {
                                    mContentView.setVisibility(View.GONE);
                                    mProgressBar.setVisibility(View.VISIBLE);
                                }
                            },
                            getBankaList, getGelirTurList, getOdemeMetodList, getFileMaxSizeLimit, getCustSalary,
                            getCompanyInfo, sendTransactionID, sendProjectID, getApplyFee);
                    }
                }
            } else {
                DialogUtils.createMessageDialogWithCallback(getContext(), getString(R.string.invalid_akis), new ResponseCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        getActivity().getSupportFragmentManager().popBackStack();
                    }
                });
            }
        }
    }

    public void onEventMainThread(MusteriBasvuruService.GetFileMaxSize event) {
        if (event.isSuccess()) {
            // The same size limit is passed to both upload views as a string.
            String maxFileSize = String.valueOf(event.getResult());
            mWorkingContractUploadView.setMaxFileSize(maxFileSize);
            mBankAccountUploadView.setMaxFileSize(maxFileSize);
        }
    }

    public void onEventMainThread(CommonService.GetKartImagesLink event) {
        if (event.isSuccess()) {
            cardImagePagerAdapter.setCardImageLink(event.getResult());
        }
    }

    public void onEventMainThread(MusteriBasvuruService.GetBankaList event) {
        if (event.isSuccess()) {
            bankAdapter.setDataSet(event.getResult());
        }
    }

    public void onEventMainThread(MusteriBasvuruService.GetGelirTurList event) {
        if (event.isSuccess()) {
            List<Referans> filteredReferenceList = new ArrayList<>();

            for (Referans referans : event.getResult()) {
                // Income type "3" is never offered.
                if (!referans.getKodu().equals("3")) {
                    filteredReferenceList.add(referans);
                }
            }

            receivingSellerAdapter.setDataSet(filteredReferenceList);
        }
    }

    public void onEventMainThread(MusteriBasvuruService.GetCustomerSalaryInfo event) {
        if (event.isSuccess()) {
            // Prefills the salary from the customer's record; the customer can still change it.
            mSalaryInputLayout.setText(event.getResult());
        }
    }

    public void onEventMainThread(MusteriBasvuruService.GetCustomerCompanyInfo event) {
        if (event.isSuccess()) {
            mEmploymentCompanyInputLayout.setText(event.getResult());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MusteriBasvuruService.UploadBelge event) {
        if (event.isSuccess()) {
            // After "pdf1" the first UploadBelge success sends "pdf2" and switches to the image
            // phase.
            if (documentType.contains("pdf")) {
                documentType = "image";

                uploadDocument("-1", "pdf2", "1");
            } else {
                // The chain ends and the application is submitted when no upload view applies or
                // every file has been sent.
                if (getActiveUploadView() == null || uploadIndex > getActiveUploadView().filePaths.length - 1) {
                    submitApplication();
                    return;
                }

                String documentImage = getActiveUploadView().filePaths[uploadIndex];
                String belgeNo = String.valueOf(event.getResult());
                boolean isFirst = uploadIndex == 0;
                String pageNo = String.valueOf(++uploadIndex);
                // With two files: file 0 goes as page "1" with "-1", file 1 as page "2" with the
                // number the previous upload returned, and the next success submits.
                belgeNo = isFirst ? "-1" : belgeNo;

                uploadDocument(belgeNo, documentImage, pageNo);
            }
        }
    }

    public void onEventMainThread(MusteriBasvuruService.DoKartBasvuru event) {
        // After the application succeeds the step-2 log is sent and the congratulations screen
        // opens.
        if (event.isSuccess()) {
            Step1KLLogUI step1Log = new Step1KLLogUI(
                isOtherLimit,
                customerNumber,
                "KL",
                selectedReferans,
                selectedBank,
                mSalaryInputLayout.getText(),
                automaticPaymentReferans,
                mEmploymentCompanyInputLayout.getText(),
                StringUtil.yesNo(mCheckBox2.isChecked()),
                StringUtil.yesNo(mCheckBox1.isChecked()),
                getRequestedLimit(),
                tokenId);
            new LoggingService.SetLoggingUI2(GsonUtil.getInstance().toJson(step1Log)).execute();
            CongratulationsLauncher.startWithMessage(getActivity(), getString(R.string.limit_increase_congrats));
        }
    }

    public void onEventMainThread(LoggingService.SetTokenID event) {
        if (event.isSuccess()) {
            // Once the token is sent, the session's request id is cleared.
            Session.getInstance().setRequestId(null);
        }
    }

    public void onEventMainThread(MusteriBasvuruService.GetOdemeMetod event) {
        if (event.isSuccess()) {
            // Kept for matching the card's automatic-payment type in the ConfirmEvent handler.
            paymentMethods = event.getResult();
        }
    }

    public void onEventMainThread(MusteriBasvuruService.GetApplyFee event) {
        if (event.isSuccess()) {
            feeList = event.getResult();
        }
    }

    public void onEventMainThread(ConfirmEvent event) {
        // Runs after the customer confirms the summary; it generates the application forms before
        // any document is uploaded.
        double requestedLimit = getRequestedLimit();
        String automaticPaymentCode = "";
        // Needs paymentMethods from GetOdemeMetod; if no definition matches the card's
        // automatic-payment type, the code stays "".
        for (Referans ref : paymentMethods) {
            if (ref.getTanimi().equals(selectedCard.getOtomatikOdemeTalimatTuruTL())) {
                automaticPaymentCode = ref.getKodu();
                this.automaticPaymentReferans = ref;
                break;
            }
        }

        Promise getGelirTurList = new MusteriBasvuruService.GetCreditCardFormBelge(
            mSalaryInputLayout.getText(),
            String.valueOf(selectedCard.getKartTipi()),
            String.valueOf(requestedLimit),
            automaticPaymentCode,
            "0",
            // The last parameter is the e-mail the form is sent to: the customer's address, as
            // the card application passes its statement e-mail there.
            Session.getInstance().getPendingRequest().email)
            .execute();

        Promise publishMobile = new MusteriBasvuruService.GetMobileCCForm(
            "")
            .execute();


        // Code 25 brings the two form requests together; PromiseEvent 25 then starts the uploads.
        Promise.when(25, new ResponseCallback() {
                @Override
                public void onPrepare() {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mContentView.setVisibility(View.GONE);
                }
            },
            getGelirTurList, publishMobile);
    }

}
