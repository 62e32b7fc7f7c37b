/*
 * Plays the web page's part against InteractiveAd and then against single JS handlers, printing
 * each message in both directions. Page messages go to the JavaScript interface object registered
 * on the WebView, and the main looper is idled so posted handling runs. The bridge's answers are
 * read back as the last script the WebView evaluated. The first part runs an ad's init, lifecycle
 * events and native mute, unmute and pause calls with page replies. The second moves page to a
 * bare WebViewWrapper, registers handlers by name on its bridge and feeds each one a message.
 */
package com.tencent.klevin;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.webkit.WebView;

import com.tencent.klevin.ads.bean.AdInfo;
import com.tencent.klevin.ads.widget.interactive.InteractiveAd;
import com.tencent.klevin.ads.widget.interactive.InteractiveAdListener;
import com.tencent.klevin.ads.widget.jsbridge.handlers.AppInstalledHandler;
import com.tencent.klevin.ads.widget.jsbridge.handlers.JsEventsHandler;
import com.tencent.klevin.ads.widget.jsbridge.handlers.WebPerformanceHandler;
import com.tencent.klevin.ads.widget.jsbridge.handlers.WebReportHandler;
import com.tencent.klevin.base.jsbridge.core.JsBridge;
import com.tencent.klevin.base.webview.WebViewWrapper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The page's side of the bridge, as an example (not a test): its messages go in through the
 * bridge's JavaScript interface and what the bridge evaluates in the page is printed.
 * Run: mvn -q test -Dtest=BridgeExample
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeExample {

    /**
     * The WebView whose page is being played; run reassigns it part way through, so both helpers
     * follow whichever view is current.
     */
    private WebView page;

    private void pageSends(String json) {
        System.out.println("page sends   " + json);
        ((JsBridge) shadowOf(page).getJavascriptInterface(JsBridge.NATIVE_INTERFACE)).postMessage(json);
        // Handling is posted to the main looper, so without this idle neither the reply nor the
        // listener output would exist yet.
        shadowOf(getMainLooper()).idle();
    }

    private String pageReceived() {
        // This is the last script evaluated on the view, so a message that got no answer prints
        // the previous answer again, or null if there was none.
        String js = shadowOf(page).getLastEvaluatedJavascript();
        System.out.println("page gets    " + js);
        return js;
    }

    private String callbackId(String js) throws Exception {
        // Drops the receiver name with its opening parenthesis and the last two characters, which
        // leaves the JSON argument; getString throws JSONException when the message has no
        // callbackId, and a pause call has none.
        return new JSONObject(js.substring(JsBridge.PAGE_RECEIVER.length() + 1, js.length() - 2)).getString("callbackId");
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        KlevinRuntime.getInstance().init(app);
        AdInfo adInfo = new AdInfo(new JSONObject("{\"template\":\"tpl_1\",\"app_package_name\":\"com.example.game\"}"));

        InteractiveAd ad = new InteractiveAd(app, adInfo, "source-1", "{}");
        ad.setListener(new InteractiveAdListener.InteractiveAdStateListener() {
            public void onLoadFinished() {System.out.println("listener     onLoadFinished");}
            public void onStartScene(String sceneId) {System.out.println("listener     onStartScene " + sceneId);}
            public void onImpression() {System.out.println("listener     onImpression");}
            public void onAdClick() {System.out.println("listener     onAdClick");}
            public void onComplete() {System.out.println("listener     onComplete");}
            public void onMuted() {System.out.println("listener     onMuted");}
            public void onUnmuted() {System.out.println("listener     onUnmuted");}
        });
        page = (WebView) ad.getWebView();
        ad.loadUrl("https://ads.example/interactive.html");
        // Robolectric loads no page and fires no page callbacks, so the ad's WebViewClient is told
        // directly that the last loaded URL finished.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        // The callbackId asks for an answer; the reply read next carries page_1 as its responseId.
        pageSends("{\"handlerName\":\"klevin_init\",\"callbackId\":\"page_1\"}");
        pageReceived();
        // These four carry no callbackId, so no answer is read; each one reaches the state
        // listener and prints its line.
        pageSends("{\"handlerName\":\"klevin_start_scene\",\"data\":{\"scene_id\":\"scene_2\"}}");
        pageSends("{\"handlerName\":\"klevin_impression\"}");
        pageSends("{\"handlerName\":\"klevin_ad_click\"}");
        pageSends("{\"handlerName\":\"klevin_complete\"}");
        ad.mute();
        // The last script is mute's call, evaluated just above, so its callbackId is answered with
        // code 0; unmute's call below gets code 1, which InteractiveAdTest shows leaves onUnmuted
        // unheard.
        pageSends("{\"responseId\":\"" + callbackId(pageReceived()) + "\",\"responseData\":{\"code\":0,\"msg\":\"ok\"}}");
        ad.unmute();
        pageSends("{\"responseId\":\"" + callbackId(pageReceived()) + "\",\"responseData\":{\"code\":1,\"msg\":\"busy\"}}");
        // Pause is sent without a callbackId, so the page is not asked to reply.
        ad.pause();
        pageReceived();

        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.game";
        // Registers the package with Robolectric's package manager so the install check finds it.
        shadowOf(app.getPackageManager()).installPackage(installed);
        // From here on, page is a bare wrapper's WebView, so pageSends and pageReceived use its
        // bridge.
        page = new WebViewWrapper(app, true).getWebView();
        JsBridge bridge = (JsBridge) shadowOf(page).getJavascriptInterface(JsBridge.NATIVE_INTERFACE);
        bridge.registerHandler("klevin_is_app_installed", new AppInstalledHandler(adInfo));
        // The lambda returns true only for close, and that is the type p3 sends.
        bridge.registerHandler(JsEventsHandler.getName(), new JsEventsHandler((event, para) -> "close".equals(event.getType())));
        // With no event handler, JsHandlersTest shows the reply's msg is handler not found.
        bridge.registerHandler("klevin_events_unhandled", new JsEventsHandler(null));
        bridge.registerHandler("klevin_web_performance", new WebPerformanceHandler(adInfo,
                (performance, json) -> System.out.println("performance  " + performance)));
        bridge.registerHandler("klevin_web_report", new WebReportHandler(adInfo));
        // p1 names the installed package and p2 one that is not installed, so their is_installed
        // answers are 1 and 0.
        String[] messages = {
                "{\"handlerName\":\"klevin_is_app_installed\",\"callbackId\":\"p1\",\"data\":{\"pkg_name\":\"com.example.game\"}}",
                "{\"handlerName\":\"klevin_is_app_installed\",\"callbackId\":\"p2\",\"data\":{\"pkg_name\":\"com.example.other\"}}",
                "{\"handlerName\":\"klevin_events\",\"callbackId\":\"p3\",\"data\":{\"type\":\"close\"}}",
                "{\"handlerName\":\"klevin_events_unhandled\",\"callbackId\":\"p4\",\"data\":{\"type\":\"close\"}}",
                "{\"handlerName\":\"klevin_web_performance\",\"callbackId\":\"p5\",\"data\":{\"data\":[{\"key\":\"ttfb\",\"value\":40},{\"key\":\"dom\",\"value\":95},{\"key\":\"load\",\"value\":120}]}}",
                "{\"handlerName\":\"klevin_web_report\",\"callbackId\":\"p6\",\"data\":{\"cmd\":\"render\",\"code\":0,\"message\":\"done\"}}"};
        // Each message carries a callbackId, so each prints its own answer whenever its handler
        // replies.
        for (String message : messages) {
            pageSends(message);
            pageReceived();
        }
    }
}
