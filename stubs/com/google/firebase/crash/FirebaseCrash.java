/*
 * Stand-in for Firebase crash reporting, which no open registry serves: messages and errors go to
 * the device log instead of a server.
 */
package com.google.firebase.crash;

import android.util.Log;

public class FirebaseCrash {

    private static final String TAG = "FirebaseCrash";

    public static void log(String message) {
        Log.i(TAG, message);
    }

    public static void report(Throwable throwable) {
        Log.e(TAG, "Reported", throwable);
    }
}
