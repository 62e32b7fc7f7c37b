/*
 * Callbacks for page loading, progress, title, errors, custom views and file choosers. A
 * WebViewWrapper calls only onPageFinished, passing the finished URL.
 */
package com.tencent.klevin.base.webview.listener;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.ValueCallback;

import com.tencent.klevin.base.webview.WebViewError;

/**
 * Hears a WebViewWrapper's page events.
 */
public interface WebViewListener {

    void onPageFinished(String url);

    void onHideCustomView();

    void onReceivedError(WebViewError error);

    void onProgressChanged(int progress);

    void onPageStarted(String url, Bitmap favicon);

    /**
     * The second onReceivedError overload takes the raw error code, description and failing URL
     * instead of a WebViewError.
     */
    void onReceivedError(int errorCode, String description, String failingUrl);

    void openFileChooser(ValueCallback<Uri> filePath, Intent intent);

    void onReceivedTitle(String title);

    boolean onShowFileChooser(ValueCallback<Uri[]> filePath, Intent intent);

    void onLoadResource(String url);
}
