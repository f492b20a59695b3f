/*
 * Shows the app's version information and offers a button that opens a security precautions page
 * in the current language, plus a back button that closes the screen.
 */
package com.veldavo.mobile.kosova.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.ui.activity.BaseActivity;

import com.veldavo.mobile.kosova.common.util.AppSessionUtil;
import com.veldavo.mobile.kosova.common.util.LocaleUtil;
import com.veldavo.mobile.sdk.util.IntentUtil;
import com.tebkos.TebMobile.R;

public class InfoActivity extends BaseActivity {

    @BindView(R.id.txtDesc)
    TextView txtDesc;
    @BindView(R.id.btnCall)
    Button btnCall;
    @BindView(R.id.backButton)
    ImageButton backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onCreateLocalized(savedInstanceState, R.layout.activity_info);
    }

    @Override
    public void initViews() {
        // Version text is set once when views are initialised.
        txtDesc.setText(AppSessionUtil.getAppVersionInfo(this));
    }

    @OnClick(R.id.backButton)
    public void onBackClick() {
        super.onBackPressed();
    }

    @OnClick(R.id.btnCall)
    public void onCallClick() {

        // The same locale code feeds both the analytics event and the URL, so the logged language
        // always matches the page opened.
        String l = LocaleUtil.getLocaleCode();
        Bundle bundle = new Bundle();
        bundle.putString("lang", l);
        firebaseAnalytics.logEvent("Security_Button_Click", bundle);

        // The URL template from resources must contain one format placeholder; the locale code
        // fills it.
        IntentUtil.openUrl(this, String.format(getString(R.string.http_security_precautions_url), l));
    }

    @Override
    public void onNewIntent2(Intent intent) {

    }
}
