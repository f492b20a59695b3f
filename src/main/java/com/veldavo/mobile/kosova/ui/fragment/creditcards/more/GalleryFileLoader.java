package com.veldavo.mobile.kosova.ui.fragment.creditcards.more;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.common.util.BitmapCache;
import com.veldavo.mobile.kosova.common.util.BitmapUtils;
import com.veldavo.mobile.kosova.common.util.ViewAnimationUtils2;
import com.veldavo.mobile.kosova.model.PreviewItem;
import com.veldavo.mobile.sdk.util.FileUtils;
import com.veldavo.mobile.sdk.util.ViewUtil;

import app.analytics2.AppConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Prepares one picked gallery image for upload, off the main thread: the image is read, turned
 * upright, encoded as JPEG Base64 (the form the upload chain sends, the same as a camera shot in
 * UploadActivity) and cached under its file name for the previews. One loader runs per picked
 * image; all loaders of one pick share the two result lists, and the one that finishes last
 * brings the form back over the progress wheel and hands both lists to the callback on the main
 * thread. An image that cannot be read is left out.
 */
public class GalleryFileLoader implements Runnable {

    /** Receives the prepared previews and the matching Base64 images, in the same order. */
    public interface Callback {
        void onFilesReady(ArrayList<PreviewItem> previewItems, ArrayList<String> filePaths);
    }

    /** Finished loaders per pick, keyed by the pick's shared preview list. */
    private static final Map<ArrayList<PreviewItem>, Integer> FINISHED =
            Collections.synchronizedMap(new IdentityHashMap<>());

    private final Activity activity;
    private final Context context;
    private final ProgressWheel progressWheel;
    private final View contentView;
    private final Uri uri;
    private final ArrayList<PreviewItem> previewItems;
    private final ArrayList<String> filePaths;
    private final Callback callback;
    private final int totalCount;

    public GalleryFileLoader(Activity activity, Context context, ProgressWheel progressWheel, View contentView,
                             Uri uri, ArrayList<PreviewItem> previewItems, ArrayList<String> filePaths,
                             Callback callback, int totalCount) {
        this.activity = activity;
        this.context = context;
        this.progressWheel = progressWheel;
        this.contentView = contentView;
        this.uri = uri;
        this.previewItems = previewItems;
        this.filePaths = filePaths;
        this.callback = callback;
        this.totalCount = totalCount;
    }

    @Override
    public void run() {
        String encoded = null;
        String fileName = null;
        try {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
            String path = FileUtils.getRealPathFromURI(context, uri);
            if (path != null) {
                bitmap = ViewUtil.rotatedBitmap(bitmap, path);
            }
            encoded = BitmapUtils.encodeBitmapJpeg(bitmap, AppConstants.IMAGE_QUALITY_FOR_MULTI_UPLOAD);
            fileName = FileUtils.getFileName(context, uri);
            if (fileName == null) {
                fileName = uri.toString();
            }
            BitmapCache.getInstance().put(fileName, bitmap);
        } catch (Exception e) {
            e.printStackTrace();
            encoded = null;
        }

        boolean last;
        synchronized (previewItems) {
            if (encoded != null) {
                previewItems.add(new PreviewItem(encoded, fileName, previewItems.isEmpty()));
                filePaths.add(encoded);
            }
            Integer finished = FINISHED.get(previewItems);
            int count = finished == null ? 1 : finished + 1;
            last = count >= totalCount;
            if (last) {
                FINISHED.remove(previewItems);
            } else {
                FINISHED.put(previewItems, count);
            }
        }

        if (last && activity != null) {
            activity.runOnUiThread(() -> {
                ViewAnimationUtils2.crossfadeViews(progressWheel, contentView);
                callback.onFilesReady(previewItems, filePaths);
            });
        }
    }
}
