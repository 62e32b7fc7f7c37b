package com.tencent.klevin.base.webview;

/**
 * An error that a page load met, as a WebViewListener hears it.
 */
public class WebViewError {
}
