/*
 * Screen with two actions: the back button closes it and the call button dials the call-center
 * number.
 */
package com.veldavo.mobile.kosova.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import app.ui.activity.BaseActivity;

import com.veldavo.mobile.sdk.util.IntentUtil;
import com.tebkos.TebMobile.R;

public class ForgotActivity extends BaseActivity {

    @BindView(R.id.backButton)
    ImageButton backButton;
    @BindView(R.id.btnCall)
    Button btnCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onCreateLocalized(savedInstanceState, R.layout.activity_forgot);
    }

    @Override
    public void initViews() {

    }

    @OnClick(R.id.backButton)
    public void onBackClick() {
        // Calling super skips any onBackPressed override in this class and runs BaseActivity's
        // back handling directly.
        super.onBackPressed();
    }

    @OnClick(R.id.btnCall)
    public void onCallClick() {
        IntentUtil.dialPhoneNumber(getContext(), getString(R.string.call_center_phone));
    }

    @Override
    public void onNewIntent2(Intent intent) {

    }
}
