/*
 * Offers photo or gallery in a title-less AlertDialog. showDialog stores a request code and shows
 * the dialog; each button passes that code to the single listener and then dismisses. setListener
 * must be called before any button is tapped, because both handlers call listener directly.
 */
package com.veldavo.mobile.kosova.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tebkos.TebMobile.R;

public class ChooseFileDialogWrapper {


    AlertDialog dialog;
    FileTypeListener listener;
    Integer requestCode;

    public ChooseFileDialogWrapper(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_choose_file_type, null, false);
        this.dialog = new AlertDialog.Builder(context).setView(view).create();
        ButterKnife.bind(this, view);

        // Requested before the dialog is ever shown, which Window requires for feature requests.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void setListener(FileTypeListener listener) {
        this.listener = listener;
    }

    /**
     * The stored code is overwritten on each call, so a tap reports the code from the latest
     * showDialog.
     */
    public void showDialog(Integer requestCode) {
        this.requestCode = requestCode;
        dialog.show();
    }

    @OnClick(R.id.takePhotoButton)
    public void onFirstButtonClicked() {
        listener.onPhotoChosen(requestCode);
        dialog.dismiss();
    }

    @OnClick(R.id.chooseFromGalleryButton)
    public void onSecondButtonClicked() {
        listener.onGalleryChosen(requestCode);
        dialog.dismiss();
    }

    public interface FileTypeListener {
        void onPhotoChosen(Integer requestCode);

        void onGalleryChosen(Integer requestCode);
    }
}
