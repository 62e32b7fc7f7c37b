/*
 * Builds the page's init reply from the ad and the three strings fixed at construction, then
 * passes it to the bridge's callback, so every call this handler gets receives the same values.
 */
package com.tencent.klevin.ads.widget.interactive.bridge.handler;

import com.tencent.klevin.ads.bean.AdInfo;
import com.tencent.klevin.ads.widget.jsbridge.handlers.BaseJsHandler;
import com.tencent.klevin.base.jsbridge.core.JsBridge;
import com.tencent.klevin.base.jsbridge.core.JsMessage;
import com.tencent.klevin.base.log.ARMLog;
import com.tencent.klevin.base.webview.WebViewWrapper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers the page's "klevin_init" with code 0 and, as para, the ad, its source id, the template
 * flag ("0" cached, "1" not) and the extra params.
 */
public class InitJsHandler extends BaseJsHandler {

    private final String sourceId;
    private final String templateFlag;
    private final String extraParams;

    public InitJsHandler(AdInfo adInfo, String sourceId, String templateFlag, String extraParams) {
        super(adInfo);
        this.sourceId = sourceId;
        this.templateFlag = templateFlag;
        this.extraParams = extraParams;
    }

    @Override
    public void handle(JsBridge bridge, JsMessage message, WebViewWrapper webView, JsBridge.Callback function) {
        // JsBridge passes null when the page's message carried no callback id, so there is no one
        // to answer and nothing is built.
        if (function == null) {
            return;
        }
        try {
            JSONObject para = new JSONObject();
            // AdInfo.toString returns the ad's JSON text, which is parsed again here so that
            // ad_info nests as an object rather than as a quoted string.
            para.put("ad_info", new JSONObject(adInfo.toString()));
            para.put("source_id", sourceId);
            para.put("template_flag", templateFlag);
            para.put("extra_params", extraParams);
            JSONObject result = new JSONObject();
            result.put("code", 0);
            result.put("msg", "success");
            result.put("para", para);
            function.onCallback(result);
        } catch (JSONException e) {
            ARMLog.e("KLEVIN_JsWebView", "handle klevin_init failed, error: " + e.getMessage(), e);
        }
    }
}
