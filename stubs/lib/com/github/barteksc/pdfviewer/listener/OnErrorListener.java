// Stand-in for com.github.barteksc:android-pdf-viewer (OnErrorListener), which is not served.
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {
    void onError(Throwable t);
}
