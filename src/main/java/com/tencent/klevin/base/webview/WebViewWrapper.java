/*
 * Owns one WebView and, when asked, its JsBridge; both are made in the constructor and kept for
 * the wrapper's whole life. Page-finished events go from the WebView's client to whichever
 * listener is set at that moment. Loading, back navigation and destroy are passed straight to the
 * WebView.
 */
package com.tencent.klevin.base.webview;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tencent.klevin.base.jsbridge.core.JsBridge;
import com.tencent.klevin.base.webview.listener.WebViewListener;

/**
 * A JavaScript-enabled WebView that tells its listener when a page has finished loading and, when
 * enabled, carries a JsBridge.
 */
public class WebViewWrapper {

    private final WebView webView;
    private final JsBridge jsBridge;
    private WebViewListener listener;

    public WebViewWrapper(Context context, boolean jsBridgeEnabled) {
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // No listener is required; until setWebViewListener is called, the event is
                // dropped.
                if (listener != null) {
                    listener.onPageFinished(url);
                }
            }
        });
        // Built after the WebView exists, because the bridge's constructor reaches it through
        // getWebView to add its JavaScript interface.
        jsBridge = jsBridgeEnabled ? new JsBridge(this) : null;
    }

    public void setWebViewListener(WebViewListener listener) {
        this.listener = listener;
    }

    /**
     * Null when the bridge was not enabled.
     */
    public JsBridge getJsBridge() {
        return jsBridge;
    }

    public WebView getWebView() {
        return webView;
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public boolean canGoBack() {
        return webView.canGoBack();
    }

    public void goBack() {
        webView.goBack();
    }

    public void destroy() {
        webView.destroy();
    }
}
