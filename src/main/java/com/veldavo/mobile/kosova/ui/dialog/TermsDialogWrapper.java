package com.veldavo.mobile.kosova.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tebkos.TebMobile.R;

/**
 * Wraps dialog_terms in an AlertDialog. Callers read the public declined flag after the dialog
 * closes.
 */
public class TermsDialogWrapper {
    private Activity activity;
    @BindView(R.id.closeModal)
    RelativeLayout closeModal;
    @BindView(R.id.acceptButton)
    public Button acceptButton;
    @BindView(R.id.termsText)
    TextView termsText;


    public boolean declined = false;
    public AlertDialog dialog;

    /**
     * Keeps whatever terms text the layout defines.
     */
    public TermsDialogWrapper(Activity activity){
        this.activity = activity;
        View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_terms,null,false);
        dialog = new AlertDialog.Builder(activity)
                .setView(dialogView)
                .create();
        ButterKnife.bind(this,dialogView);
    }

    /**
     * Same as above, but replaces the terms text with Text.
     */
    public TermsDialogWrapper(Activity activity, String Text){
        this.activity = activity;
        View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_terms,null,false);
        dialog = new AlertDialog.Builder(activity)
                .setView(dialogView)
                .create();
        ButterKnife.bind(this,dialogView);
        termsText.setText(Text);
    }

    /**
     * Resets declined to false before showing. Gravity is set after show(), when the window
     * exists, docking it at the bottom.
     */
    public void showDialog(){
        declined = false;
        dialog.show();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    @OnClick(R.id.acceptButton)
    public void acceptButtonEvent(){
        // The accept button clears the flag, and closeModal sets it.
        declined = false;
        dialog.dismiss();
    }

    /**
     * Sets declined to true and keeps the default window gravity, unlike showDialog.
     */
    public void showAcceptDialog(){
        declined = true;
        dialog.show();
    }

    @OnClick(R.id.closeModal)
    public void closeDialogEvent(){
        declined = true;
        dialog.dismiss();
    }



}
