/*
 * Asks for English or Albanian in a title-less dialog. The okay button sends the language,
 * together with the PreviewType given at construction, to the listener and then dismisses; close
 * only dismisses. The type comes back unchanged, so the listener can tell which preview asked.
 * setListener must be called before okay is tapped.
 */
package com.veldavo.mobile.kosova.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;

import app.analytics2.AppConstants;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tebkos.TebMobile.R;

public class ChooseLanguageDialogWrapper {

    @BindView(R.id.englishRadioButton)
    RadioButton englishRadioButton;

    AppConstants.PreviewType callback;


    AlertDialog dialog;
    LanguageSelectionListener listener;

    public ChooseLanguageDialogWrapper(Context context, AppConstants.PreviewType type) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_choose_language, null, false);
        this.dialog = new AlertDialog.Builder(context).setView(view).create();
        ButterKnife.bind(this, view);
        this.callback = type;

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void setListener(LanguageSelectionListener languageSelectionListener) {
        this.listener = languageSelectionListener;
    }

    public void show() {
        dialog.show();
    }

    @OnClick(R.id.closeButton)
    public void onCloseClicked() {
        dialog.dismiss();
    }

    @OnClick(R.id.okayButton)
    public void onViewClicked() {
        AppConstants.Language lang = null;
        // Only the English button is checked here, so any other state, including nothing selected,
        // yields Albanian.
        if (englishRadioButton.isChecked()) {
            lang = AppConstants.Language.English;
        } else {
            lang = AppConstants.Language.Albanian;
        }

        // Passes back the PreviewType stored by the constructor alongside the chosen language.
        listener.onLanguageSelected(lang, callback);

        dialog.dismiss();
    }

    public interface LanguageSelectionListener {
        void onLanguageSelected(AppConstants.Language language, AppConstants.PreviewType type);
    }
}
