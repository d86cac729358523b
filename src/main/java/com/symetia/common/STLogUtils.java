package com.symetia.common;

import android.util.Log;

import com.symetia.rmmiddleware.BuildConfig;

/**
 * Every method does nothing unless isOpenLog is true. Nothing here changes that flag after the
 * class loads.
 */
public class STLogUtils {

    /**
     * Set once from the build type, so logs appear only in debug builds.
     */
    private static boolean isOpenLog = BuildConfig.DEBUG;

    // Show or hide Log
    // show it for debugging, hide it when publishing.

    /**
     * output level is "VERBOSE"
     */
    public static void v(String TAG, String msg) {
        if (isOpenLog) {
            Log.v(TAG, msg);
        }
    }

    /**
     * output level is "DEBUG"
     */
    public static void d(String TAG, String msg) {
        if (isOpenLog) {
            Log.d(TAG, msg);
        }
    }

    /**
     * output level is "INFO"
     */
    public static void i(String TAG, String msg) {
        if (isOpenLog) {
            Log.i(TAG, msg);
        }
    }

    /**
     * output level is "WARN"
     */
    public static void w(String TAG, String msg) {
        if (isOpenLog) {
            Log.w(TAG, msg);
        }
    }

    /**
     * output level is "ERROR"
     */
    public static void e(String TAG, String msg) {
        if (isOpenLog) {
            Log.e(TAG, msg);
        }
    }
}
