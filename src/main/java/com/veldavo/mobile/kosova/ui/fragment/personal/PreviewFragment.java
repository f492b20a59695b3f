/*
 * Shows a document preview as a PDF, a single image or a grid of images, depending on public
 * fields the caller sets before the fragment appears. setupViews reads previewType to add a print
 * or share toolbar action and a title, and for image types it decodes Base64 images into the photo
 * view. For a Callable serviceMode, onPostSetup runs service; its string result reaches the first
 * onEventMainThread and is Base64-decoded into the PDF viewer, and the bytes are kept for sharing.
 * The print action asks for an email and sends it with AccountStatementService.sendBelge, and the
 * reply reaches the second onEventMainThread. dismissFocus shows the progress wheel and
 * onServiceFailure hides it, on success paths as well as failures.
 */
package com.veldavo.mobile.kosova.ui.fragment.personal;

import app.ui.base.BaseFragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.chrisbanes.photoview.PhotoView;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.common.util.BitmapCache;
import com.veldavo.mobile.kosova.common.util.BitmapUtils;
import com.veldavo.mobile.kosova.common.util.CongratulationsLauncher;
import com.veldavo.mobile.kosova.model.PreviewItem;
import com.veldavo.mobile.kosova.service.core.BaseService;
import com.veldavo.mobile.kosova.tebservice.service.AccountStatementService;
import com.veldavo.mobile.kosova.ui.dialog.TypeEmailDialogWrapper;
import com.veldavo.mobile.sdk.adapter.MultiPictureGVAdapter;
import com.veldavo.mobile.sdk.util.IntentUtil;
import com.tebkos.TebMobile.R;

import app.analytics2.AppConstants.FunctionKind;
import app.analytics2.AppConstants.PreviewType;

import java.util.ArrayList;

public class PreviewFragment extends BaseFragment implements TypeEmailDialogWrapper.EmailListener {

    @BindView(R.id.pdfViewer)
    PDFView pdfViewer;
    @BindView(R.id.progressBar)
    ProgressWheel progressBar;
    @BindView(R.id.imageShower)
    PhotoView imageShower;
    @BindView(R.id.previewGridView)
    GridView mPreviewGridView;

    /**
     * Set only by displayPdf; onShareClick passes exactly these bytes on.
     */
    private byte[] pdfBytes;

    public PreviewType previewType = null;
    /**
     * Definable by default; only Callable makes onPostSetup execute service, so service must be
     * set in that case.
     */
    public FunctionKind serviceMode = FunctionKind.Definable;

    public String defaultCount = "6";
    public BaseService<String> service;
    public String fileName;
    public String imagePath = null;

    public ArrayList<PreviewItem> previewItems;

    private MultiPictureGVAdapter gridAdapter;

    @Override
    public void readArguments(Bundle b) {
    }

    @Override
    public View onCreateView(LayoutInflater inf, ViewGroup vgRoot, Bundle b) {
        return createView(inf, vgRoot, b, R.layout.fragment_preview_file);
    }

    @Override
    public void dismissFocus() {
        super.dismissFocus();
        progressBar.setVisibility(View.VISIBLE);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(BaseService<String> res) {
        onServiceFailure();
        // The wheel is hidden before the success check, so a failed or empty result leaves neither
        // a spinner nor a PDF on screen.
        if (!res.isSuccess() || (res.getResult() == null)) return;
        String base64 = res.getResult();
        displayPdf(base64);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(AccountStatementService.sendBelge res) {
        onServiceFailure();
        if (res.isSuccess()) {
            // The message depends on previewType: Visa gets the visa text, and every other type
            // gets the no-debt text.
            CongratulationsLauncher.startWithMessage(previewType == PreviewType.Visa ? requireActivity() : requireActivity(), getString(previewType == PreviewType.Visa ? R.string.visa_successfully_sent : R.string.no_dept_successfully_sent));
        }
    }

    @Override
    public void setupViews() {
        if (this.previewType == PreviewType.Visa || this.previewType == PreviewType.ForNoDept) {
            addActionIcon(R.drawable.ic_printer_white, this::onPrintClick);
        }
        if ((this.previewType == PreviewType.Receipt || this.previewType == PreviewType.Statement) && this.fileName != null) {
            addActionIconWithParams(R.drawable.share_icon, 28, 28, this::onShareClick);
        }
        // The title is chosen by checking the types in order; a null type or any type not listed,
        // such as PreviewFile or MultiShot, gets the generic preview title.
        setToolbarTitle(getString(previewType == PreviewType.Visa ? R.string.personal_information_title_visa_confirmation : previewType == PreviewType.ForNoDept ? R.string.personal_information_title_confirmation_for_no_debts : previewType == PreviewType.Receipt ? R.string.transaction_details : previewType == PreviewType.Statement ? R.string.credit_card_statement_fragment_title : R.string.preview_upper_case ));

        if (this.previewType == PreviewType.PreviewFile && this.imagePath != null) {
            Bitmap bitmap = BitmapUtils.decodeBase64(this.imagePath);
            // Size in kilobytes: for example, 20,000,000 bytes gives 19531.25, which is above
            // 16383, so the image is decoded again through decodeBase64Scaled.
            double bytes = bitmap.getByteCount() / 1024.0;
            if (bytes > 16383) {
                bitmap = BitmapUtils.decodeBase64Scaled(this.imagePath);
            }
            onServiceFailure();

            pdfViewer.setVisibility(View.GONE);
            imageShower.setVisibility(View.VISIBLE);
            imageShower.setImageBitmap(bitmap);
        }
        if (this.previewType == PreviewType.MultiShot && previewItems != null) {
            onServiceFailure();
            // The first item is shown large, the grid lists every item, and tapping one swaps the
            // large image through onPreviewItemClick.
            Bitmap bitmap = BitmapUtils.decodeBase64(previewItems.get(0).getPreviewImage());
            imageShower.setImageBitmap(bitmap);
            pdfViewer.setVisibility(View.GONE);
            imageShower.setVisibility(View.VISIBLE);

            mPreviewGridView.setVisibility(View.VISIBLE);

            gridAdapter = new MultiPictureGVAdapter(getContext(), previewItems, false);
            mPreviewGridView.setAdapter(gridAdapter);
            mPreviewGridView.setOnItemClickListener(this::onPreviewItemClick);
        }
    }

    @Override
    public void onPostSetup() {
        if (serviceMode == FunctionKind.Callable) {
            service.execute();
        }
    }

    @Override
    public void onEmailEntered(String email) {
        // Shows the progress wheel until the sendBelge reply reaches onEventMainThread.
        dismissFocus();
        new AccountStatementService.sendBelge(email).execute();
    }

    @Override
    public void onServiceFailure() {
        progressBar.setVisibility(View.GONE);
    }

    private void displayPdf(String base64) {
        pdfBytes = Base64.decode(base64, Base64.DEFAULT);
        pdfViewer
                .fromBytes(pdfBytes)
                .enableSwipe(true)
                .enableDoubletap(true)
                .enableAnnotationRendering(true)
                .onError(this::onPdfLoadError)
                .load();
    }

    private void onPdfLoadError(Throwable err) {
        pdfViewer.setVisibility(View.GONE);
    }

    private void onPrintClick(View v) {
        TypeEmailDialogWrapper dialog = new TypeEmailDialogWrapper(requireContext());
        dialog.setListener(this);
        dialog.show();
    }

    private void onShareClick(View v) {
        IntentUtil.sharePdf(getContext(), pdfBytes, fileName, "");
    }

    private void onPreviewItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Takes the bitmap from BitmapCache by the item's key instead of decoding its Base64
        // again, then marks the tapped cell as selected.
        Bitmap bitmap = BitmapCache.getInstance().get(previewItems.get(i).getKey());
        imageShower.setImageBitmap(bitmap);
        gridAdapter.selectCurrentItem(i);
    }
}
