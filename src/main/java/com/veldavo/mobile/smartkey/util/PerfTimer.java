package com.veldavo.mobile.smartkey.util;

import android.os.SystemClock;
import android.util.Log;

/**
 * Measures how long a step of the SmartKey SDK takes and logs it when stopped.
 */
public class PerfTimer {
	private static final String TAG = "SmartKeyPerf";

	private final String label;
	private final long start;

	public PerfTimer(String label) {
		this.label = label;
		this.start = SystemClock.elapsedRealtime();
	}

	public long stop() {
		long elapsed = SystemClock.elapsedRealtime() - start;
		Log.d(TAG, label + ": " + elapsed + " ms");
		return elapsed;
	}
}
