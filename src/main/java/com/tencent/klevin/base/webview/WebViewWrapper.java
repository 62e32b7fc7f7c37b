package com.tencent.klevin.base.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tencent.klevin.base.jsbridge.core.JsBridge;
import com.tencent.klevin.base.webview.listener.WebViewListener;

/**
 * A JavaScript-enabled WebView that tells its listener of the page's events and, when enabled,
 * carries a JsBridge.
 */
public class WebViewWrapper {

    private final WebView webView;
    private final JsBridge jsBridge;
    private WebViewListener listener = null;

    public WebViewWrapper(Context context, boolean jsBridgeEnabled) {
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (listener != null) {
                    listener.onPageStarted(url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (listener != null) {
                    listener.onPageFinished(url);
                }
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                if (listener != null) {
                    listener.onLoadResource(url);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (listener != null) {
                    listener.onReceivedError(new WebViewError(error.getErrorCode(), String.valueOf(error.getDescription()), request.getUrl().toString()));
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (listener != null) {
                    listener.onProgressChanged(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (listener != null) {
                    listener.onReceivedTitle(title);
                }
            }

            @Override
            public void onHideCustomView() {
                if (listener != null) {
                    listener.onHideCustomView();
                }
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePath, FileChooserParams params) {
                return listener != null && listener.onShowFileChooser(filePath, params.createIntent());
            }
        });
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
