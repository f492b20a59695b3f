/*
 * A form row for attaching files: tapping the upload area while nothing is attached shows a
 * warning dialog, and its success callback opens a bottom sheet to choose gallery or camera.
 * Either choice clears the shared BitmapCache and forwards the request to the OnUploadListener,
 * with maxFileSize as its first argument. The host passes its activity result to onActivityResult,
 * which loads the preview items from the session, fills filePaths and switches to the preview
 * state. The change icon then resets everything to the empty state.
 */
package com.veldavo.mobile.kosova.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.analytics2.Session;

import com.veldavo.mobile.kosova.common.util.BitmapCache;
import com.veldavo.mobile.kosova.common.util.ColorUtils;
import com.veldavo.mobile.kosova.common.util.DialogUtils;
import com.veldavo.mobile.kosova.model.PreviewItem;
import com.veldavo.mobile.kosova.ui.dialog.ChooseFileBottomSheetWrapper;
import com.tebkos.TebMobile.R;

import styleable.StyleableAttrs;

import java.util.ArrayList;

public class TEBUploadView extends LinearLayout implements ChooseFileBottomSheetWrapper.FileActionListener {

    private LinearLayout previewLayout;
    private TextView titleView;
    private ImageView changeIcon;
    private float thinFontSize = 15;

    private OnUploadListener clickListener;
    private ChooseFileBottomSheetWrapper bottomSheet;

    public interface OnUploadListener {
        void onPreviewRequested(String type, TEBUploadView view);
        void onGalleryRequested(String type,TEBUploadView view);
        void onCameraRequested(String type,TEBUploadView view);
    }


    /**
     * filePath and filePaths both null mean nothing is attached; the upload and change clicks test
     * exactly this.
     */
    public String filePath;
    public String[] filePaths;

    // Attributes from XML
    private boolean largeTitle;
    private String selectedTitle;
    private String defaultTitle;
    /**
     * Passed to the listener; replaced by the XML value, which is null when the attribute is not
     * set.
     */
    private String maxFileSize="20";
    public Integer maxFileCount=10;
    public ArrayList<PreviewItem> previewItems;


    public TEBUploadView(Context context) {
        this(context, null);
    }

    public TEBUploadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public TEBUploadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attributes must be read first, since initViews uses defaultTitle and largeTitle for the
        // title.
        readAttributes(attrs);
        initViews(context);
    }

    /**
     * Package-level accessor so UploadSuccessCallback can open this view's bottom sheet.
     */
    static ChooseFileBottomSheetWrapper getBottomSheet(TEBUploadView view) {
        return view.bottomSheet;
    }

    private void onUploadClicked(View view) {
        // With a file already attached the upload area does nothing; the change icon must clear it
        // first.
        if (filePath == null && filePaths == null) {
            DialogUtils.buildAlertDialog(
                    getContext(),
                    getContext().getString(R.string.upload_warning),
                    getContext().getString(R.string.warning),
                    new UploadSuccessCallback(this)
            );

        }
    }

    private void onChangeClicked(View view) {
        if (filePath != null || filePaths != null)
            reset();
    }

    private void onPreviewClicked(View view) {
        if (clickListener != null){
            clickListener.onPreviewRequested(maxFileSize, this);
        }
    }

    private void reset() {
        // Clears the singleton cache, not just entries for this view.
        BitmapCache.getInstance().clear();
        filePath = null;
        previewItems = null;
        filePaths = null;
        titleView.setText(defaultTitle);
        // Title size goes back to the initViews value, and colour back to gray.
        titleView.setTextSize(largeTitle ? 16 : thinFontSize);
        titleView.setTextColor(ColorUtils.resolveColor(R.color.kosova_gray, getContext()));
        changeIcon.setImageResource(R.drawable.degistir_ikonu);
        changeIcon.setColorFilter(getResources().getColor(R.color.kosova_gray_button));
        previewLayout.setVisibility(View.GONE);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.custom_tebuploadview, this);
        final LinearLayout uploadLayout = (LinearLayout) findViewById(R.id.uploadLayout);
        previewLayout = (LinearLayout) findViewById(R.id.previewLayout);
        titleView = (TextView) findViewById(R.id.txtTitle);
        titleView.setText(defaultTitle);
        titleView.setTextSize(largeTitle ? 16 : thinFontSize);
        changeIcon = (ImageView) findViewById(R.id.degistirImageView);
        uploadLayout.setOnClickListener(this::onUploadClicked);
        changeIcon.setOnClickListener(this::onChangeClicked);
        previewLayout.setOnClickListener(this::onPreviewClicked);
        bottomSheet = new ChooseFileBottomSheetWrapper(context);
        bottomSheet.setActionListener(this);
    }

    private void readAttributes(AttributeSet attrs) {
        // Without attributes the field initialisers stay, so largeTitle is false here although the
        // XML default is true, and both titles are null.
        if (attrs == null) { // Return all defaults
            return;
        }

        TypedArray ta = null;
        try {
            ta = getContext().obtainStyledAttributes(attrs, StyleableAttrs.TEBUploadView);
            largeTitle = ta.getBoolean(0, true);
            selectedTitle = ta.getString(3);
            defaultTitle = ta.getString(4);
            maxFileSize=ta.getString(1);
            maxFileCount=ta.getInt(2,10);
        } finally {
            if (ta != null) {
                ta.recycle();
            }
        }
    }

    private void setSelected(String filePath) {
        this.filePath = filePath;
        titleView.setText(selectedTitle);
        // Unlike showPreviewState, this also forces the title size to 16.
        titleView.setTextSize(16);
        titleView.setTextColor(ColorUtils.resolveColor(R.color.kosova_yellow, getContext()));
        changeIcon.setImageResource(R.drawable.carpi);
        changeIcon.setColorFilter(getResources().getColor(R.color.kosova_yellow));
        previewLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGalleryRequested() {
        if (clickListener != null){
            BitmapCache.getInstance().clear();
            // The bottom sheet's choices are relayed only when a listener is set; otherwise the
            // cache is left as is too.
            clickListener.onGalleryRequested(maxFileSize, this);
        }
    }

    @Override
    public void onCameraRequested() {
        if (clickListener != null){
            BitmapCache.getInstance().clear();
            clickListener.onCameraRequested(maxFileSize, this);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 101 with data counts; requestCode is not checked.
        if (resultCode == 101 && data != null) {
            previewItems = Session.getInstance().getPendingRequest().getPreviewItems();

            // Drops one trailing item whose preview image is empty; the list must hold at least
            // one item before and after this step. For example, three items with an empty last one
            // leave two paths.
            if (previewItems.get(previewItems.size()-1).getPreviewImage().isEmpty()){
                previewItems.remove(previewItems.size()-1);
            }

            filePaths = new String[previewItems.size()];
            for (int i = 0; i < previewItems.size(); i++) {
                // All selection flags are cleared so that only the first item ends up selected
                // below.
                if (previewItems.get(i).getSelected())
                    previewItems.get(i).setSelected(false);
                filePaths[i] = previewItems.get(i).getPreviewImage();
            }

            previewItems.get(0).setSelected(true);
            showPreviewState();
        }

    }

    /**
     * Does not touch the text size, so a title left thin by reset stays thin.
     */
    public void showPreviewState(){
        titleView.setText(selectedTitle);
        titleView.setTextColor(ColorUtils.resolveColor(R.color.kosova_yellow, getContext()));
        changeIcon.setImageResource(R.drawable.carpi);
        changeIcon.setColorFilter(getResources().getColor(R.color.kosova_yellow));
        previewLayout.setVisibility(View.VISIBLE);
    }

    public void setClickListener(OnUploadListener listener) {
        this.clickListener = listener;
    }

    public void setMaxFileSize(String type) {
        this.maxFileSize = type;
    }

    public void setThinFontSize(float thinFontSize) {
        this.thinFontSize = thinFontSize;
        // Has a visible effect only while largeTitle is false.
        titleView.setTextSize(largeTitle ? 16 : thinFontSize);
    }
}
