package com.tencent.klevin;

import android.content.Context;

/**
 * Holds the application context that the app hands in with init.
 */
public class KlevinRuntime {

    private static final KlevinRuntime instance = new KlevinRuntime();
    private Context context;

    public static KlevinRuntime getInstance() {
        return instance;
    }

    public void init(Context context) {
        // Keeps the application context, so holding it does not pin an Activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Null until init.
     */
    public Context getContext() {
        return context;
    }
}
