/*
 * Writes SDK log lines under BXConsts.LOG_TAG; the debug check is made on every call, so setDebug
 * takes effect at once.
 */
package com.getui.bxsdk.util;

import com.getui.bxsdk.core.BXConsts;
import com.getui.bxsdk.core.SdkState;

/**
 * SDK logging on android.util.Log. d and info print only in debug mode; the others always.
 */
public final class Log {

    public static void d(String msg) {
        if (SdkState.isDebugMode()) {
            android.util.Log.d(BXConsts.LOG_TAG, msg);
        }
    }

    public static void info(String msg) {
        if (SdkState.isDebugMode()) {
            android.util.Log.i(BXConsts.LOG_TAG, msg);
        }
    }

    public static void notice(String msg) {
        android.util.Log.w(BXConsts.LOG_TAG, msg);
    }

    /**
     * e and errorMessage log at error level whatever the debug mode.
     */
    public static void e(String msg) {
        android.util.Log.e(BXConsts.LOG_TAG, msg);
    }

    public static void errorMessage(String msg) {
        e(msg);
    }

    /**
     * Logs the throwable's toString with its stack trace; t must not be null.
     */
    public static void e(Throwable t) {
        android.util.Log.e(BXConsts.LOG_TAG, t.toString(), t);
    }

    public static void error(Throwable t) {
        e(t);
    }
}
