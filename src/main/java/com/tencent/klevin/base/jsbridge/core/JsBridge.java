package com.tencent.klevin.base.jsbridge.core;

import android.webkit.JavascriptInterface;

import com.tencent.klevin.base.jsbridge.handler.JsHandler;
import com.tencent.klevin.base.log.ARMLog;
import com.tencent.klevin.base.webview.WebViewWrapper;
import com.tencent.klevin.utils.ThreadUtils;

import org.json.JSONException;

import java.util.HashMap;
import java.util.Map;

/**
 * Joins a page and the native side. The page posts JsMessages as JSON to postMessage of the
 * JavaScript interface NATIVE_INTERFACE; each is dispatched on the main thread to the handler it
 * names, and a message with a callback id gets the handler's reply carrying that id. Native calls
 * and replies reach the page's PAGE_RECEIVER through evaluateJavascript; the page's reply whose
 * responseId is a native call's callback id reaches that call's Callback.
 */
public class JsBridge {

    public static final String NATIVE_INTERFACE = "KlevinNativeBridge";
    public static final String PAGE_RECEIVER = "KlevinJsBridge._handleMessageFromNative";
    private static final String TAG = "KLEVIN_JsBridge";

    public interface Callback {
        void onCallback(Object data);
    }

    private final WebViewWrapper webView;
    private final Map<String, JsHandler> handlers = new HashMap<>();
    private final Map<String, Callback> callbacks = new HashMap<>();
    /**
     * Counts up from 0, so the first id is "native_1", and ids stay unique within one bridge.
     */
    private int lastCallbackId;

    public JsBridge(WebViewWrapper webView) {
        this.webView = webView;
        // An object added this way is visible to page script only after a page is loaded or
        // reloaded.
        webView.getWebView().addJavascriptInterface(this, NATIVE_INTERFACE);
    }

    public void registerHandler(String name, JsHandler handler) {
        handlers.put(name, handler);
    }

    public void callHandler(String name) {
        callHandler(name, null, null);
    }

    public void callHandler(String name, Object data, Callback callback) {
        JsMessage message = new JsMessage();
        message.handlerName = name;
        message.data = data;
        if (callback != null) {
            message.callbackId = "native_" + (++lastCallbackId);
            callbacks.put(message.callbackId, callback);
        }
        send(message);
    }

    @JavascriptInterface
    public void postMessage(final String json) {
        // WebView calls this on a background thread. Posting moves dispatch, the maps and the
        // handlers onto the main thread. callHandler should run there too, since the maps are
        // plain HashMaps.
        ThreadUtils.post(() -> dispatch(json));
    }

    private void dispatch(String json) {
        final JsMessage message;
        try {
            message = JsMessage.fromJson(json);
        } catch (JSONException e) {
            ARMLog.e(TAG, "unreadable message: " + json, e);
            return;
        }
        // The callback is removed when its reply arrives, so a second reply with the same id is
        // dropped.
        if (message.responseId != null) {
            Callback callback = callbacks.remove(message.responseId);
            if (callback != null) {
                callback.onCallback(message.responseData);
            }
            return;
        }
        JsHandler handler = handlers.get(message.handlerName);
        if (handler == null) {
            ARMLog.e(TAG, "no handler for " + message.handlerName);
            return;
        }
        // A null function tells the handler that the page expects no reply.
        handler.handle(this, message, webView, message.callbackId == null ? null : data -> {
            JsMessage reply = new JsMessage();
            // The page matches its pending call by this id.
            reply.responseId = message.callbackId;
            reply.responseData = data;
            send(reply);
        });
    }

    private void send(JsMessage message) {
        try {
            // The JSON is inlined as a JavaScript literal, and no result is wanted, so the value
            // callback is null.
            webView.getWebView().evaluateJavascript(PAGE_RECEIVER + "(" + message.toJson() + ");", null);
        } catch (JSONException e) {
            ARMLog.e(TAG, "unsendable message to " + message.handlerName, e);
        }
    }
}
