package com.tencent.klevin.utils;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {

    /**
     * Runs the task on the main thread, after what is already queued there.
     */
    public static void post(Runnable task) {
        // Callable from any thread; tasks run in the order they were posted.
        new Handler(Looper.getMainLooper()).post(task);
    }
}
