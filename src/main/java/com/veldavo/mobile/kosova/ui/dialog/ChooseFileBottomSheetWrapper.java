/*
 * Shows a bottom sheet offering camera, gallery or cancel. Each choice button notifies two
 * optional listeners, PhotoResultListener with requestCode first and then FileActionListener, and
 * dismisses the sheet afterwards. Cancel only dismisses. actionListener has a setter, while
 * photoListener and requestCode are package-visible fields assigned directly.
 */
package com.veldavo.mobile.kosova.ui.dialog;

import android.content.Context;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tebkos.TebMobile.R;

public class ChooseFileBottomSheetWrapper {

    private BottomSheetDialog dialog;

    FileActionListener actionListener;

    PhotoResultListener photoListener;

    Integer requestCode;

    public ChooseFileBottomSheetWrapper(Context context) {
        dialog = new BottomSheetDialog(context);
        dialog.setContentView(R.layout.choose_file_bottomsheet_contentview);
        // Binds against the dialog after setContentView, so the buttons already exist when the
        // handlers are wired.
        ButterKnife.bind(this, dialog);
    }

    public void setActionListener(FileActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void show() {
        dialog.show();
    }

    @OnClick(R.id.cancelButton)
    public void onDismissClicked() {
        dialog.dismiss();
    }

    @OnClick(R.id.takePhotoButton)
    public void onFirstButtonClicked() {
        // The null checks make either listener optional, and both are called when both are set.
        if (photoListener != null) {
            photoListener.onPhotoChosen(requestCode);
        }

        if (actionListener != null) {
            actionListener.onCameraRequested();
        }

        dialog.dismiss();
    }

    @OnClick(R.id.chooseFromGalleryButton)
    public void onSecondButtonClicked() {
        // Same order as the camera button: photo listener with requestCode first, then the action
        // listener, then dismiss.
        if (photoListener != null) {
            photoListener.onGalleryChosen(requestCode);
        }

        if (actionListener != null) {
            actionListener.onGalleryRequested();
        }

        dialog.dismiss();
    }


    public interface FileActionListener {

        void onCameraRequested();

        void onGalleryRequested();

    }

    public interface PhotoResultListener {

        void onPhotoChosen(Integer requestCode);

        void onGalleryChosen(Integer requestCode);
    }

}
