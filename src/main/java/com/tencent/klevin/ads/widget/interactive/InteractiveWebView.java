package com.tencent.klevin.ads.widget.interactive;

import android.content.Context;

import com.tencent.klevin.base.webview.WebViewWrapper;

/**
 * The WebView of an interactive ad, made by WebViewBuilder.
 */
public class InteractiveWebView extends WebViewWrapper {

    /**
     * Package-private, so only this package, such as WebViewBuilder, can build one.
     */
    InteractiveWebView(Context context, boolean jsBridgeEnabled) {
        super(context, jsBridgeEnabled);
    }
}
