package com.tencent.klevin.base.jsbridge.handler;

import com.tencent.klevin.base.jsbridge.core.JsBridge;
import com.tencent.klevin.base.jsbridge.core.JsMessage;
import com.tencent.klevin.base.webview.WebViewWrapper;

/**
 * A handler that needs only the message and the reply; what it throws goes to onFailure.
 */
public abstract class SimpleJsHandler implements JsHandler {

    @Override
    public void handle(JsBridge bridge, JsMessage message, WebViewWrapper webView, JsBridge.Callback function) {
        // Catches Exception but not Error. onFailure gets only e.toString(), without the stack
        // trace.
        try {
            handle(message, function);
        } catch (Exception e) {
            onFailure(e.toString());
        }
    }

    /**
     * callback may be null, so check it before replying.
     */
    public abstract void handle(JsMessage message, JsBridge.Callback callback);

    public abstract void onFailure(String reason);
}
