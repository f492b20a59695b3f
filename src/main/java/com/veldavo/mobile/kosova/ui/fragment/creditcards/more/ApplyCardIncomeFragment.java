/*
 * Collects the income part of a card application, uploads the supporting files and submits the
 * application. onPostSetup starts five lookup requests grouped under id 20. Their results fill the
 * spinners, the upload size limit and the employer field, and success of the whole group swaps the
 * progress wheel for the form. The salary-receiver and bank spinners decide which upload view is
 * visible, and getActiveUploadView later picks the view whose file paths are uploaded. Continue
 * validates the form, logs it and shows a confirmation. ConfirmEvent fetches two form documents as
 * group 25. That group's success starts a chain of UploadBelge calls, each success starting the
 * next, steered by the shared currentFileType and uploadIndex fields. The chain ends with
 * DoKartBasvuru and the congratulations screen.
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
import android.provider.MediaStore;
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
import com.veldavo.mobile.kosova.common.util.BitmapCache;
import com.veldavo.mobile.kosova.common.util.CongratulationsLauncher;
import com.veldavo.mobile.kosova.common.util.DialogHelper;
import com.veldavo.mobile.kosova.common.util.DialogUtils;
import com.veldavo.mobile.kosova.common.util.FragmentUtil;
import com.veldavo.mobile.kosova.common.util.ViewAnimationUtils2;
import com.veldavo.mobile.kosova.model.CardPayloadData;
import com.veldavo.mobile.kosova.model.KeyValueHolder;
import com.veldavo.mobile.kosova.model.PreviewItem;
import com.veldavo.mobile.kosova.model.Step2KKLogUI;
import com.veldavo.mobile.kosova.service.event.ServiceRefreshEvent;
import com.veldavo.mobile.kosova.service.promise.Promise;
import com.veldavo.mobile.kosova.service.promise.PromiseEvent;
import com.veldavo.mobile.kosova.tebservice.model.EftBanka;
import com.veldavo.mobile.kosova.tebservice.model.Referans;
import com.veldavo.mobile.kosova.tebservice.service.LoggingService;
import com.veldavo.mobile.kosova.tebservice.service.MusteriBasvuruService;
import com.veldavo.mobile.kosova.ui.activity.common.UploadActivity;
import com.veldavo.mobile.kosova.ui.activity.customer.MainActivity;
import com.veldavo.mobile.kosova.ui.fragment.personal.PreviewFragment;
import com.veldavo.mobile.kosova.widget.TEBUploadView;
import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.veldavo.mobile.sdk.adapter.SpinnerAdapter;
import com.veldavo.mobile.sdk.util.GsonUtil;
import com.veldavo.mobile.sdk.util.NumberUtil;
import com.veldavo.mobile.sdk.util.StringUtil;
import com.tebkos.TebMobile.R;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;
import java.util.List;

import events.ConfirmEvent;


import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the click listener for both upload views and as the callback that receives files loaded
 * from the gallery by GalleryFileLoader threads.
 */
public class ApplyCardIncomeFragment extends BaseFragment implements TEBUploadView.OnUploadListener, GalleryFileLoader.Callback {

    @BindView(R.id.employmentCompanyInputLayout)
    TEBTextInputLayout mEmploymentCompanyInputLayout;
    @BindView(R.id.receivingSellerSpinner)
    Spinner mReceivingSellerSpinner;
    @BindView(R.id.bankNameSpinner)
    Spinner mBankNameSpinner;
    @BindView(R.id.workingContractUploadView)
    TEBUploadView mWorkingContractUploadView;
    @BindView(R.id.bankAccountUploadView)
    TEBUploadView mBankAccountUploadView;
    @BindView(R.id.checkBox1)
    CheckBox mCheckBox1;
    @BindView(R.id.checkBox2)
    CheckBox mCheckBox2;
    @BindView(R.id.textView)
    TextView mWarningTextView;
    @BindView(R.id.continueButton)
    Button mContinueButton;
    @BindView(R.id.progressBar)
    ProgressWheel mProgressWheel;
    @BindView(R.id.contentView)
    View mContentView;
    @BindView(R.id.installmentPaymentSpinner)
    Spinner mOdemeDonemSpinner;
    private SpinnerAdapter<Referans> receivingSellerAdapter;
    private SpinnerAdapter<EftBanka> bankAdapter;
    /**
     * Read from the arguments; shown in the confirmation list and sent both in the form request
     * and in the final application.
     */
    private double requestedLimit;
    private Referans selectedCard;
    /**
     * Set only by the receiver spinner's selection callback and null until then. Several
     * visibility rules and isBankAccountRequired read it.
     */
    private Referans salaryReceiver;
    /**
     * Position in the active upload view's filePaths of the next file to upload. It is reset to 0
     * when the upload chain starts and incremented before each file is sent, so the index sent to
     * the service starts at 1.
     */
    private int uploadIndex = 0;
    /**
     * Arrives as text from the arguments; it is displayed as-is and passed unchanged to the
     * form-document request.
     */
    private String salaryDescription;
    private String paymentMethodCode;
    private String paymentMethodName;
    private String businessNumber;
    private String businessName;
    /**
     * Upload chain state: "pdf1" while the first form document is uploading, switched to "image"
     * when the second form is sent. Any value containing "pdf" means the forms are not yet
     * finished.
     */
    private String currentFileType = "pdf1";
    /**
     * Set by the bank spinner's selection callback; null until a bank is chosen.
     */
    private EftBanka selectedBank;
    private int subeNo;
    private String statementEmail;
    private CardPayloadData payload;
    /**
     * Both consent codes are recomputed from the checkboxes before every upload, so these initial
     * values are only defaults.
     */
    private String consent1Code = "H";
    private String consent2Code = "H";
    private SpinnerAdapter<Referans> installmentSpinnerAdapter;

    /**
     * Maps each checkbox to "E" when checked and "H" otherwise. uploadDocument calls it first, so
     * each upload carries the current checkbox state.
     */
    private void updateConsentCodes() {
        this.consent1Code = mCheckBox1.isChecked() ? "E" : "H";
        this.consent2Code = mCheckBox2.isChecked() ? "E" : "H";
    }

    /**
     * Final step of the upload chain. salaryReceiver and the installment spinner's selection are
     * dereferenced without checks, so both must be set by now. The bank code falls back to "" when
     * no bank is selected, and both consents go through StringUtil.yesNo rather than the E/H
     * codes.
     */
    private void submitCardApplication() {
        // pzrIzin is the personal-data consent (checkBox1), crkIzin the CBK regulation (checkBox2).
        // salaryDescription is parsed to a number here, not sent as text.
        new MusteriBasvuruService.DoKartBasvuru("KK", selectedCard.getKodu(), "", "",
                requestedLimit, NumberUtil.toDouble(salaryDescription), mEmploymentCompanyInputLayout.getText(),
                salaryReceiver.getKodu(), bankAdapter.getSelected() != null ? bankAdapter.getSelected().getKodu() : "", subeNo,
                StringUtil.yesNo(mCheckBox1.isChecked()), StringUtil.yesNo(mCheckBox2.isChecked()),
                0, 0, "", "", "", "",
                businessName, businessNumber, statementEmail, paymentMethodCode,
                installmentSpinnerAdapter.getSelected().getKodu()).execute();
    }

    /**
     * Returns the working-contract view whenever it is visible; otherwise the bank-account view,
     * or null when isBankAccountRequired holds. Example: receiver "2" with bank "0020" gives null,
     * so no files are checked or uploaded. Before any receiver is chosen both views are hidden,
     * and this returns the bank-account view.
     */
    private TEBUploadView getActiveUploadView() {
        if (mWorkingContractUploadView.getVisibility() == View.VISIBLE) {
            return mWorkingContractUploadView;
        } else {
            return isBankAccountRequired() ? null : mBankAccountUploadView;
        }
    }

    /**
     * On an empty list it swaps the progress wheel back for the form and calls onServiceFailure;
     * the loop then runs zero times.
     */
    private void processSelectedFiles(List<Uri> galleryUris) {
        if (galleryUris.isEmpty()) {
            ViewAnimationUtils2.crossfadeViews(mProgressWheel, mContentView);
            onServiceFailure();
        }

        ArrayList<PreviewItem> previewItems = new ArrayList<>();
        ArrayList<String> filePaths = new ArrayList<>();
        for (Uri galleryUri : galleryUris) {
            // Starts one loader thread per URI. All threads share the same two result lists, and
            // each is given the total count galleryUris.size().
            new Thread(new GalleryFileLoader(getActivity(), getContext(), mProgressWheel, mContentView, galleryUri, previewItems, filePaths, this, galleryUris.size())).start();
        }
    }

    // True when the salary is received by bank transfer to bank "0020"; no upload is asked for then.
    private boolean isBankAccountRequired() {
        // The null checks come first, so the result is false until both a receiver and a bank have
        // been selected.
        return this.salaryReceiver != null && this.salaryReceiver.getKodu().equals("2") && this.selectedBank != null && this.selectedBank.getKodu().equals("0020");
    }

    /**
     * Packs the arguments that readArguments reads back under the same keys. The card and payload
     * are stored as Gson JSON, and the payment method is split into code and label. The business
     * keys are not written, so businessName and businessNumber stay null.
     */
    public static ApplyCardIncomeFragment newInstance(Referans selectedCard, double wantedLimit,
                                                      Referans odemeMetod, String mSalary,
                                                      String statementEmail, int subeNo, CardPayloadData cardPayloadData) {
        ApplyCardIncomeFragment fragment = new ApplyCardIncomeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mOdemeMetod", odemeMetod.getKodu());
        bundle.putString("mOdemeMetod_Tanimi", odemeMetod.getTanimi());
        bundle.putString("mSalary_Tanimi", mSalary);
        bundle.putString("mSelectedKart", GsonUtil.getInstance().toJson((selectedCard)));
        bundle.putDouble("mRequestedLimit", wantedLimit);
        bundle.putString("mStatementEmail", statementEmail);
        bundle.putInt("mSubeNo", subeNo);
        bundle.putString("mPayload", GsonUtil.getInstance().toJson((cardPayloadData)));
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same bundle as newInstance plus the business name and number. These add business rows to the
     * confirmation only when both are non-empty.
     */
    public static ApplyCardIncomeFragment newInstanceWithBusiness(Referans selectedCard, double wantedLimit, String businessName,
                                                                  String businessNumber, Referans odemeMetod, String mSalary,
                                                                  String statementEmail, int subeNo, CardPayloadData cardPayloadData) {
        ApplyCardIncomeFragment fragment = new ApplyCardIncomeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mSelectedKart", GsonUtil.getInstance().toJson((selectedCard)));
        bundle.putDouble("mRequestedLimit", wantedLimit);
        bundle.putString("mOdemeMetod", odemeMetod.getKodu());
        bundle.putString("mOdemeMetod_Tanimi", odemeMetod.getTanimi());
        bundle.putString("mSalary_Tanimi", mSalary);
        bundle.putString("businessName", businessName);
        bundle.putString("businessNumber", businessNumber);
        bundle.putString("mStatementEmail", statementEmail);
        bundle.putInt("mSubeNo", subeNo);
        bundle.putString("mPayload", GsonUtil.getInstance().toJson((cardPayloadData)));
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The first argument carries the previous document id ("-1" for the first upload of a
     * sequence). The service's success returns through the UploadBelge handler, which starts the
     * next step.
     */
    private void uploadDocument(String docFileName, String path, String uploadIndex) {
        updateConsentCodes();
        new MusteriBasvuruService.UploadBelge(consent1Code, consent2Code, path, docFileName, uploadIndex).execute();
    }

    /**
     * Both checks always run, so the warning label is updated even when the file check already
     * failed. Only checkBox2 is mandatory. The file check applies only when an upload view is
     * active and no file has been chosen (filePaths still null).
     */
    private boolean validateInputs() {
        boolean isValid = true;
        if (getActiveUploadView() != null && getActiveUploadView().filePaths == null) {
            DialogUtils.createMessageDialogText(getActivity(), getString(R.string.new_file_selection_error));
            isValid = false;
        }
        if (!mCheckBox2.isChecked()) {
            mWarningTextView.setVisibility(View.VISIBLE);
            isValid = false;
        } else {
            mWarningTextView.setVisibility(View.GONE);
        }

        return isValid;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the result only when data is non-null, to whichever upload view is active at
        // that moment.
        if (data != null) {
            getActiveUploadView().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onImagesPicked(List<Uri> galleryUris) {
        // Images chosen through the host activity's photo picker arrive here.
        super.onImagesPicked(galleryUris);
        processSelectedFiles(galleryUris);
    }

    @Override
    public void readArguments(Bundle bundle) {
        // Keys must match those written by the two factory methods. A key missing from the bundle
        // yields null for strings and 0 for the number fields.
        selectedCard = GsonUtil.getInstance().fromJson(bundle.getString("mSelectedKart"), (Referans.class));
        payload = GsonUtil.getInstance().fromJson((bundle.getString("mPayload")), (CardPayloadData.class));
        requestedLimit = bundle.getDouble("mRequestedLimit");
        paymentMethodCode = bundle.getString("mOdemeMetod");
        paymentMethodName = bundle.getString("mOdemeMetod_Tanimi");
        salaryDescription = bundle.getString("mSalary_Tanimi");
        businessName = bundle.getString("businessName");
        businessNumber = bundle.getString("businessNumber");
        statementEmail = bundle.getString("mStatementEmail");
        subeNo = bundle.getInt("mSubeNo");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createViewAndSetup(inflater, container, savedInstanceState, R.layout.fragment_credit_card_apply_card_income, true);
    }

    @OnClick(R.id.continueButton)
    public void continueButtonClicked() {
        // Short-circuits: when the employer field fails its own validation, validateInputs is not
        // called, so the file dialog and the consent warning are not refreshed.
        if (mEmploymentCompanyInputLayout.validate() && validateInputs()) {
            BitmapCache.getInstance().clear();
            // Rows appear in this order. The limit is printed with String.valueOf(double), so 1500
            // shows as "1500.0".
            KeyValueHolder keyValueHolder = new KeyValueHolder()
                    .add(getString(R.string.selected_card), selectedCard.getTanimi())
                    .add(getString(R.string.card_limit), String.valueOf(requestedLimit))
                    .add(getString(R.string.payment_method), paymentMethodName)
                    .add(getString(R.string.salary_monthly), salaryDescription)
                    .add(getString(R.string.email), statementEmail)
                    .add(getString(R.string.cycle_payment), installmentSpinnerAdapter.getSelected().getTanimi())
                    .add(getString(R.string.employment_institution), mEmploymentCompanyInputLayout.getText());

            // Receiver code "2" adds the receiver and bank rows; bankAdapter.getSelected() must be
            // non-null at this point.
            if ("2".equals(salaryReceiver.getKodu())) {
                // banka bilgilerini göster
                keyValueHolder.add(getString(R.string.receives_salary), salaryReceiver.getTanimi());
                keyValueHolder.add(getString(R.string.receiving_salary_bank), bankAdapter.getSelected().getAdi());
            }

            // Both business values must be present and non-empty. Fragments built with newInstance
            // have both null, so these rows are skipped.
            if (businessName != null && businessNumber != null && !businessName.isEmpty() && !businessNumber.isEmpty()) {
                keyValueHolder.add(getString(R.string.business_number), String.valueOf(businessNumber));
                keyValueHolder.add(getString(R.string.business_name), String.valueOf(businessName));
            }

            // Logs the form as JSON through SetLoggingUI2 before confirmation. checkBox2's value
            // is passed before checkBox1's, matching the step-3 log built after a successful
            // submission.
            Step2KKLogUI step2LogUI = new Step2KKLogUI(payload.getEmail()
                    , payload.isOtherLimit()
                    , payload.getSelectedCard()
                    , payload.getWantedLimit()
                    , payload.getSubeNo()
                    , payload.getSelectedSalary()
                    , payload.getSelectedOdemeMetod()
                    , payload.getTokenID()
                    , selectedBank
                    , salaryReceiver
                    , StringUtil.yesNo(mCheckBox2.isChecked())
                    , StringUtil.yesNo(mCheckBox1.isChecked())
                    , mEmploymentCompanyInputLayout.getText()
                    , "KK"
                    , installmentSpinnerAdapter.getSelected());

            String jsonPayload = GsonUtil.getInstance().toJson(step2LogUI);
            new LoggingService.SetLoggingUI2(jsonPayload).execute();

            // The ConfirmEvent handler below continues the flow by fetching the form documents.
            FragmentUtil.showConfirmation(getFragmentManager(), this, keyValueHolder.getList(), 0);
        }
    }

    @Override
    public void onCameraRequested(String defaultMaxSize, TEBUploadView uploadView) {
        // defaultMaxSize comes from the upload view, whose limit is set by the GetFileMaxSize
        // handler.
        Intent intent = new Intent(getActivity(), UploadActivity.class);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0.5);
        intent.putExtra("type", AppConstants.CaptureMode.FIRST_OPEN_CAMERA.getCode());
        intent.putExtra("maxFileSize", defaultMaxSize);
        intent.putExtra("maxItem", 10);
        // Request code 1; the result comes back through onActivityResult. At most 10 items per
        // capture.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onGalleryRequested(String defaultMaxSize, TEBUploadView uploadView) {
        // Shows the progress wheel before opening the picker. The picker is launched only when the
        // host is MainActivity, limited to images, and its result returns through onImagesPicked.
        ViewAnimationUtils2.crossfadeViews(mContentView, mProgressWheel);
        dismissFocus();
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).accountsLauncher.launch(new PickVisualMediaRequest.Builder()
                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                    .build());
        }
    }

    public void onEventMainThread(PromiseEvent event) {
        // 20: initial data requests, 25: application form documents
        if (event.isSuccess(20)) {
            ViewAnimationUtils2.crossfadeViews(mProgressWheel, mContentView);
        } else if (event.isSuccess(25)) {
            // Resetting the chain state lets a repeated confirmation start again from the first
            // form and the first file.
            currentFileType = "pdf1";
            uploadIndex = 0;
            // The first form is sent with "-1" as the previous document id and index "1".
            uploadDocument("-1", "pdf1", String.valueOf(1));
        }
    }

    public void onEventMainThread(MusteriBasvuruService.DoKartBasvuru service) {
        // On success it logs step 3 with the same payload shape as step 2 and opens the
        // congratulations screen. A failed submission is not handled here.
        if (service.isSuccess()) {
            Step2KKLogUI step2LogUI = new Step2KKLogUI(payload.getEmail()
                    , payload.isOtherLimit()
                    , payload.getSelectedCard()
                    , payload.getWantedLimit()
                    , payload.getSubeNo()
                    , payload.getSelectedSalary()
                    , payload.getSelectedOdemeMetod()
                    , payload.getTokenID()
                    , selectedBank
                    , salaryReceiver
                    , StringUtil.yesNo(mCheckBox2.isChecked())
                    , StringUtil.yesNo(mCheckBox1.isChecked())
                    , mEmploymentCompanyInputLayout.getText()
                    , "KK"
                    , installmentSpinnerAdapter.getSelected());

            String jsonPayload = GsonUtil.getInstance().toJson(step2LogUI);
            new LoggingService.SetLoggingUI3(jsonPayload).execute();

            CongratulationsLauncher.startWithMessage(getActivity(), getString(R.string.your_credit_card_application_is_submitted));
        }
    }

    public void onEventMainThread(MusteriBasvuruService.GetBankaList service) {
        if (service.isSuccess()) {
            // Fills the bank spinner; selecting a bank then drives the bank-account view's
            // visibility.
            bankAdapter.setDataSet(service.getResult());
        }
    }

    public void onEventMainThread(MusteriBasvuruService.GetCustomerCompanyInfo service) {
        if (service.isSuccess()) {
            // Prefills the employer field; the user can still edit it before validation.
            mEmploymentCompanyInputLayout.setText(service.getResult());
        }
    }

    public void onEventMainThread(MusteriBasvuruService.GetFileMaxSize service) {
        if (service.isSuccess()) {
            // Both upload views receive the same limit, passed as a string.
            String maxSize = String.valueOf(service.getResult());
            mWorkingContractUploadView.setMaxFileSize(maxSize);
            mBankAccountUploadView.setMaxFileSize(maxSize);
        }
    }

    public void onEventMainThread(MusteriBasvuruService.GetGelirTurList service) {
        if (service.isSuccess()) {
            List<Referans> filteredList = new ArrayList<>();
            for (Referans item : service.getResult()) {
                // Items with code "3" are left out of the receiver spinner.
                if (!item.getKodu().equals("3")) filteredList.add(item);
            }
            receivingSellerAdapter.setDataSet(filteredList);
        }
    }

    public void onEventMainThread(MusteriBasvuruService.GetOdemeDonem service) {
        if (service.isSuccess()) {
            // Fills the installment spinner; its selection is read unchecked on continue and on
            // submit.
            installmentSpinnerAdapter.setDataSet(service.getResult());
        }
    }

    // Uploads both form PDFs, then each selected file in turn, then submits the application.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MusteriBasvuruService.UploadBelge service) {
        // Example with three files: the pdf1 success sends pdf2; the next success sends file 0
        // with "-1" and index "1", then file 1 and file 2 with the previous upload's id. Once
        // uploadIndex reaches 3, equal to the length, the application is submitted. With four
        // files, a ServiceRefreshEvent is posted before the fourth file (uploadIndex 3). A failed
        // upload ends the chain here, with no submission.
        if (service.isSuccess()) {
            if (currentFileType.contains("pdf")) {
                currentFileType = "image";
                uploadDocument("-1", "pdf2", String.valueOf(1));
            } else if (getActiveUploadView() != null && uploadIndex <= getActiveUploadView().filePaths.length - 1) {
                String path = getActiveUploadView().filePaths[uploadIndex];
                // The first file uses "-1" and ignores the pdf2 result; each later file passes the
                // id returned by the previous file's upload.
                String lastDocumentId = uploadIndex == 0 ? "-1" : String.valueOf(service.getResult());
                if (!lastDocumentId.equals("-1") && uploadIndex % 3 == 0)
                    EventBus.getDefault().post(new ServiceRefreshEvent());
                uploadDocument(lastDocumentId, path, String.valueOf(++uploadIndex));
            } else {
                submitCardApplication();
            }
        }
    }

    public void onEventMainThread(ConfirmEvent confirmEvent) {
        // Requests the pre-contract and consent documents with a fixed "0" argument. Promise.when
        // groups them under id 25, and the group's success reaches the PromiseEvent handler, which
        // starts the uploads. onPrepare hides the form while they load.
        Promise preContractPdf = new MusteriBasvuruService.GetCreditCardFormBelge(salaryDescription,
                selectedCard.getKodu(), String.valueOf(requestedLimit), paymentMethodCode, "0", statementEmail).execute();
        Promise cardConsentPdf = new MusteriBasvuruService.GetMobileCCForm("").execute();
        Promise.when(25, new ResponseCallback() {
            @Override
            public void onPrepare() {
                mProgressWheel.setVisibility(View.VISIBLE);
                mContentView.setVisibility(View.GONE);
            }
        }, preContractPdf, cardConsentPdf);
    }

    @OnClick(R.id.infoButton)
    public void paymentMethodInfoClicked() {
        // Shows the installment-payment explanation next to the installment spinner.
        DialogHelper.showMessageDialog(requireContext(), getString(R.string.installment_payment_info));
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.credit_card_application);
    }

    @Override
    public void onFilesReady(ArrayList<PreviewItem> previewItems, ArrayList<String> filePaths) {
        // Calls onServiceFailure before storing results, the same call used for an empty
        // selection. Preview items go to the session's pending request and, when an upload view is
        // active, into that view. Its filePaths array is what the upload chain walks through.
        onServiceFailure();
        Session.getInstance().getPendingRequest().setPreviewItems(previewItems);
        TEBUploadView uploadView = getActiveUploadView();
        if (uploadView != null) {
            uploadView.previewItems = previewItems;
            uploadView.filePaths = filePaths.toArray(new String[previewItems.size()]);
            uploadView.showPreviewState();
        }
    }

    @Override
    public void setupViews() {
        // Both upload views start hidden; the receiver selection decides which one appears.
        mBankAccountUploadView.setThinFontSize(14f);
        mWorkingContractUploadView.setClickListener(this);
        mBankAccountUploadView.setClickListener(this);

        mWorkingContractUploadView.setVisibility(View.GONE);
        mBankAccountUploadView.setVisibility(View.GONE);

        installmentSpinnerAdapter
                = new SpinnerAdapter<>(getActivity(), getString(R.string.installment_payment), new SpinnerAdapter.Getter<Referans>() {
            @Override
            public String getValue(Referans param) {
                return param.getTanimi();
            }
        });

        receivingSellerAdapter
                = new SpinnerAdapter<Referans>(getActivity(), getString(R.string.receives_salary), (param) -> getReferansName(param)) {
            @Override
            public void onItemSelected(Referans param) {
                salaryReceiver = param;
                if (selectedCard.getKodu().equals("4"))
                    mEmploymentCompanyInputLayout.setVisibility(View.GONE);

                if ("2".equals(param.getKodu())) {
                    mBankNameSpinner.setVisibility(View.VISIBLE);
                    mWorkingContractUploadView.setVisibility(View.GONE);
                    if (!isBankAccountRequired()) {
                        mBankAccountUploadView.setVisibility(View.VISIBLE);
                        return;
                    }
                } else {
                    mBankNameSpinner.setVisibility(View.GONE);
                    mWorkingContractUploadView.setVisibility(View.VISIBLE);
                }
                mBankAccountUploadView.setVisibility(View.GONE);
            }
        };

        mOdemeDonemSpinner.setAdapter(installmentSpinnerAdapter);
        mReceivingSellerSpinner.setAdapter(receivingSellerAdapter);
        mReceivingSellerSpinner.setOnItemSelectedListener(receivingSellerAdapter);

        bankAdapter = new SpinnerAdapter<EftBanka>(getActivity(), getString(R.string.bank), new SpinnerAdapter.Getter<EftBanka>() {
            @Override
            public String getValue(EftBanka param) {
                return param.getAdi();
            }
        }) {
            @Override
            public void onItemSelected(EftBanka item) {
                // With receiver "2", bank "0020" hides the bank-account view and any other bank
                // shows it. When the receiver is not "2", the view is left as it was.
                selectedBank = item;
                if (isBankAccountRequired()) {
                    mBankAccountUploadView.setVisibility(View.GONE);
                } else if (salaryReceiver != null && "2".equals(salaryReceiver.getKodu())) {
                    mBankAccountUploadView.setVisibility(View.VISIBLE);
                }
            }
        };

        mBankNameSpinner.setAdapter(bankAdapter);
        mBankNameSpinner.setOnItemSelectedListener(bankAdapter);

        // Each checkbox shows its text dialog only when it is checked; unchecking shows nothing.
        // Their state is read later at validation, upload and submission time.
        mCheckBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    DialogUtils.buildAlertDialog(
                            getActivity(),
                            getString(R.string.consent_for_use_of_my_personal_data), "", null);
                }
            }
        });

        mCheckBox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    DialogUtils.buildAlertDialog(
                            getActivity(),
                            getString(R.string.cbk_regulation), "", null);
                }
            }
        });
    }

    @Override
    public void onPreviewRequested(String defaultMaxItem, TEBUploadView uploadView) {
        // Opens a multi-shot preview of this upload view's items, replacing the current fragment
        // in the container.
        PreviewFragment previewFragment = new PreviewFragment();
        previewFragment.previewType = AppConstants.PreviewType.MultiShot;
        previewFragment.defaultCount = defaultMaxItem;
        previewFragment.previewItems = uploadView.previewItems;
        FragmentUtil.replaceFragmentRemovingPrevious(previewFragment, this, R.id.fragmentContainer,
                ((androidx.appcompat.app.AppCompatActivity) requireContext()).getSupportFragmentManager(), true);
    }

    @Override
    public void onPostSetup() {
        // Each result is handled by its own service handler above. The group id 20 only controls
        // hiding the form during loading and showing it again once all five succeed.
        Promise maxFileSize = new MusteriBasvuruService.GetFileMaxSize().execute();
        Promise bankList = new MusteriBasvuruService.GetBankaList().execute();
        Promise gelirTurList = new MusteriBasvuruService.GetGelirTurList().execute();
        Promise odemeDonemList = new MusteriBasvuruService.GetOdemeDonem().execute();
        Promise customerCompanyInfoList = new MusteriBasvuruService.GetCustomerCompanyInfo().execute();
        Promise.when(20, new ResponseCallback() {
            @Override
            public void onPrepare() {
                mContentView.setVisibility(View.GONE);
                mProgressWheel.setVisibility(View.VISIBLE);
            }
        }, maxFileSize, bankList, gelirTurList, odemeDonemList, customerCompanyInfoList);
    }

    /**
     * Label getter for the receiver spinner, showing each item's description.
     */
    private static String getReferansName(Referans referans) {
        return referans.getTanimi();
    }
}
