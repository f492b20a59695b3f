package com.veldavo.mobile.sdk.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.tebkos.TebMobile.R;

import java.io.File;

/**
 * Hands work to other apps: the dialer, a mail app, the browser and the share sheet. When no app
 * can take the intent, nothing happens (it is logged).
 */
public class IntentUtil {

    private static final String TAG = "IntentUtil";

    /**
     * Opens the dialer with the number filled in; the user still presses call.
     */
    public static void dialPhoneNumber(Context context, String phoneNumber) {
        if (phoneNumber == null) return;
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber.trim(), null));
        start(context, intent);
    }

    /**
     * Opens a mail app with the recipient, subject and body filled in.
     */
    public static void mailTo(Context context, String to, String subject, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", to == null ? "" : to.trim(), null));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        start(context, intent);
    }

    /**
     * Opens the url in the browser (or whichever app handles it).
     */
    public static void openUrl(Context context, String url) {
        if (url == null) return;
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void shareText(Context context, String text) {
        shareText(context, text, null);
    }

    /**
     * Shares plain text through the share sheet; title is the sheet's title and the subject
     * (used by mail apps), and may be null.
     */
    public static void shareText(Context context, String text, String title) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        if (title != null && !title.isEmpty()) {
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        start(context, Intent.createChooser(intent, isEmpty(title) ? null : title));
    }

    /**
     * Writes the PDF to cache/documents/&lt;fileName&gt;.pdf and shares it through the app's
     * FileProvider (authority R.string.content_provider), with read permission granted to the
     * receiving app. chooserTitle may be null or empty.
     */
    public static void sharePdf(Context context, byte[] pdfBytes, String fileName, String chooserTitle) {
        if (context == null || pdfBytes == null) return;
        String name = isEmpty(fileName) ? "document" : fileName;
        if (!name.toLowerCase().endsWith(".pdf")) name = name + ".pdf";

        File file = new File(new File(context.getCacheDir(), "documents"), name);
        FileUtils.createParentDirectories(file);
        if (!FileUtils.writeBytesToFile(pdfBytes, file)) {
            Log.w(TAG, "could not write " + file);
            return;
        }

        Uri uri = FileProvider.getUriForFile(context, context.getString(R.string.content_provider), file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("application/pdf");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra(Intent.EXTRA_SUBJECT, name);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, isEmpty(chooserTitle) ? null : chooserTitle);
        chooser.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(context, chooser);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static void start(Context context, Intent intent) {
        if (context == null) return;
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no app for " + intent, e);
        }
    }
}
