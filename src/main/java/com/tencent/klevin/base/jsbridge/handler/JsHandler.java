package com.tencent.klevin.base.jsbridge.handler;

import com.tencent.klevin.base.jsbridge.core.JsBridge;
import com.tencent.klevin.base.jsbridge.core.JsMessage;
import com.tencent.klevin.base.webview.WebViewWrapper;

/**
 * Handles the page's messages to one name; function, when not null, sends the reply.
 */
public interface JsHandler {

    /**
     * JsBridge.dispatch calls this on the main thread, through ThreadUtils.post.
     */
    void handle(JsBridge bridge, JsMessage message, WebViewWrapper webView, JsBridge.Callback function);
}
