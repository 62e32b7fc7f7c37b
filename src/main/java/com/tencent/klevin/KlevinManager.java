package com.tencent.klevin;

import com.tencent.klevin.base.log.ARMLog;

public class KlevinManager {

    /**
     * Logs an exception that a listener or handler threw, so that it does not reach the bridge.
     */
    public static void reportException(Throwable e) {
        // Passing e as well keeps its stack trace in the log.
        ARMLog.e("KLEVINSDK_exception", "reportException: " + e, e);
    }
}
