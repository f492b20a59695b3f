/*
 * Assigns WebLinkPDFViewerTwo's progressBar, webView and mToolbar from the
 * fragment_weblink_pdf_viewer_two view, with no click handlers. Each lookup throws if its id is
 * missing or the view has another type, and unbind nulls the three fields and throws once bindings
 * are already cleared.
 */
package com.veldavo.mobile.kosova.ui.dialog;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.tebkos.TebMobile.R;

public class WebLinkPDFViewerTwo_ViewBinding<T extends WebLinkPDFViewerTwo> implements Unbinder {
  protected T target;

  public WebLinkPDFViewerTwo_ViewBinding(T target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressWheel.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progressBar = null;
    target.webView = null;
    target.mToolbar = null;

    this.target = null;
  }
}
