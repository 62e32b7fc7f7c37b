/*
 * Checks both directions of InteractiveAd's bridge with Robolectric. setUp builds an ad whose
 * template name matches an empty file in the cache's klevin_template folder, and it records each
 * listener call in heard. pageSends posts through the WebView's JavaScript interface and idles the
 * main looper; pageReceived parses the argument of the last script the bridge evaluated. One test
 * has the page init and send lifecycle events. The other has native pause, mute and unmute reach
 * the page, with the page replying by callbackId.
 */
package com.tencent.klevin;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.webkit.WebView;

import com.tencent.klevin.ads.bean.AdInfo;
import com.tencent.klevin.ads.widget.interactive.InteractiveAd;
import com.tencent.klevin.ads.widget.interactive.InteractiveAdListener;
import com.tencent.klevin.base.jsbridge.core.JsBridge;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InteractiveAdTest {

    /**
     * JUnit makes a new instance for each test, so heard starts empty in each one.
     */
    private final List<String> heard = new ArrayList<>();
    private InteractiveAd ad;
    private ShadowWebView page;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        KlevinRuntime.getInstance().init(app);
        // An empty file named after the ad's template; the init reply below is checked with this
        // file in place and gives template_flag 0.
        File cached = new File(app.getCacheDir(), "klevin_template/tpl_cached");
        cached.getParentFile().mkdirs();
        cached.createNewFile();
        AdInfo adInfo = new AdInfo(new JSONObject("{\"template\":\"tpl_cached\",\"app_package_name\":\"com.example.game\"}"));
        ad = new InteractiveAd(app, adInfo, "source-7", "{\"k\":1}");
        ad.setListener(new InteractiveAdListener.InteractiveAdStateListener() {
            public void onLoadFinished() {heard.add("loaded");}
            public void onStartScene(String sceneId) {heard.add("scene " + sceneId);}
            public void onImpression() {heard.add("impression");}
            public void onAdClick() {heard.add("click");}
            public void onComplete() {heard.add("complete");}
            public void onMuted() {heard.add("muted");}
            public void onUnmuted() {heard.add("unmuted");}
        });
        page = shadowOf((WebView) ad.getWebView());
    }

    /** The page's side: posts a message through the bridge's JavaScript interface. */
    private void pageSends(String json) {
        ((JsBridge) page.getJavascriptInterface(JsBridge.NATIVE_INTERFACE)).postMessage(json);
        shadowOf(getMainLooper()).idle();
    }

    /** The last message the bridge sent to the page. */
    private JSONObject pageReceived() throws Exception {
        String js = page.getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith(JsBridge.PAGE_RECEIVER + "("));
        // Keeps what lies between the receiver's opening parenthesis and the last two characters,
        // which is the JSON message.
        return new JSONObject(js.substring(JsBridge.PAGE_RECEIVER.length() + 1, js.length() - 2));
    }

    @Test
    public void pageMessages_reachTheStateListener_andInitIsAnswered() throws Exception {
        // Robolectric fires no page callbacks, so the client is told by hand that a page finished.
        page.getWebViewClient().onPageFinished((WebView) ad.getWebView(), "https://ads.example/page.html");
        pageSends("{\"handlerName\":\"klevin_init\",\"callbackId\":\"cb_1\"}");
        JSONObject reply = pageReceived();
        assertEquals("cb_1", reply.getString("responseId"));
        JSONObject para = reply.getJSONObject("responseData").getJSONObject("para");
        assertEquals("0", para.getString("template_flag"));
        assertEquals("source-7", para.getString("source_id"));
        // The JSON given to AdInfo in setUp comes back inside the reply's ad_info.
        assertEquals("com.example.game", para.getJSONObject("ad_info").getString("app_package_name"));

        pageSends("{\"handlerName\":\"klevin_start_scene\",\"data\":{\"scene_id\":\"s2\"}}");
        pageSends("{\"handlerName\":\"klevin_impression\"}");
        pageSends("{\"handlerName\":\"klevin_ad_click\"}");
        pageSends("{\"handlerName\":\"klevin_complete\"}");
        // Each listener call lands before the next message because pageSends idles the looper;
        // loaded comes ahead of every page event.
        assertEquals(Arrays.asList("loaded", "scene s2", "impression", "click", "complete"), heard);
    }

    @Test
    public void nativeCalls_reachThePage_andRepliesAreRoutedByCallbackId() throws Exception {
        ad.pause();
        // Both reads return the same last script, pause's: it names klevin_pause and has no
        // callbackId, so no reply is awaited.
        assertEquals("klevin_pause", pageReceived().getString("handlerName"));
        assertFalse(pageReceived().has("callbackId"));

        ad.mute();
        // Each id is read right after its call, because the next call replaces the last evaluated
        // script.
        String muteId = pageReceived().getString("callbackId");
        ad.unmute();
        String unmuteId = pageReceived().getString("callbackId");
        // A code 1 reply to unmute leaves onUnmuted unheard.
        pageSends("{\"responseId\":\"" + unmuteId + "\",\"responseData\":{\"code\":1,\"msg\":\"busy\"}}");
        // Mute is answered twice, first with responseData as a string and then as an object; heard
        // shows that onMuted fired exactly once from the two.
        pageSends("{\"responseId\":\"" + muteId + "\",\"responseData\":\"{\\\"code\\\":0}\"}");
        pageSends("{\"responseId\":\"" + muteId + "\",\"responseData\":{\"code\":0}}");
        assertEquals(Arrays.asList("muted"), heard);

        ad.loadUrl("https://ads.example/page.html");
        assertEquals("https://ads.example/page.html", page.getLastLoadedUrl());
        // A WebView with no page history cannot go back.
        assertFalse(ad.canGoBack());
        ad.release();
        assertTrue(page.wasDestroyCalled());
    }
}
