// Stand-in for React Native's FLog: writes to Android's log.
package com.facebook.common.logging;

import android.util.Log;

public final class FLog {

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
