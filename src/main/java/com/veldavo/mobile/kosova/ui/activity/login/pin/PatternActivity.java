/*
 * Shows a pattern grid, checks that a drawn pattern has at least the minimum number of cells, and
 * on continue encodes the pattern and either verifies it or registers it as a drawing lock.
 * onNewIntent2 copies the flow flags from the intent, and initViews reads them to decide which
 * controls to hide and which prompt to show. The pattern view reports strokes back through the
 * PatternListener callbacks. Those callbacks drive setState, which sets the view's input and
 * display mode, schedules a delayed clear and enables the continue button. onContinueClick reads
 * drawnCells, which is only filled once a valid pattern has been recorded.
 */
package com.veldavo.mobile.kosova.ui.activity.login.pin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.veldavo.mobile.kosova.ui.activity.login.LoginActivity;
import com.veldavo.mobile.kosova.ui.activity.login.pin.pattern.MyPatternView;
import com.veldavo.mobile.kosova.ui.activity.login.pin.pattern.PatternEncoder;
import com.veldavo.mobile.sdk.util.ActivityUtil;
import com.veldavo.mobile.sdk.util.ViewUtil;
import com.veldavo.mobile.smartkey.constants.LockType;
import com.tebkos.TebMobile.R;

import java.util.ArrayList;
import java.util.List;

public class PatternActivity extends BasePinActivity implements MyPatternView.PatternListener {

    @BindView(R.id.pl_pattern)
    MyPatternView patternView;

    @BindView(R.id.txtDesc)
    TextView txtDesc;

    /**
     * Absent boolean extras default to false, and a missing TRX_ID leaves trxId null.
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

    /**
     * Removes any clear still pending from an earlier wrong attempt, so the 2-second timer cannot
     * wipe the new stroke midway.
     */
    @Override
    public void onPatternStart() {
        cancelClear();
    }

    @Override
    public void onPatternProgress(List<MyPatternView.PatternCell> pattern) {

    }

    /**
     * Shows the pattern in Correct mode and greys out the continue button.
     */
    @Override
    public void onPatternCorrect() {
        cancelClear();
        patternView.setDisplayMode(MyPatternView.DisplayMode.Correct);
        setContinueEnabled(false);
    }

    /**
     * With the default minimum of 4, a 3-cell pattern goes to DrawTooShort, which shows Wrong and
     * clears after 2 seconds. A 5-cell pattern is copied into a new list held by drawnCells and
     * moves to DrawValid, which enables continue.
     */
    @Override
    public void onPatternDetected(List<MyPatternView.PatternCell> pattern) {
        if (pattern.size() < minPatternSize) {
            setState(PatternState.DrawTooShort);
        } else {
            drawnCells = new ArrayList<MyPatternView.PatternCell>(pattern);
            setState(PatternState.DrawValid);
        }
    }

    /**
     * Each state pairs a prompt string resource with whether the grid accepts input. All six
     * states here allow input.
     */
    protected enum PatternState {
        Draw(R.string.pl_draw_pattern, true),
        DrawTooShort(R.string.pl_pattern_too_short, true),
        DrawValid(R.string.pl_pattern_recorded, true),
        Confirm(R.string.pl_confirm_pattern, true),
        ConfirmWrong(R.string.pl_wrong_pattern, true),
        ConfirmCorrect(R.string.pl_pattern_confirmed, true);

        public final int labelRes;
        public final boolean inputEnabled;

        PatternState(int labelRes, boolean inputEnabled) {
            this.labelRes = labelRes;
            this.inputEnabled = inputEnabled;
        }
    }

    protected PatternState state;
    protected List<MyPatternView.PatternCell> drawnCells;
    private int minPatternSize;

    /**
     * Kept as one instance so that removeCallbacks in cancelClear can find and cancel exactly the
     * runnable that scheduleClear posted.
     */
    private final Runnable clearRunnable = new Runnable() {
        @Override
        public void run() {
            patternView.clearPattern();
        }
    };

    /**
     * Prompt and layout depend on isPinSet. When verifying, the forgot and remember controls stay
     * visible. When setting a new pattern, both are hidden and the continue button is pinned to
     * the bottom with a 10dp margin.
     */
    @Override
    public void initViews() {
        super.initViews();
        lockType = LockType.DRAWING;

        setupBackButton();

        // Read through the overridable getMinLength, so a subclass can raise or lower the cell
        // count that onPatternDetected requires.
        minPatternSize = getMinLength();

        if (isSmartKeyFlow) {
            checkboxEbanking.setVisibility(View.GONE);
        }

        if (isPinSet) {
            checkboxEbanking.setVisibility(View.GONE);
            txtDesc.setText(getString(R.string.smartkey_pin_to_activate_drawing));
            txtDesc.setText(String.format(getString(R.string.smartkey_enter_your_drawing), 4));
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btnContinue.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, ViewUtil.dp(10));
            btnForgot.setVisibility(View.GONE);
            checkboxRemember.setVisibility(View.GONE);
            txtDesc.setText(String.format(getString(R.string.smartkey_pin_to_activate_drawing), 4));
        }

        // The listener is attached before entering Draw, so the first stroke already reaches the
        // state machine. Continue starts disabled until a valid pattern arrives.
        patternView.setOnPatternListener(this);
        setState(PatternState.Draw);
        setContinueEnabled(false);

        onLegacyPinSaved();
        scheduleTrxDetailsHint();
    }

    protected int getMinLength() {
        return 4;
    }

    /**
     * Cancelling first keeps at most one clear pending; the grid is cleared 2000 ms after the
     * latest call.
     */
    protected void scheduleClear() {
        cancelClear();
        patternView.postDelayed(clearRunnable, 2000);
    }

    protected void cancelClear() {
        patternView.removeCallbacks(clearRunnable);
    }

    /**
     * A disabled button is drawn at half opacity so the state is visible as well as enforced.
     */
    protected void setContinueEnabled(boolean enabled) {
        btnContinue.setEnabled(enabled);
        btnContinue.setAlpha(enabled ? 1 : 0.5f);
    }

    /**
     * Draw and Confirm clear the grid at once. DrawTooShort and ConfirmWrong show the Wrong mode
     * and clear after a delay. DrawValid enables continue, and ConfirmCorrect only records the
     * state.
     */
    protected void setState(PatternState state) {
        this.state = state;
        patternView.setInputEnabled(state.inputEnabled);
        switch (state) {
            case Draw:
            case Confirm:
                patternView.clearPattern();
                break;
            case DrawTooShort:
            case ConfirmWrong:
                patternView.setDisplayMode(MyPatternView.DisplayMode.Wrong);
                scheduleClear();
                break;
            case DrawValid:
                setContinueEnabled(true);
                break;
            case ConfirmCorrect:
                break;
        }
    }

    /**
     * drawnCells is set in onPatternDetected before DrawValid enables this button. The encoded
     * string goes to verifyPin when a PIN is being asked for, and otherwise to registerSmartKey as
     * a DRAWING lock.
     */
    @OnClick(R.id.btnContinue)
    public void onContinueClick() {
        String encodedDrawnCells = PatternEncoder.encode(drawnCells);
        if (isPinSet) {
            verifyPin(encodedDrawnCells);
        } else {
            registerSmartKey(encodedDrawnCells, LockType.DRAWING);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateLocalized(savedInstanceState, R.layout.activity_auth_pattern);
    }

    /**
     * Opens the login screen in reactivation mode, passing the account string resource as its
     * description.
     */
    @OnClick(R.id.btnForgot)
    public void onForgotClick() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("REACTIVATION", true);
        bundle.putInt("DESC_ID", R.string.account);
        ActivityUtil.startActivity(this, LoginActivity.class, bundle);
    }
}
