/*
 * Text PIN screen that either verifies an existing PIN or sets a new one as a TEXT smart key lock.
 * onNewIntent2 reads the flow flags, and initViews uses isPinSet to choose between one field and
 * two. In verify mode onContinueClick sends the first field to the smart key's validatePin. In set
 * mode both fields must validate and match before registerSmartKey runs. onResume empties both
 * fields every time the screen comes back.
 */
package com.veldavo.mobile.kosova.ui.activity.login.pin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.veldavo.mobile.kosova.common.util.DialogHelper;
import com.veldavo.mobile.kosova.ui.activity.login.LoginActivity;
import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.veldavo.mobile.sdk.util.ActivityUtil;
import com.veldavo.mobile.smartkey.constants.LockType;
import com.tebkos.TebMobile.R;

import app.analytics2.Session;

public class PinActivity extends BasePinActivity {

    /**
     * Drops focus from both fields and shows a loading state on the continue button while the
     * validation request is made.
     */
    private void beginSubmit() {
        txtPin.clearFocus();
        txtPin2.clearFocus();
        showLoading(btnContinue);
    }

    /**
     * Same extras and defaults as the pattern screen. A missing TRX_ID leaves trxId null, and that
     * value is what verifyPin later passes on.
     */
    @Override
    public void onNewIntent2(Intent intent) {
        if (intent != null) {
            trxId = intent.getStringExtra("TRX_ID");
            changePasswordFlow = intent.getBooleanExtra("IS_PAROLA_DEGISTIR", false);
            isTransactionFlow = intent.getBooleanExtra("CONFIRM_DIRECTLY", false);
            isPinSet = intent.getBooleanExtra("ASK_PIN", false);
            isSmartKeyFlow = intent.getBooleanExtra("IS_SIFRE", false);
            newIntentFlow = intent.getBooleanExtra("NEW_INTENT", false);
        }
    }

    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;

    @BindView(R.id.txtPin)
    TEBTextInputLayout txtPin;

    @BindView(R.id.txtPin2)
    TEBTextInputLayout txtPin2;

    @BindView(R.id.checkboxEbanking)
    CheckBox checkboxEbanking;

    @BindView(R.id.checkboxRemember)
    CheckBox checkboxRemember;

    @BindView(R.id.txtPinBelirleyiniz)
    TextView txtPinBelirleyiniz;

    @BindView(R.id.btnForgot)
    Button btnForgot;

    @Override
    public void initViews() {
        super.initViews();

        setupBackButton();

        if (isSmartKeyFlow) {
            checkboxEbanking.setVisibility(View.GONE);
        }

        // Verifying needs only one field, so the confirmation field is hidden. Setting a new PIN
        // has nothing to forget or remember, so those two controls are hidden instead.
        if (isPinSet) {
            txtPin2.setVisibility(View.GONE);
            checkboxEbanking.setVisibility(View.GONE);

            txtPinBelirleyiniz.setText(getString(R.string.smartkey_enter_your_pin));
        } else {
            btnForgot.setVisibility(View.GONE);
            checkboxRemember.setVisibility(View.GONE);
        }

        onLegacyPinSaved();
        scheduleTrxDetailsHint();
    }

    /**
     * Passes the PIN, the current trxId and the remember checkbox state straight to the session's
     * smart key validation.
     */
    @Override
    public void verifyPin(String pin) {
        beginSubmit();
        Session.getInstance().getSmartKey()
                .validatePin(pin, trxId, checkboxRemember.isChecked());
    }

    /**
     * The first field is checked first, and its failure shows the minimum-length message formatted
     * with 4. In set mode the second field is then checked the same way, and only then compared.
     * For example, "1234" against "1243" shows pins_must_be_same, and "1234" twice registers a
     * TEXT lock.
     */
    @OnClick(R.id.btnContinue)
    public void onContinueClick() {
        String pin1 = txtPin.getText();
        String pin2 = txtPin2.getText();

        if (txtPin.validate()) {
            if (isPinSet) {
                verifyPin(pin1);
            } else {
                if (!txtPin2.validate()) {
                    DialogHelper.showMessageDialog(getContext(), String
                            .format(getString(R.string.cannot_be_shorter_than_min_length),
                                    4));
                } else {
                    if (pin1.equals(pin2)) {
                        registerSmartKey(pin1, LockType.TEXT);
                    } else {
                        DialogHelper.showMessageDialog(getContext(),
                                getString(R.string.pins_must_be_same));
                    }
                }
            }
        } else {
            DialogHelper.showMessageDialog(getContext(), String
                    .format(getString(R.string.cannot_be_shorter_than_min_length),
                            4));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateLocalized(savedInstanceState, R.layout.activity_auth_pin);
    }

    /**
     * Clearing here means a PIN typed earlier is not shown again when the user returns to this
     * screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        txtPin.setText("");
        txtPin2.setText("");
    }

    /**
     * Same reactivation entry into the login screen as the pattern screen's forgot button.
     */
    @OnClick(R.id.btnForgot)
    public void onForgotClick() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("REACTIVATION", true);
        bundle.putInt("DESC_ID", R.string.account);
        ActivityUtil.startActivity(this, LoginActivity.class, bundle);
    }
}
