/*
 * Shows one smart key transaction, by the id and title passed as extras, and lets the user approve
 * or reject it. The two buttons send trxId to the session's smart key, which answers with events
 * delivered on the main thread. A verify or reject event opens CongratulationsActivity with a
 * success flag and a matching message, and a failure event shows an error dialog. The extras use
 * the TRX_ID and TITLE keys that BasePinActivity fills when it opens this screen.
 */
package com.veldavo.mobile.kosova.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.analytics2.Session;
import org.greenrobot.eventbus.Subscribe;
import app.ui.activity.BaseActivity;
import com.veldavo.mobile.kosova.common.util.DialogUtils;
import com.veldavo.mobile.kosova.ui.activity.common.CongratulationsActivity;
import com.veldavo.mobile.sdk.util.ActivityUtil;
import com.veldavo.mobile.smartkey.event.RejectTransactionEvent;
import com.veldavo.mobile.smartkey.event.SmartKeyFailureEvent;
import com.veldavo.mobile.smartkey.event.VerifyTransactionEvent;
import com.tebkos.TebMobile.R;

import app.support.StatusMessageMapper;

import org.greenrobot.eventbus.ThreadMode;

public class SmartKeyDetailsActivity extends BaseActivity {

    @BindView(R.id.btnYes)
    Button btnYes;

    @BindView(R.id.btnNo)
    Button btnNo;

    @BindView(R.id.txtTitle)
    TextView txtTitle;

    @BindView(R.id.listView)
    ListView listView;

    /**
     * Both stay null if the intent lacks these extras or onNewIntent2 gets a null intent; in that
     * case either button sends a null trxId.
     */
    private String trxId;
    private String title;

    @Override
    public void onNewIntent2(Intent intent) {
        if (intent != null) {
            trxId = intent.getStringExtra("TRX_ID");
            title = intent.getStringExtra("TITLE");
        }
    }

    @Override
    public void initViews() {
        setupBackButton();

        // Uses the title field filled by onNewIntent2; the intent is not read again here.
        txtTitle.setText(title);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.btnYes)
    public void onConfirmClick() {
        Session.getInstance().getSmartKey().verifyTransaction(trxId);
    }

    @OnClick(R.id.btnNo)
    public void onRejectClick() {
        Session.getInstance().getSmartKey().rejectTransaction(trxId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onCreateLocalized(savedInstanceState, R.layout.activity_smartkey_details);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RejectTransactionEvent rejectTransactionEvent) {
        Bundle arguments = new Bundle();
        arguments.putBoolean("ARG_SUCCESS", false);
        // ARG_SUCCESS is false with the rejection message here; the verify handler below sends
        // true with the success message to the same screen.
        arguments.putString("ARG_MESSAGE", getString(R.string.you_rejected_your_trx));
        ActivityUtil.startActivity(getContext(), CongratulationsActivity.class, arguments);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SmartKeyFailureEvent smartKeyFailureEvent) {
        // StatusMessageMapper turns the error code into text. Nothing navigates away, so the user
        // stays on this screen and can press a button again.
        DialogUtils.buildAlertDialog(this, StatusMessageMapper.getMessage(this, smartKeyFailureEvent.getErrorCode()), getString(R.string.error), null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VerifyTransactionEvent verifyTransactionEvent) {
        Bundle arguments = new Bundle();
        arguments.putBoolean("ARG_SUCCESS", true);
        arguments.putString("ARG_MESSAGE", getString(R.string.your_transaction_successfully));
        ActivityUtil.startActivity(getContext(), CongratulationsActivity.class, arguments);
    }
}
