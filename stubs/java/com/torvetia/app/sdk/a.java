/*
 * With no args the format is logged unformatted, percent signs included.
 */
package com.torvetia.app.sdk;

import android.util.Log;

/**
 * Stand-in for the measurement SDK's (com.torvetia) API object that its request manager reports
 * errors to; the SDK is served nowhere. Writes each report to the log at its level ('E' error,
 * 'W' warning, any other level debug) and sends nothing.
 */
public class a {
    private static final String TAG = "AppSdk";

    public void a(Throwable error, char level, String format, Object... args) {
        String message = args.length == 0 ? format : String.format(format, args);
        if (level == 'E') {
            Log.e(TAG, message, error);
        } else if (level == 'W') {
            Log.w(TAG, message, error);
        } else {
            Log.d(TAG, message, error);
        }
    }
}
