/*
 * Passes the tag, the message and an optional throwable straight to android.util.Log at info or
 * error level.
 */
package com.tencent.klevin.base.log;

import android.util.Log;

public class ARMLog {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }
}
