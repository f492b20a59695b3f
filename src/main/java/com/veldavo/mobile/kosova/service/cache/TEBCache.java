/*
 * Two-level cache made of an in-memory LRU keyed by string, plus an optional JSON file whose
 * expiry time is kept in preferences under the same key. initialize must run first, or getInstance
 * returns null. put always writes to memory and writes to disk only for disk destinations. get
 * tries memory first and falls back to the file only while its stored expiry lies in the future.
 */
package com.veldavo.mobile.kosova.service.cache;

import android.app.ActivityManager;
import android.content.Context;

import com.veldavo.mobile.kosova.application.MainApplication;
import com.veldavo.mobile.sdk.util.GsonUtil;

import preferences.PreferencesFactory;

import java.lang.reflect.Type;

import androidx.collection.LruCache;

public class TEBCache {
	private LruCache<String, Object> lru;	
	private static TEBCache instance;


	public static void initialize(Context context) {
		instance = new TEBCache(calculateSize(context));
	}

	public static TEBCache getInstance() {
		return instance;
	}

	/**
	 * Swaps in a fresh, empty LRU. Files and their stored expiry times stay in place.
	 */
	public void clear(Context context){
		initLruCache(calculateSize(context));
	}

	private void setPutTime(String key){
		String timeKey = putTimeKey(key);
		// The put time lives in the same LRU under key plus ".time" (for example "a.time"), so it
		// counts against the size budget and can be evicted separately from its value.
		lru.put(timeKey, System.currentTimeMillis());
    }


	public long getPutTime(String key){
		String timeKey = putTimeKey(key);
		Object put = lru.get(timeKey);
		if( put != null){
			return (Long)put;
		}
		return 0;
	}
	
	public void put(String key, Object value, Expires destinationAndExpireDate){
        if (key == null || value == null) return;

        putInMemory(key, value);

        // Memory entries have no expiry and leave only through eviction or clear, so the expiry
        // date is used only for the disk copy.
        if (destinationAndExpireDate.isDiskDestination())
            putInFile(key, value, destinationAndExpireDate.getExpireDate().getTime());

	}

	public <T> T get(String key, Type classOfT){
		try {
			Object fromLru = lru.get(key);
			if( fromLru != null ){
				// A memory hit is returned whatever the expiry, and classOfT is not checked. A
				// wrong type fails only where the caller uses the value.
				return (T)fromLru;
			}
		} catch (Exception ignore) { }
		
		Context context = MainApplication.getAppContext();			
		long expierDateMilli = PreferencesFactory.getPreferences(context).getLong(key, 0L);
		
		// Keys never saved to disk read as 0, which is never in the future, so they miss here.
		if( expierDateMilli > System.currentTimeMillis()){
            String json = JsonFileStorage.readFile(context, key);
			if( json != null){
				Object parsedObj;
                try {
                    parsedObj = GsonUtil.getInstance().fromJson(json, classOfT);
                    // Gson parses an empty string to null. A disk hit is not copied back into
                    // memory.
                    return (T)parsedObj;
                } catch (Exception e) {
                    // A file that fails to parse is deleted, but its expiry entry in preferences
                    // remains.
                    JsonFileStorage.deleteFile(context, key);
                    return null;
                }
			}
		}
		
		return null;
	}
	
	private void putInMemory(String key, Object value){
		lru.put(key, value);
		setPutTime(key);
	}

    private void putInFile(String key, Object value, long expireDateMilli) {
        Context context = MainApplication.getAppContext();
        JsonFileStorage.saveFile(context, key, value);
        PreferencesFactory.getPreferences(context).setLong(key, expireDateMilli);
    }

	private String putTimeKey(String key) {
		return String.format("%s.time", key);
	}

	private void initLruCache(int cacheSize) {
		lru = new LruCache<String, Object>(cacheSize) {
			@Override
			protected int sizeOf(String key, Object value) {
				// An entry weighs as many bytes as its JSON form has characters.
				return GsonUtil.getInstance().toJson(value).length();
			}
		};
	}
	
	private static int calculateSize(Context context) {
		ActivityManager mgr = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		int memClass = mgr.getMemoryClass();
		// An eighth of the app's memory class in bytes, as sizeOf counts them: 8 MB for a class of 64.
		return (memClass * 1024 * 1024) / 8;
	}
	
	private TEBCache(int cacheSize) {
		initLruCache(cacheSize);
	}
}
