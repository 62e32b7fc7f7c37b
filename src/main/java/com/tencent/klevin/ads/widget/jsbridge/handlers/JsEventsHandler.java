/*
 * Receives generic "klevin_events" messages of the form {"type":..,"para":{..}} from the page.
 * Each one is wrapped in a JsEvent and passed to the JsEventHandler given at construction. The
 * event is handled on a ThreadUtils-posted Runnable, and the page gets a {"code","msg"} reply.
 * When no handler was supplied, the page is told straight away with code 1.
 */
package com.tencent.klevin.ads.widget.jsbridge.handlers;

import android.text.TextUtils;

import com.tencent.klevin.KlevinManager;
import com.tencent.klevin.ads.widget.jsbridge.JsEvent;
import com.tencent.klevin.ads.widget.jsbridge.JsEventHandler;
import com.tencent.klevin.base.jsbridge.core.JsBridge;
import com.tencent.klevin.base.jsbridge.core.JsMessage;
import com.tencent.klevin.base.jsbridge.handler.JsHandler;
import com.tencent.klevin.base.log.ARMLog;
import com.tencent.klevin.base.webview.WebViewWrapper;
import com.tencent.klevin.utils.ThreadUtils;

import org.json.JSONObject;

public class JsEventsHandler implements JsHandler {

    private JsEventHandler handler;

    /**
     * Bridge name the page uses to reach this handler.
     */
    public static String getName() {
        return "klevin_events";
    }
    
    public JsEventsHandler(JsEventHandler handler) {
        this.handler = handler;
    }

    @Override
    public void handle(JsBridge bridge, JsMessage message, WebViewWrapper webView, JsBridge.Callback function) {
        if (message == null || message.data == null) {
            return;
        }

        try {
            JSONObject data = new JSONObject(message.data.toString());
            String type = data.optString("type");
            // A message without a type is logged and dropped, and no reply is sent.
            if (TextUtils.isEmpty(type)) {
                ARMLog.i("KLEVIN_JsWebViewEventsHandler", "events type is empty.");
                return;
            }

            JsEvent event = JsEvent.create(type, data.optJSONObject("para"));
            if (handler != null) {
                dispatchEvent(event, function);
            } else {
                JSONObject result = new JSONObject();
                result.put("code", 1);
                result.put("msg", "handler not found");
                if (function != null) {
                    function.onCallback(result);
                }
            }
        }catch (Exception e){
            ARMLog.e("KLEVIN_JsWebViewEventsHandler", "handle events failed, message: " + (e != null ? e.getMessage() : ""), e);
        }
    }

    private void dispatchEvent(final JsEvent event, final JsBridge.Callback function) {
        if (handler == null) {
            return;
        }

        // The event is handled later, inside a posted Runnable. The reply is sent from that
        // Runnable, not from handle.
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject para = new JSONObject();
                    try {
                        boolean result = handler.handleEvent(event, para);
                        // handleEvent may write its own code and msg into para. Defaults are added
                        // only when they are absent. For example, type "click" returning true with
                        // an empty para gives {"code":0,"msg":"click success"}.
                        if (!para.has("code")) {
                            para.put("code",result ? 0 : 1);
                        }
                        if (!para.has("msg")) {
                            para.put("msg", "" + event.getType() + " " + (result?"success":"failed"));
                        }
                        if (function != null) {
                            // This path passes the reply as a JSON string, while the no-handler
                            // path passes a JSONObject.
                            function.onCallback(para.toString());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ARMLog.e("KLEVIN_JsWebViewEventsHandler", "process ad event failed");
                    }
                } catch (Throwable e) {
                    // Throwables that get past the inner catch are sent to
                    // KlevinManager.reportException so they do not escape the Runnable.
                    KlevinManager.reportException(e);
                }
            }
        });
    }
}
