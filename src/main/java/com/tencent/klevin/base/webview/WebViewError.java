package com.tencent.klevin.base.webview;

public class WebViewError {

    public final int errorCode;
    public final String description;
    public final String failingUrl;

    public WebViewError(int errorCode, String description, String failingUrl) {
        this.errorCode = errorCode;
        this.description = description;
        this.failingUrl = failingUrl;
    }
}
