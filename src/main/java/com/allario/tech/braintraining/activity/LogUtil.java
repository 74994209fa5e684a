/*
 * Passes the tag and message straight to Android's warning-level log.
 */
package com.allario.tech.braintraining.activity;

import android.util.Log;

/**
 * Writes the app's log lines to the Android log.
 */
public class LogUtil {

    public static void LOGW(String tag, String msg) {
        Log.w(tag, msg);
    }
}
