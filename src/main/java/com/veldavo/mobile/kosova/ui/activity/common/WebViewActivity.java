/*
 * Shows a web page: onNewIntent2 takes the address from the "url" extra, and onReady loads it into
 * the WebView bound by WebViewActivity_ViewBinding.
 */
package com.veldavo.mobile.kosova.ui.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;

import com.tebkos.TebMobile.R;

import app.ui.activity.BaseActivity;

public class WebViewActivity extends BaseActivity {

    private String url;

    @BindView(R.id.webView)
    WebView webView;

    @Override
    public void onNewIntent2(Intent intent) {
        Bundle bundle = intent.getExtras();
        // Without extras, url stays null and onReady passes null to loadUrl.
        if (bundle != null)
            url = bundle.getString("url");
    }

    @Override
    public void initViews() {
        setupBackNavigation();
        setActionBarTitle("");
    }

    @Override
    public void onReady() {
        webView.loadUrl(url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onCreateLocalized(savedInstanceState, R.layout.activity_webview);
    }

}
