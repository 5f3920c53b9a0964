/*
 * Writes all messages to Android's log under the one tag Sjyx, at debug, info or error level.
 */
package com.galneza.utils;

import android.util.Log;

/**
 * The channel SDK's log.
 */
public class Logger {
    private static final String TAG = "Sjyx";

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    /**
     * String.valueOf turns a null value into the text "null".
     */
    public static void info(Object value) {
        Log.i(TAG, String.valueOf(value));
    }

    public static void dump(Object value) {
        Log.d(TAG, "dump: " + value);
    }

    public static void error(Throwable e) {
        // A null message is logged as "null", and the throwable is passed along so its stack trace
        // is logged.
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }

    public static void report(Exception e) {
        Log.e(TAG, "report: " + e.getMessage(), e);
    }
}
