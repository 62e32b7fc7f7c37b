/*
 * Checks four bridge handlers and BaseJsCallback one at a time. The reply helper registers a
 * handler under h on a new WebViewWrapper's bridge and posts one page message with callbackId cb.
 * It then idles the main looper and unwraps the responseData of the script the bridge evaluated,
 * or gives null when nothing was evaluated. Each handler's answer is read from the code, msg and
 * para in that data. BaseJsCallback is fed answer strings directly, showing how code splits
 * success from failure.
 */
package com.tencent.klevin;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;

import com.tencent.klevin.ads.bean.AdInfo;
import com.tencent.klevin.ads.widget.jsbridge.base.BaseJsCallback;
import com.tencent.klevin.ads.widget.jsbridge.handlers.AppInstalledHandler;
import com.tencent.klevin.ads.widget.jsbridge.handlers.JsEventsHandler;
import com.tencent.klevin.ads.widget.jsbridge.handlers.WebPerformanceHandler;
import com.tencent.klevin.ads.widget.jsbridge.handlers.WebReportHandler;
import com.tencent.klevin.base.jsbridge.core.JsBridge;
import com.tencent.klevin.base.jsbridge.handler.JsHandler;
import com.tencent.klevin.base.webview.WebViewWrapper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class JsHandlersTest {

    private Application app;
    private AdInfo adInfo;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        KlevinRuntime.getInstance().init(app);
        adInfo = new AdInfo(new JSONObject("{\"template\":\"tpl\",\"app_package_name\":\"com.example.game\"}"));
    }

    /** Sends the page's message with data to the handler through a bridge; the reply's data, or null. */
    private JSONObject reply(JsHandler handler, String data) throws Exception {
        // A new view on each call, so the last evaluated script can only be this message's answer,
        // and null means there was no answer.
        WebViewWrapper webView = new WebViewWrapper(app, true);
        webView.getJsBridge().registerHandler("h", handler);
        webView.getJsBridge().postMessage("{\"handlerName\":\"h\",\"callbackId\":\"cb\",\"data\":" + data + "}");
        shadowOf(getMainLooper()).idle();
        String js = shadowOf(webView.getWebView()).getLastEvaluatedJavascript();
        if (js == null) {
            return null;
        }
        JSONObject message = new JSONObject(js.substring(JsBridge.PAGE_RECEIVER.length() + 1, js.length() - 2));
        assertEquals("cb", message.getString("responseId"));
        // responseData may arrive as an object or as a JSON string; going through toString lets
        // either one parse into a JSONObject.
        return new JSONObject(message.get("responseData").toString());
    }

    @Test
    public void appInstalled_answersForTheNamedPackageOrTheAdsOwn() throws Exception {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.game";
        // The package manager now reports this package, which is the same as the ad's
        // app_package_name.
        shadowOf(app.getPackageManager()).installPackage(installed);
        AppInstalledHandler handler = new AppInstalledHandler(adInfo);

        assertEquals(1, reply(handler, "{\"pkg_name\":\"com.example.game\"}").getJSONObject("para").getInt("is_installed"));
        assertEquals(0, reply(handler, "{\"pkg_name\":\"com.example.other\"}").getJSONObject("para").getInt("is_installed"));
        // An empty pkg_name falls back to the ad's own package, com.example.game, which is
        // installed, so the answer is 1.
        assertEquals(1, reply(handler, "{\"pkg_name\":\"\"}").getJSONObject("para").getInt("is_installed"));
    }

    @Test
    public void events_reachTheEventHandler_withDefaultCodeAndMsg() throws Exception {
        List<String> types = new ArrayList<>();
        // The lambda's value is List.add's true, so the close event counts as handled and the
        // reply says close success.
        JsEventsHandler handler = new JsEventsHandler((event, para) -> types.add(event.getType() + " " + event.getPara()));

        JSONObject result = reply(handler, "{\"type\":\"close\",\"para\":{\"x\":1}}");
        assertEquals(0, result.getInt("code"));
        assertEquals("close success", result.getString("msg"));
        assertEquals(Arrays.asList("close {\"x\":1}"), types);

        // An empty type gets no answer at all, so no script is evaluated and reply gives null.
        assertNull(reply(handler, "{\"type\":\"\"}"));
        // Without an event handler the message is still answered, with msg handler not found.
        assertEquals("handler not found", reply(new JsEventsHandler(null), "{\"type\":\"close\"}").getString("msg"));
    }

    @Test
    public void performance_reachesTheListenerInThePagesOrder() throws Exception {
        List<Map<String, Integer>> heard = new ArrayList<>();
        WebPerformanceHandler handler = new WebPerformanceHandler(adInfo, (performance, json) -> heard.add(performance));

        JSONObject result = reply(handler, "{\"data\":[{\"key\":\"dom\",\"value\":30},{\"key\":\"fcp\",\"value\":12}]}");
        assertEquals(0, result.getInt("code"));
        // The page sent dom before fcp, and keySet lists them in that order, so the map keeps
        // insertion order.
        assertEquals("[dom, fcp]", heard.get(0).keySet().toString());
        assertEquals(Integer.valueOf(12), heard.get(0).get("fcp"));
    }

    @Test
    public void report_isAcknowledged() throws Exception {
        JSONObject result = reply(new WebReportHandler(adInfo), "{\"cmd\":\"load\",\"code\":2,\"message\":\"slow\"}");
        assertEquals("report success", result.getString("msg"));
    }

    @Test
    public void baseJsCallback_splitsSuccessAndFailureByCode() {
        List<String> heard = new ArrayList<>();
        BaseJsCallback callback = new BaseJsCallback() {
            public void onSuccess(JSONObject params) {heard.add("success " + params);}
            public void onFailure(String msg) {heard.add("failure " + msg);}
        };
        // Code 0 gives success with para; a missing code also counts as success, with a null para;
        // any other code, here 3, gives failure with msg.
        callback.onCallback("{\"code\":0,\"para\":{\"a\":1}}");
        callback.onCallback("{\"msg\":\"no code\"}");
        callback.onCallback("{\"code\":3,\"msg\":\"bad\"}");
        assertEquals(Arrays.asList("success {\"a\":1}", "success null", "failure bad"), heard);
    }
}
