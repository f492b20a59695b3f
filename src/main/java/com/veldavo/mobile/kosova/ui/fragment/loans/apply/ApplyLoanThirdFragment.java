/*
 * Collects the documents for the third step of a loan application, then uploads them one at a time
 * and submits the application. Three upload views get files from the camera (through
 * UploadActivity) or the photo picker (through MainActivity's launchers and GalleryFileLoader
 * threads), and pendingUploadView remembers which view receives the result. The continue button
 * validates, logs and shows a confirmation, and the ConfirmEvent handler then requests
 * GetPaymentPlan and GetPreAggrement together. Their combined promise event 29 starts an upload
 * chain in which each UploadBelge success event sends the next document until DoApplyLoan is
 * executed. Every step reads the same payloadData.
 */
package com.veldavo.mobile.kosova.ui.fragment.loans.apply;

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

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.common.util.BitmapCache;
import com.veldavo.mobile.kosova.common.util.CongratulationsLauncher;
import com.veldavo.mobile.kosova.common.util.DialogUtils;
import com.veldavo.mobile.kosova.common.util.FragmentUtil;
import com.veldavo.mobile.kosova.common.util.ViewAnimationUtils2;
import com.veldavo.mobile.kosova.model.KeyValueHolder;
import com.veldavo.mobile.kosova.model.LoanPayloadData;
import com.veldavo.mobile.kosova.model.PreviewItem;
import com.veldavo.mobile.kosova.model.Step3LogUI;
import com.veldavo.mobile.kosova.service.event.ServiceRefreshEvent;
import com.veldavo.mobile.kosova.service.promise.Promise;
import com.veldavo.mobile.kosova.service.promise.PromiseEvent;
import com.veldavo.mobile.kosova.tebservice.service.KrediIslemService;
import com.veldavo.mobile.kosova.tebservice.service.LoggingService;
import com.veldavo.mobile.kosova.tebservice.service.MusteriBasvuruService;
import com.veldavo.mobile.kosova.ui.activity.common.UploadActivity;
import com.veldavo.mobile.kosova.ui.activity.customer.MainActivity;
import com.veldavo.mobile.kosova.ui.fragment.personal.PreviewFragment;
import com.veldavo.mobile.kosova.widget.TEBUploadView;
import com.veldavo.mobile.sdk.util.GsonUtil;
import com.veldavo.mobile.sdk.util.NumberUtil;
import com.tebkos.TebMobile.R;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import events.ConfirmEvent;

import com.veldavo.mobile.kosova.ui.fragment.creditcards.more.GalleryFileLoader;

import org.greenrobot.eventbus.ThreadMode;

public class ApplyLoanThirdFragment extends BaseFragment implements TEBUploadView.OnUploadListener, GalleryFileLoader.Callback {

    /**
     * View that started the latest camera or gallery request; onActivityResult and onFilesReady
     * deliver files to it, so it has to be set before either runs.
     */
    TEBUploadView pendingUploadView;

    @BindView(R.id.workingContractUploadView)
    TEBUploadView mWorkingContractUploadView;
    @BindView(R.id.bankAccountUploadView)
    TEBUploadView mBankAccountUploadView;
    @BindView(R.id.otherDocumentsUploadView)
    TEBUploadView mOtherDocumentsUploadView;
    @BindView(R.id.continueButton)
    Button mContinueButton;
    @BindView(R.id.progressBar)
    ProgressWheel mProgressWheel;
    @BindView(R.id.contentView)
    View mContentView;


    /**
     * Upload-chain state, rebuilt on each promise event 29. documentTypes holds two leading
     * entries, payment and preaggrement, followed by one type per file, so documentTypes.get(i +
     * 2) is the type of documentFiles.get(i).
     */
    private List<String> documentTypes = new ArrayList<>();
    private List<String> documentFiles = new ArrayList<>();
    /**
     * currentIndex is the next position in documentFiles to send, sameTypeCount counts consecutive
     * files of currentType sent so far, and currentType is the type of the upload in flight.
     */
    private int currentIndex = 0;
    private int sameTypeCount = 1;
    private String currentType = "";

    LoanPayloadData payloadData;

    public ApplyLoanThirdFragment() {}

    /** The payload is also kept in the arguments, from which a fragment that Android recreates reads it. */
    public ApplyLoanThirdFragment(LoanPayloadData _payloadData) {
        this.payloadData = _payloadData;
        Bundle args = new Bundle();
        args.putString("payloadData", GsonUtil.getInstance().toJson(_payloadData));
        setArguments(args);
    }


    @Override
    public String getToolbarTitle() {
        return getResources().getString(R.string.loan_application_fragment_title);
    }

    @Override
    public void readArguments(Bundle bundle) {
        // The argument is read only when the field is still empty, which is the case when the
        // no-argument constructor was used.
        if (payloadData == null)
            payloadData = GsonUtil.getInstance().fromJson(bundle.getString("payloadData"), LoanPayloadData.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState, R.layout.fragment_apply_loan_third);
    }

    @Override
    public void setupViews() {
        mWorkingContractUploadView.setClickListener(this);
        mBankAccountUploadView.setClickListener(this);
        mOtherDocumentsUploadView.setClickListener(this);
        // Bank code 0020 hides the bank-account view; validateDocuments and
        // isBankAccountNotRequired apply the same test, so all three must stay in step.
        mBankAccountUploadView.setVisibility(payloadData.getBankkod().equals("0020") ? View.GONE : View.VISIBLE);

    }

    @Override
    public void onPostSetup() {
        // Shows the progress wheel in place of the content until the GetFileMaxSize handler swaps
        // them back.
        ViewAnimationUtils2.crossfadeViews(mContentView, mProgressWheel);
        new MusteriBasvuruService.GetFileMaxSize().execute();
    }

    @OnClick(R.id.continueButton)
    public void continueButtonClicked() {
        // Nothing is logged or confirmed while a required document is missing.
        if (!validateDocuments()) return;

        Step3LogUI contentUI = new Step3LogUI(
                payloadData.getEmploymentSector(),
                payloadData.getEmail(),
                payloadData.getCrkIzinEH(),
                payloadData.getPzrIzinEH(),
                payloadData.getPurposeOfLoan(),
                payloadData.getSelectedSalaryType(),
                payloadData.getSalaryAmount(),
                payloadData.getSelectedBank(),
                payloadData.getTokenID(),
                payloadData.getMaturity(),
                payloadData.getCurrentRequestAmount(),
                payloadData.getCloseActiveLoanEH(),
                payloadData.getCalculatedOranResult(),
                payloadData.getSelectedKredi());

        String contentJson = GsonUtil.getInstance().toJson(contentUI);
        new LoggingService.SetLoggingUI3(contentJson).execute();
        BitmapCache.getInstance().clear();

        // Rows for the confirmation dialog: amounts are formatted as EUR and rates with two
        // decimals, so a yearly rate of 5.5 shows as "5.50 %".
        KeyValueHolder keyValueHolder = new KeyValueHolder()
                .add(getString(R.string.amount), NumberUtil.formatCurrency(payloadData.getCurrentRequestAmount().doubleValue(), "EUR"))
                .add(getString(R.string.maturity),String.valueOf(payloadData.getMaturity()))
                .add(getString(R.string.interest_rate_percent_year),String.format("%.2f %%",payloadData.getCalculatedOranResult().getYearFaizOran()))
                .add(getString(R.string.installment_amount),NumberUtil.formatCurrency(payloadData.getCalculatedOranResult().getTaksitTutar().doubleValue(), "EUR"))
                .add(getString(R.string.administrative_expenses),NumberUtil.formatCurrency(payloadData.getCalculatedOranResult().getKullandirimUcreti().doubleValue(), "EUR"))
                .add(getString(R.string.effective_interest_yearly),String.format("%.2f %%",payloadData.getCalculatedOranResult().getEtkinFaizOran()))
                .add(getString(R.string.total_repayment_amount),NumberUtil.formatCurrency(payloadData.getCalculatedOranResult().getTopTutar().doubleValue(), "EUR"))
                .add(getString(R.string.loan_purpose),payloadData.getPurposeOfLoan().getTanimi())
                .add(getString(R.string.sector_of_employment),payloadData.getEmploymentSector().getTanimi())
                .add(getString(R.string.monthly_salary),NumberUtil.formatCurrency(payloadData.getSalaryAmount(), "EUR"))
                .add(getString(R.string.receives_salary),payloadData.getSelectedSalaryType().getTanimi())
                .add(getString(R.string.receiving_salary_bank),payloadData.getSelectedBank().getAdi())
                .add(getString(R.string.receivers_email),payloadData.getEmail());

        FragmentUtil.showConfirmation(getFragmentManager(), this, keyValueHolder.getList(), 0);
    }

    private boolean validateDocuments() {
        boolean result = false;

        // Working-contract files are always required, bank-account files unless the bank code is
        // 0020, and other documents are optional; a null filePaths array counts as no selection.
        if (mWorkingContractUploadView.filePaths == null||
                (!payloadData.getBankkod().equals("0020") && mBankAccountUploadView.filePaths == null)
        ) {
            DialogUtils.createMessageDialogText(getActivity(), getString(R.string.new_file_selection_error));
        } else {
            result = true;
        }

        return result;
    }

    @Override
    public void onCameraRequested(String maxFileSize, TEBUploadView uploadView) {
        // Remembered so onActivityResult can route the UploadActivity result (request code 1)
        // back to this view.
        pendingUploadView = uploadView;
        // Passes the size limit and the view's maxFileCount to UploadActivity, whose result
        // returns to onActivityResult under request code 1.
        Intent intent = new Intent(getActivity(), UploadActivity.class);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0.5);
        intent.putExtra("type", AppConstants.CaptureMode.FIRST_OPEN_CAMERA.getCode());
        intent.putExtra("maxFileSize", maxFileSize);
        intent.putExtra("maxItem", uploadView.maxFileCount);

        startActivityForResult(intent, 1);
    }

    @Override
    public void onGalleryRequested(String maxFileSize, TEBUploadView uploadView) {
        // The progress wheel is undone by processSelectedFiles on an empty pick, or by
        // onFilesReady.
        ViewAnimationUtils2.crossfadeViews(mContentView, mProgressWheel);
        dismissFocus();
        // The picker launchers live on MainActivity, so with any other host nothing is launched
        // and pendingUploadView keeps its old value.
        if (getActivity() instanceof MainActivity) {

            // A view allowing exactly 5 files uses cardsLauncher, any other count uses
            // accountsLauncher; the request limits the picker to images.
            pendingUploadView = uploadView;
            (uploadView.maxFileCount == 5 ? ((MainActivity) getActivity()).cardsLauncher : ((MainActivity) getActivity()).accountsLauncher)
                    .launch(new PickVisualMediaRequest.Builder()
                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                    .build());
        }
    }


    @Override
    public void onImagesPicked(List<Uri> fileList) {
        // The base class handles the pick first, then the URIs are loaded into this fragment's
        // pending view.
        super.onImagesPicked(fileList);
        processSelectedFiles(fileList);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results without data are ignored; otherwise pendingUploadView parses them, whatever the
        // request code.
        if (data != null) {
            pendingUploadView.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void processSelectedFiles(List fileList) {
        // An empty pick restores the content view here because no loader will run to do it; the
        // loop below then does nothing.
        if (fileList.isEmpty()) {
            ViewAnimationUtils2.crossfadeViews(mProgressWheel, mContentView);
            dismissFocus();
        }
        ArrayList<PreviewItem> previewItems = new ArrayList<>();
        ArrayList<String> filePaths = new ArrayList<>();

        for (Uri uri : (List<Uri>) fileList) {
            // One background thread per picked image; all threads share the same previewItems and
            // filePaths lists, get the total count, and report back through this fragment's
            // onFilesReady.
            new Thread(new GalleryFileLoader(getActivity(), getContext(), mProgressWheel, mContentView, uri, previewItems, filePaths, this, fileList.size())).start();
        }

    }


    @SuppressWarnings("unused")
    public void onEventMainThread(PromiseEvent promiseEvent) {
        // 29 matches the id given to Promise.when in the ConfirmEvent handler, so this runs once
        // both grouped requests succeed.
        if (promiseEvent.isSuccess(29)) {
            currentIndex = 0;
            sameTypeCount = 1;
            documentTypes.clear();
            documentFiles.clear();
            // The two leading types are uploaded by name with no file behind them, which shifts
            // each file's type two slots to the right of its file.
            documentTypes.add("payment");
            documentTypes.add("preaggrement");

            // Work files come first and cannot be null here, because validateDocuments required
            // them.
            documentFiles.addAll(Arrays.asList(mWorkingContractUploadView.filePaths));
            for (int i = 0; i < documentFiles.size(); i++) {
                documentTypes.add("work");
            }

            if (!isBankAccountNotRequired()) {
                documentFiles.addAll(Arrays.asList(mBankAccountUploadView.filePaths));
                for (int i = 0; i < mBankAccountUploadView.filePaths.length; i++) {
                    documentTypes.add("bank");
                }
            }

            // Other documents are optional, so a null array adds nothing.
            if (mOtherDocumentsUploadView.filePaths != null) {
                documentFiles.addAll(Arrays.asList(mOtherDocumentsUploadView.filePaths));
                for (int i = 0; i < mOtherDocumentsUploadView.filePaths.length; i++) {
                    documentTypes.add("other");
                }
            }

            currentType = documentTypes.get(0);
            // Starts the chain: the string payment is sent as the document name, with file id -1
            // and count 1.
            uploadDocument("-1", documentTypes.get(0), "1");
        }
    }


    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(KrediIslemService.UploadBelge uploadImage) {
        // A failed upload ends the chain; no further request is sent.
        if (uploadImage.isSuccess()) {
            // After payment, preaggrement is sent the same way, and its success then falls through
            // to the file steps below.
            if(currentType.contains("payment")) {
                currentType = documentTypes.get(1);
                uploadDocument("-1", currentType, "1");
                return;
            }

            // Once currentIndex passes the last file, everything has been sent and the application
            // is submitted.
            if (currentIndex > documentFiles.size() - 1) {
                submitLoanApplication();
                return;
            }

            String fileName = documentFiles.get(currentIndex);

            // Example with two work files and one bank file: types [payment, preaggrement, work,
            // work, bank], files [w1, w2, b1]. At index 0 preaggrement differs from work, giving
            // count 1 and id -1; at index 1 work repeats, giving count 2 and the previous upload's
            // result as id; at index 2 bank differs, resetting to count 1; at index 3 the chain
            // submits.
            if (currentType.equals(documentTypes.get(currentIndex + 2))) {
                sameTypeCount++;
            } else {
                sameTypeCount = 1;
            }
            // "-1" marks the first file of a document type
            String fileID = sameTypeCount == 1 ? "-1" : String.valueOf(uploadImage.getResult());
            // A ServiceRefreshEvent is posted when a repeated-type file is sent at an index that
            // is a multiple of 3; currentIndex is tested before it is incremented.
            if (!fileID.equals("-1") && currentIndex % 3 == 0) {
                EventBus.getDefault().post(new ServiceRefreshEvent());
            }
            // currentType must change before uploadDocument, which reads it as the type of the
            // file being sent.
            currentType = documentTypes.get(currentIndex + 2);
            currentIndex++;
            uploadDocument(fileID, fileName, String.valueOf(sameTypeCount));
        }
    }

    private void uploadDocument(String fileID, String documentFileName, String count) {
        // The type sent is the field currentType, not a parameter, so callers set it first.
        new KrediIslemService.UploadBelge(documentFileName, fileID, count, currentType, payloadData.getBankkod()).execute();
    }

    private void submitLoanApplication() {
        // The selected loan's kriter2 is sent only when closing an active loan is chosen (E);
        // otherwise an empty string is sent.
        String closeLoanKriter = payloadData.getCloseActiveLoanEH().equals("E") ? payloadData.getSelectedKredi().getKriter2() : "";
        new KrediIslemService.DoApplyLoan(
                "TK",
                payloadData.getSalaryAmount(),
                payloadData.getSelectedSalaryType().getKodu(),
                payloadData.getBankkod(),
                payloadData.getPzrIzinEH(),
                payloadData.getCrkIzinEH(),
                payloadData.getEmail(),
                payloadData.getEmploymentSector().getKriter2(),
                payloadData.getCloseActiveLoanEH(),
                closeLoanKriter,
                payloadData.getSubeNo()).execute();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(KrediIslemService.DoApplyLoan applyLoan) {
        // On success the payload is logged as step four and the congratulations screen opens; a
        // failure does nothing here.
        if (applyLoan.isSuccess()) {
            // success
            Step3LogUI contentUI = new Step3LogUI(
                    payloadData.getEmploymentSector(), payloadData.getEmail(),
                    payloadData.getCrkIzinEH(), payloadData.getPzrIzinEH(), payloadData.getPurposeOfLoan(),
                    payloadData.getSelectedSalaryType(), payloadData.getSalaryAmount(), payloadData.getSelectedBank(),
                    payloadData.getTokenID(), payloadData.getMaturity(), payloadData.getCurrentRequestAmount(),
                    payloadData.getCloseActiveLoanEH(), payloadData.getCalculatedOranResult(), payloadData.getSelectedKredi());


            // Send contentUI
            String contentJson = GsonUtil.getInstance().toJson(contentUI);
            new LoggingService.SetLoggingUI4(contentJson).execute();

            CongratulationsLauncher.startWithMessage(getActivity(), getString(R.string.your_loan_is_submitted));
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(MusteriBasvuruService.GetFileMaxSize maxItemSize) {
        // The content stays hidden behind the progress wheel unless this request succeeds.
        if (maxItemSize.isSuccess()) {
            ViewAnimationUtils2.crossfadeViews(mProgressWheel, mContentView);

            // All three views get the same limit, as a string.
            String size = String.valueOf(maxItemSize.getResult());
            mWorkingContractUploadView.setMaxFileSize(size);
            mBankAccountUploadView.setMaxFileSize(size);
            mOtherDocumentsUploadView.setMaxFileSize(size);

        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(ConfirmEvent confirmEvent) {
        // Both requests start at once; Promise.when groups them under id 29, which the
        // PromiseEvent handler above waits for, and onPrepare hides the content in the meantime.
        Promise paymentPlanPromise = new KrediIslemService.GetPaymentPlan(payloadData.getSubeNo()).execute();
        Promise preAgreementPromise = new KrediIslemService.GetPreAggrement(payloadData.getSubeNo()).execute();
        Promise.when(29, new ResponseCallback() {
            @Override
            public void onPrepare() {
                mProgressWheel.setVisibility(View.VISIBLE);
                mContentView.setVisibility(View.GONE);
            }
        }, paymentPlanPromise, preAgreementPromise);
    }


    @Override
    public void onPreviewRequested(String maxFileSize, TEBUploadView uploadView) {
        // Preview requested, launch PreviewFragment
        PreviewFragment fragment = new PreviewFragment();
        // The view's maximum file size is passed as defaultCount, and the preview shows the view's
        // current items.
        fragment.previewType = AppConstants.PreviewType.MultiShot;
        fragment.defaultCount = maxFileSize;
        fragment.previewItems = uploadView.previewItems;

        FragmentUtil.replaceFragmentRemovingPrevious(fragment, this, R.id.fragmentContainer, ((AppCompatActivity) requireContext()).getSupportFragmentManager(), true);


    }

    @Override
    public void onFilesReady(ArrayList<PreviewItem> previewItems, ArrayList<String> filePaths) {
        dismissFocus();
        // The selected items are also stored on the session's pending request.
        Session.getInstance().getPendingRequest().setPreviewItems(previewItems);
        if (pendingUploadView != null) {

            pendingUploadView.previewItems = previewItems;
            // Assignment replaces the view's whole selection rather than adding to it; the toArray
            // size hint comes from previewItems.
            pendingUploadView.filePaths = filePaths.toArray(new String[previewItems.size()]);

            pendingUploadView.showPreviewState();
        }
    }

    private boolean isBankAccountNotRequired() {
        return payloadData.getBankkod().equals("0020");
    }
}
