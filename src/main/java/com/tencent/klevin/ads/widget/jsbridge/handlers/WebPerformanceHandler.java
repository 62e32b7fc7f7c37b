/*
 * Collects timing metrics that the page sends as {"data":[{"key":..,"value":..},..]}. It turns
 * them into an ordered key-to-integer map, hands the map and the raw JSON to an optional
 * PerformanceListener, and replies with code 0. It then reports the raw payload through the
 * inherited report method under the command "web_performance".
 */
package com.tencent.klevin.ads.widget.jsbridge.handlers;

import com.tencent.klevin.ads.bean.AdInfo;
import com.tencent.klevin.base.jsbridge.core.JsBridge;
import com.tencent.klevin.base.jsbridge.core.JsMessage;
import com.tencent.klevin.base.log.ARMLog;
import com.tencent.klevin.base.webview.WebViewWrapper;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebPerformanceHandler extends BaseJsHandler  {

    private PerformanceListener listener;

    public WebPerformanceHandler(AdInfo adInfo, PerformanceListener listener) {
        super(adInfo);
        this.listener = listener;
    }

    @Override
    public void handle(JsBridge bridge, JsMessage message, WebViewWrapper webView, JsBridge.Callback function) {
        if (message == null || message.data == null) {
            return;
        }
      
        try {
            JSONArray params = new JSONObject(message.data.toString()).optJSONArray("data");
            // A LinkedHashMap keeps the page's order. A repeated key keeps its first position but
            // takes the later value. A missing value becomes 0 through optInt.
            Map<String, Integer> performance = new LinkedHashMap<>();
            if (params != null && params.length() > 0) {
                for (int i = 0; i < params.length(); i++) {
                    // getJSONObject throws if an entry is not an object. Control then goes to the
                    // JSONException catch, so no reply is sent and nothing is reported.
                    JSONObject item = params.getJSONObject(i);
                    if (item != null) {
                        performance.put(item.optString("key"), item.optInt("value"));
                    }
                }
            }
            JSONObject result = new JSONObject();
            if (this.listener != null) {
                // The listener gets the raw message text as well, so it can read fields beyond key
                // and value.
                this.listener.onPerformance(performance, message.data.toString());
            }
            result.put("code", 0);
            result.put("msg", "report performance success");
            if (function != null) {
                function.onCallback(result);
            }

            // The report is made after the page has been answered. A failure here is logged, but
            // the success reply has already gone out.
            report(this.adInfo, "web_performance", 0, "", message.data.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            ARMLog.e("KLEVINSDK_web", "handle web performance failed, JSONException: " + (e != null ? e.getMessage() : ""), e);
        } catch (Exception e) {
            e.printStackTrace();
            ARMLog.e("KLEVINSDK_web", "handle web performance failed, Exception: " + (e != null ? e.getMessage() : ""), e);
        }
    }


    /**
     * Receives each parsed performance batch. An empty or missing data array still arrives as an
     * empty map.
     */
    public interface PerformanceListener {

            /**
             * performance report callback
             *
             * @param performance report value，take key value pair
             * @param jsonString raw report data
             */
        void onPerformance(Map<String, Integer> performance, String jsonString);
        
    }
}
