/*
 * Builds an InteractiveWebView. setJsBridgeEnabled returns the builder for chaining, and build
 * passes the context and that flag, which is false unless set, to the view's constructor.
 */
package com.tencent.klevin.ads.widget.interactive;

import android.content.Context;

import com.tencent.klevin.ads.bean.AdInfo;

public class WebViewBuilder {

    private final Context context;
    private boolean jsBridgeEnabled;

    public WebViewBuilder(Context context, AdInfo adInfo) {
        this.context = context;
    }

    public WebViewBuilder setJsBridgeEnabled(boolean enabled) {
        this.jsBridgeEnabled = enabled;
        return this;
    }

    public InteractiveWebView build() {
        return new InteractiveWebView(context, jsBridgeEnabled);
    }
}
