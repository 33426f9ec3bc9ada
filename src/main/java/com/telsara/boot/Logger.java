/*
 * Writes debug lines to Logcat under the one fixed tag, AdSupport.
 */
package com.telsara.boot;

import android.util.Log;

public class Logger {
    private static final String TAG = "AdSupport";

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
