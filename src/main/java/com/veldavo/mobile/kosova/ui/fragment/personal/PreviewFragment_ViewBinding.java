/*
 * Assigns PreviewFragment's four view fields (progress wheel, PDF viewer, photo view and grid) by
 * id from the source view, and Utils.findRequiredViewAsType fails when a view is absent or of the
 * wrong type. unbind nulls the same four fields and then target, so a second call throws
 * IllegalStateException and each binding can be released only once.
 */
package com.veldavo.mobile.kosova.ui.fragment.personal;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.chrisbanes.photoview.PhotoView;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.tebkos.TebMobile.R;

public class PreviewFragment_ViewBinding<T extends PreviewFragment> implements Unbinder {
  protected T target;

  public PreviewFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressWheel.class);
    target.pdfViewer = Utils.findRequiredViewAsType(source, R.id.pdfViewer, "field 'pdfViewer'", PDFView.class);
    target.imageShower = Utils.findRequiredViewAsType(source, R.id.imageShower, "field 'imageShower'", PhotoView.class);
    target.mPreviewGridView = Utils.findRequiredViewAsType(source, R.id.previewGridView, "field 'mPreviewGridView'", GridView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progressBar = null;
    target.pdfViewer = null;
    target.imageShower = null;
    target.mPreviewGridView = null;

    this.target = null;
  }
}
