/*
 * Thin wrappers over android.util.Log: the one-argument e() uses the fixed tag, and the other
 * methods pass the caller's tag through unchanged.
 */
package com.dorvilor.utils;

import android.util.Log;

/**
 * The SDK's logging, through android.util.Log.
 */
public final class ArtisanDebug {

	private static final String TAG = "Artisan";

	public static final void d(String tag, String msg){
		Log.d(tag, msg);
	}

	public static final void i(String tag, String msg){
		Log.i(tag, msg);
	}

	public static final void e(String tag, String msg){
		Log.e(tag, msg);
	}

	public static final void e(String msg){
		Log.e(TAG, msg);
	}
}
