/*
 * File and content-URI helpers: create missing parent directories, resolve a display name or media
 * path for a Uri, and write bytes or a string to a file. Each writer reports success as a boolean
 * and turns a null file or any exception into false instead of throwing.
 */
package com.veldavo.mobile.sdk.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.StringReader;

public class FileUtils {

    private static final int BUFFER_SIZE = 1024;

    /**
     *  Verilen dosyanin parentlari eksikse olusturulur
     */
    public static final void createParentDirectories(File file) {
        // A null file or one with no parent is a no-op; the result of mkdirs is not checked.
        if (file != null) {
            File parentDir = file.getParentFile();
            if (parentDir != null && !parentDir.exists()) {
                parentDir.mkdirs();
            }
        }
    }

    public static String getFileName(Context context, Uri uri) {
        String result = null;
        // For content URIs the provider's DISPLAY_NAME column is tried first; the cursor is closed
        // in finally even when it has no rows.
        if (uri.getScheme().equals("content")) {
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (index != -1) {
                        result = cursor.getString(index);
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        // Fallback for other schemes or a missing name: the part of the path after the last slash,
        // e.g. /storage/docs/a.pdf gives a.pdf; a path without a slash is returned whole.
        if (result == null) {
            result = uri.getPath();
            int cut = result.lastIndexOf('/');
            if (cut != -1) {
                result = result.substring(cut + 1);
            }
        }

        return result;
    }

    public static String getRealPathFromURI(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            // A null cursor, a missing DATA column or an empty result (getString after a failed
            // moveToFirst) all throw here and are turned into an empty string by the catch below.
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } catch (Exception e) {
            return "";
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     *  Dosya sistemine bytelari dosya olarak yazan metot
     */
    public static final boolean writeBytesToFile(byte[] bytes, File f) {
        try {
            if (f == null) {
                return false;
            }
            // Opens the file for overwrite, not append; the stream is closed in finally even if
            // the write fails.
            FileOutputStream out = new FileOutputStream(f);
            try {
                out.write(bytes);
            } finally {
                out.close();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     *  String icerigini dosya sistemine yazan metot
     */
    public static final boolean writeStringToFile(String content, File file) {
        boolean ret;
        if (file == null) {
            return false;
        }

        BufferedReader reader = null;
        BufferedWriter writer = null;

        try {
            // Copies the string to the file through a 1024-char buffer; ret is set to true before
            // copying and becomes false if opening, reading or writing fails.
            reader = new BufferedReader(new StringReader(content));
            writer = new BufferedWriter(new FileWriter(file));
            ret = true;
            char[] buffer = new char[FileUtils.BUFFER_SIZE];
            int read;
            while ((read = reader.read(buffer, 0, FileUtils.BUFFER_SIZE)) != -1) {
                writer.write(buffer, 0, read);
            }
        } catch (Exception e) {
            ret = false;
        } finally {
            // Both streams are closed via IOUtils.close in finally, whether or not the copy
            // succeeded.
            IOUtils.close(reader);
            IOUtils.close(writer);
        }

        return ret;
    }
}
