/*
 * Keeps bitmaps in one process-wide map keyed by string and reached through getInstance. Entries
 * are not evicted; they stay until remove or clear, and put with an existing key replaces the old
 * bitmap.
 */
package com.veldavo.mobile.kosova.common.util;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

public class BitmapCache {
    private Map<String, Bitmap> cache = new HashMap<>();
    private static BitmapCache instance = null;

    private BitmapCache() {

    }

    public static BitmapCache getInstance() {
        if (instance == null) {
            synchronized (BitmapCache.class) {
                if (instance == null) {
                    instance = new BitmapCache();
                }
            }
        }
        return instance;
    }


    public void put(String key, Bitmap value) {

        cache.put(key, value);
    }

    public void clear() {
        cache.clear();
    }

    public Bitmap get(String key) {
        return cache.get(key);
    }

    public void remove(String key) {
        cache.remove(key);
    }
}
