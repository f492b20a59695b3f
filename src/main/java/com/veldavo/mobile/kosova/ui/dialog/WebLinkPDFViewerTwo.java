/*
 * Shows a full-screen dialog fragment that displays a PDF from a web URL through the Google Docs
 * viewer inside a WebView, with a back toolbar and a share icon. Callers set the public url, title
 * and sourceType before the view is created. onCreateView binds the views, and initViews builds
 * the toolbar, configures the WebView and loads the PDF only for the Definable kind with a
 * non-empty url. The WebViewClient swaps the progress wheel and the page using the pageLoading
 * flag, and onStart stretches the window to the screen.
 */
package com.veldavo.mobile.kosova.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.common.util.DimensionUtil;
import com.veldavo.mobile.sdk.util.IntentUtil;
import com.tebkos.TebMobile.R;

import app.analytics2.AppConstants;

public class WebLinkPDFViewerTwo extends DialogFragment {

    @BindView(R.id.progressBar)
    ProgressWheel progressBar;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * These are read when the view is created, in initViews and setupToolbar, so they must be set
     * before the fragment is shown.
     */
    public AppConstants.FunctionKind sourceType = AppConstants.FunctionKind.Definable;
    public String url = "";
    public String title;

    /**
     * Set true in onPageStarted and cleared in onPageFinished; a finish with no preceding start
     * causes a reload instead of showing the page.
     */
    private boolean pageLoading = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);
    }

    @Override
    public View onCreateView(LayoutInflater in, ViewGroup container, Bundle savedInstanceState) {
        View v = in.inflate(R.layout.fragment_weblink_pdf_viewer_two, container, false);
        ButterKnife.bind(this, v);

        initViews();

        return v;
    }

    private void closeViewer() {
        dismiss();
    }

    /**
     * The WebView must be configured before loadPdfUrl so the client is already in place to toggle
     * the progress wheel on the first page start.
     */
    private void initViews() {
        setupToolbar();
        addShareButton();
        configureWebView();

        if (sourceType == AppConstants.FunctionKind.Definable && url != null && !url.isEmpty())
            loadPdfUrl(url);
    }

    /**
     * Sizing happens in onStart because the dialog window exists by then; MATCH_PARENT for both
     * dimensions makes it full screen.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
        }

    }

    private void shareDocument(View v) {
        if (url != null) {
            if (url.endsWith(".pdf")) {
                final String fileName = url.substring(url.lastIndexOf('/') + 1).replace(".pdf", "");
                IntentUtil.shareText(getContext(), url, fileName);
            }
        }
    }

    private void onBackClicked(View v) {
        closeViewer();
    }

    private void loadPdfUrl(String targetUrl) {
        if (targetUrl != null && !targetUrl.isEmpty()) {
            String docType = "embedded=true";
            String googleDocsPDF = "https://docs.google.com/gview?" + docType + "&url=";
            String displayedUrl = googleDocsPDF + Uri.encode(targetUrl);
            Log.d("PDFViewer", "Original URL: " + targetUrl);
            Log.d("PDFViewer", "Google Docs URL: " + displayedUrl);
            webView.loadUrl(displayedUrl);
        } else {
            if (getContext() != null)
                getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebView() {
        // Cache and history are cleared so every viewer opens without earlier pages, and
        // JavaScript is enabled for the viewer page.
        webView.clearCache(true);
        webView.clearHistory();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                pageLoading = true;
                progressBar.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            }

            // Returning false keeps every navigation inside this WebView.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Log.e("WebViewError", "Error: " + description);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                Log.e("WebViewError", "HTTP error: " + errorResponse.getStatusCode());
            }

            // SSL errors cancel the load rather than proceeding.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Log.e("WebViewError", "SSL Error: " + error.toString());
                handler.cancel();
            }

            // If onPageStarted never set the flag, the page is reloaded instead of shown;
            // otherwise the page replaces the progress wheel and the flag is reset for the next
            // load.
            @Override
            public void onPageFinished(WebView view, String url) {
                if (!pageLoading) {
                    Log.w("WebViewFix", "onPageStarted hiç tetiklenmedi. Yeniden yükleniyor...");
                    pageLoading = false;
                    view.reload(); // yükleme yeniden başlatılıyor
                    return;
                }
                webView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                pageLoading = false;
            }

        });
    }

    /**
     * The icon is 28×28 dp, aligned to the toolbar's end with a 16 dp right margin; requireContext
     * throws unless the fragment is attached, which holds during onCreateView.
     */
    public void addShareButton() {
        final ImageView shareButton = new ImageView(requireContext());
        shareButton.setImageResource(R.drawable.share_icon);
        Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(DimensionUtil.dpToPx(28, requireContext()), DimensionUtil.dpToPx(28, requireContext()));
        layoutParams.gravity = Gravity.END;
        layoutParams.setMargins(0, 0, DimensionUtil.dpToPx(16, requireContext()), 0);
        shareButton.setLayoutParams(layoutParams);
        shareButton.setOnClickListener(this::shareDocument);
        mToolbar.addView(shareButton);
    }

    /**
     * A null title falls back to "PDF Viewer", and the back arrow only dismisses the dialog.
     */
    public void setupToolbar() {
        mToolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        mToolbar.setTitle(title == null ? "PDF Viewer" : title);
        mToolbar.setNavigationOnClickListener(this::onBackClicked);
        mToolbar.setTitleTextAppearance(getActivity(), R.style.TextAppearenceToolbarTitle);
    }
}
