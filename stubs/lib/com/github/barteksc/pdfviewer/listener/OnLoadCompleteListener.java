// Stand-in for com.github.barteksc:android-pdf-viewer (OnLoadCompleteListener), which is not served.
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
