/*
 * Smart key start screen with two actions. Reactivation reopens LoginActivity in reactivation
 * mode. Confirmation asks the session's smart key for a waiting transaction. The answer comes back
 * as a main-thread event: a waiting transaction leads to the PIN screen with its trxId, and a
 * failure shows a message. Whichever of the two events arrives hides the loading indicator started
 * on the confirmation button.
 */
package com.veldavo.mobile.kosova.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import app.analytics2.Session;
import org.greenrobot.eventbus.Subscribe;
import app.ui.activity.BaseActivity;
import com.veldavo.mobile.kosova.common.util.DialogUtils;
import com.veldavo.mobile.sdk.util.ActivityUtil;
import com.veldavo.mobile.sdk.util.GsonUtil;
import com.veldavo.mobile.smartkey.event.SmartKeyFailureEvent;
import com.veldavo.mobile.smartkey.event.WaitingTransactionEvent;
import com.veldavo.mobile.smartkey.model.SmartKeyResult;
import com.tebkos.TebMobile.R;

import app.support.StatusMessageMapper;

import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

public class SmartKeyHomeActivity extends BaseActivity {

    @BindView(R.id.btnReactivation)
    Button btnReactivation;

    @BindView(R.id.btnConfirmation)
    Button btnConfirmation;

    @Override
    public void onNewIntent2(Intent intent) {

    }

    @Override
    public void initViews() {
        setupBackButton();
    }

    @OnClick(R.id.btnConfirmation)
    public void onConfirmationClick() {
        showLoading(btnConfirmation);
        Session.getInstance().getSmartKey().waitingTransaction();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onCreateLocalized(savedInstanceState, R.layout.activity_smartkey_home);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SmartKeyFailureEvent smartKeyFailureEvent) {
        hideLoading();

        // Error code 106 gets its own string; StatusMessageMapper turns any other code into text.
        DialogUtils.createMessageDialogText(SmartKeyHomeActivity.this, smartKeyFailureEvent.getErrorCode() == 106 ? getString(R.string.smartkey_no_waiting_transaction) : StatusMessageMapper.getMessage(this, smartKeyFailureEvent.getErrorCode()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WaitingTransactionEvent waitingTransactionEvent) {
        hideLoading();

        SmartKeyResult smartKeyResult = waitingTransactionEvent.getResult();
        // The result is JSON text parsed into a raw map. For example, {"trxId":"T1"} gives
        // map.get("trxId") = "T1", which is passed to startPinActivity with false. If that key is
        // absent, the id passed is null.
        HashMap map = GsonUtil.getInstance().fromJson(smartKeyResult.getResult(), HashMap.class);

        startPinActivity((String) map.get("trxId"), false);
    }

    @OnClick(R.id.btnReactivation)
    public void onReactivationClick() {
        Bundle arguments = new Bundle();
        arguments.putBoolean("REACTIVATION", true);
        ActivityUtil.startActivity(getContext(), LoginActivity.class, arguments);
    }
}
