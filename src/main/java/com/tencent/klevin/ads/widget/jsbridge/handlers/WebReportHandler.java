/*
 * Forwards free-form reports from the page to the inherited report method. It reads cmd, code,
 * message and param from the message, sends param on as a JSON string, and answers the page with
 * {"code":0,"msg":"report success"}.
 */
package com.tencent.klevin.ads.widget.jsbridge.handlers;

import com.tencent.klevin.ads.bean.AdInfo;
import com.tencent.klevin.base.jsbridge.core.JsBridge;
import com.tencent.klevin.base.jsbridge.core.JsMessage;
import com.tencent.klevin.base.log.ARMLog;
import com.tencent.klevin.base.webview.WebViewWrapper;

import org.json.JSONException;
import org.json.JSONObject;

public class WebReportHandler extends BaseJsHandler {

    public WebReportHandler(AdInfo adInfo) {
        super(adInfo);
    }

    @Override
    public void handle(JsBridge bridge, JsMessage message, WebViewWrapper webView, JsBridge.Callback function) {
        if (message == null || message.data == null) {
            return;
        }
        try {
            JSONObject data = new JSONObject(message.data.toString());
            String cmd = data.optString("cmd");
            // A missing code is read as 0, and missing cmd or message as "". A missing param
            // object is passed on as "".
            int errCode = data.optInt("code");
            String msg = data.optString("message");
            JSONObject params = data.optJSONObject("param");
            String value = params != null ? params.toString() : "";
            // The report runs before the reply. If it throws, the Exception catch logs the error
            // and the page gets no reply.
            report(this.adInfo, cmd, errCode, msg, value);
            JSONObject result = new JSONObject();
            result.put("code", 0);
            result.put("msg", "report success");
            if (function != null) {
                function.onCallback(result);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ARMLog.e("KLEVINSDK_web", "handle web report failed, JSONException: " + (e != null ? e.getMessage() : ""), e);
        } catch (Exception e) {
            e.printStackTrace();
            ARMLog.e("KLEVINSDK_web", "handle web report failed, Exception: " + (e != null ? e.getMessage() : ""), e);
        }
    }
}
