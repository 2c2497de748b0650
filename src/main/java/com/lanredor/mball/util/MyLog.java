/*
 * Writes debug messages under one shared tag; a null message logs as "null".
 */
package com.lanredor.mball.util;

import android.util.Log;

public class MyLog {
    private static final String TAG = "mball";

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
