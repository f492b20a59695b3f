// Stand-in for com.github.barteksc:android-pdf-viewer (PDFView), which is not served: it checks and keeps the document but draws no pages.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Loads a document from bytes through a {@link Configurator}, as the real view does. A document
 * that does not start with the PDF header is reported to the error listener; otherwise its pages
 * are counted and the load listener is told.
 */
public class PDFView extends RelativeLayout {

    /**
     * Pages are counted by matching this pattern in the raw text rather than by parsing the file,
     * so pages kept inside compressed object streams are not seen.
     */
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");

    private byte[] document;
    private int pageCount;
    private boolean swipeEnabled = true;
    private boolean doubletapEnabled = true;
    private boolean annotationRendering;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
    }

    public Configurator fromBytes(byte[] bytes) {
        return new Configurator(bytes);
    }

    public int getPageCount() {
        return pageCount;
    }

    /** The bytes of the document shown, or null before a document has loaded. */
    public byte[] getDocumentBytes() {
        return document;
    }

    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }

    public boolean isDoubletapEnabled() {
        return doubletapEnabled;
    }

    public boolean isAnnotationRendering() {
        return annotationRendering;
    }

    public void recycle() {
        document = null;
        pageCount = 0;
    }

    public class Configurator {
        private final byte[] bytes;
        private boolean enableSwipe = true;
        private boolean enableDoubletap = true;
        private boolean enableAnnotationRendering = false;
        private OnErrorListener onErrorListener;
        private OnLoadCompleteListener onLoadCompleteListener;

        private Configurator(byte[] bytes) {
            this.bytes = bytes;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        public Configurator enableDoubletap(boolean enableDoubletap) {
            this.enableDoubletap = enableDoubletap;
            return this;
        }

        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            this.enableAnnotationRendering = annotationRendering;
            return this;
        }

        public Configurator onError(OnErrorListener onErrorListener) {
            this.onErrorListener = onErrorListener;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoadCompleteListener) {
            this.onLoadCompleteListener = onLoadCompleteListener;
            return this;
        }

        public void load() {
            recycle();
            swipeEnabled = enableSwipe;
            doubletapEnabled = enableDoubletap;
            annotationRendering = enableAnnotationRendering;
            // Unlike the library, which decodes the file with Pdfium in a background task and
            // calls the listeners later, this stub checks the header only and calls the listeners
            // at once, inside load().
            String text = bytes == null ? "" : new String(bytes, StandardCharsets.ISO_8859_1);
            if (!text.startsWith("%PDF-")) {
                if (onErrorListener != null) {
                    onErrorListener.onError(new IOException("Not a PDF document"));
                }
                return;
            }
            int pages = 0;
            Matcher m = PAGE.matcher(text);
            while (m.find()) {
                pages++;
            }
            document = bytes;
            // A count of 0 is raised to 1.
            pageCount = Math.max(pages, 1);
            if (onLoadCompleteListener != null) {
                onLoadCompleteListener.loadComplete(pageCount);
            }
        }
    }
}
