/*
 * Hosts an interactive ad page in an InteractiveWebView built with its JS bridge turned on, and
 * links that page to a native state listener. The constructor builds the view and registers bridge
 * handlers. Through them, messages from the page (init, start scene, impression, click, complete)
 * and the page-finished event reach the listener. In the other direction, resume, pause, stop,
 * mute and unmute call named handlers in the page. The callbacks use the listener field directly,
 * so setListener must run before the page can load or send events.
 */
package com.tencent.klevin.ads.widget.interactive;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;

import com.tencent.klevin.KlevinManager;
import com.tencent.klevin.ads.bean.AdInfo;
import com.tencent.klevin.ads.widget.interactive.bridge.handler.InitJsHandler;
import com.tencent.klevin.base.config.ConfigManager;
import com.tencent.klevin.base.jsbridge.core.JsBridge;
import com.tencent.klevin.base.jsbridge.core.JsMessage;
import com.tencent.klevin.base.jsbridge.handler.SimpleJsHandler;
import com.tencent.klevin.base.log.ARMLog;
import com.tencent.klevin.base.webview.WebViewError;
import com.tencent.klevin.base.webview.listener.WebViewListener;
import com.tencent.klevin.utils.ThreadUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class InteractiveAd implements InteractiveAdListener {

    private InteractiveWebView webView;
    private InteractiveAdListener.InteractiveAdStateListener listener;
    private AdInfo adInfo;
    private String sourceId;
    private String extraParams;
    /**
     * Only onPageFinished acts: it reports onLoadFinished to the listener. Every other web view
     * event is ignored, and onShowFileChooser returns false.
     */
    private WebViewListener webViewCallback = new WebViewListener() {
        @Override
        public void onPageFinished(String url) {
            listener.onLoadFinished();
        }

        @Override
        public void onHideCustomView() {

        }

        @Override
        public void onReceivedError(WebViewError error) {

        }

        @Override
        public void onProgressChanged(int progress) {

        }

        @Override
        public void onPageStarted(String url, Bitmap favicon) {

        }

        @Override
        public void onReceivedError(int errorCode, String description, String failingUrl) {

        }

        @Override
        public void openFileChooser(ValueCallback<Uri> filePath, Intent intent) {

        }

        @Override
        public void onReceivedTitle(String title) {

        }

        @Override
        public boolean onShowFileChooser(ValueCallback<Uri[]> filePath, Intent intent) {
            return false;
        }

        @Override
        public void onLoadResource(String url) {

        }
    };

    /**
     * The ad fields are stored before registerJsHandlers runs, because the init handler is built
     * from adInfo, sourceId and extraParams at registration time.
     */
    public InteractiveAd(final Context context, AdInfo adInfo, String sourceId, String extraParams) {
        this.adInfo = adInfo;
        this.sourceId = sourceId;
        this.extraParams = extraParams;
        WebViewBuilder builder = new WebViewBuilder(context, adInfo);
        webView = builder.setJsBridgeEnabled(true).build();
        registerJsHandlers();
    }

    private void registerJsHandlers() {
        webView.setWebViewListener(webViewCallback);
        // The third init argument is "0" when the ad's template is already cached and "1"
        // otherwise. It is worked out once, here, not each time the page sends klevin_init.
        webView.getJsBridge().registerHandler("klevin_init", new InitJsHandler(adInfo, sourceId, ConfigManager.getInstance().isTemplateCached(adInfo.getTemplate()) ? "0" : "1", extraParams));
        webView.getJsBridge().registerHandler("klevin_start_scene", new SimpleJsHandler() {
            @Override
            public void handle(JsMessage message, JsBridge.Callback callback) {
                JSONObject para;
                try {
                    // The message data is turned into a string and parsed. If the JSON is
                    // malformed, the stack trace is printed and the listener is not called. A
                    // missing scene_id arrives as "", because optString returns an empty string.
                    para = new JSONObject(message.data.toString());
                    final String sceneId = para.optString("scene_id");
                    // The listener call is posted through ThreadUtils. Any Throwable it raises is
                    // caught and passed to KlevinManager.reportException instead of escaping the
                    // posted Runnable.
                    ThreadUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                listener.onStartScene(sceneId);
                            } catch (Throwable e) {
                                KlevinManager.reportException(e);
                            }
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String reason) {
                ARMLog.e("KLEVINSDK_interactiveAd", "JS_2_NATIVE_EVENT_START_SCENE onFailure : " + reason);
            }
        });
        // Impression, click and complete call the listener straight from the bridge's handle call,
        // with no ThreadUtils post and no reply to the page.
        webView.getJsBridge().registerHandler("klevin_impression", new SimpleJsHandler() {
            @Override
            public void handle(JsMessage message, JsBridge.Callback callback) {
                listener.onImpression();
            }

            @Override
            public void onFailure(String reason) {
                ARMLog.e("KLEVINSDK_interactiveAd", "JS_2_NATIVE_EVENT_IMPRESSION onFailure : " + reason);
            }
        });
        webView.getJsBridge().registerHandler("klevin_ad_click", new SimpleJsHandler() {
            @Override
            public void handle(JsMessage message, JsBridge.Callback callback) {
                listener.onAdClick();
            }

            @Override
            public void onFailure(String reason) {
                ARMLog.e("KLEVINSDK_interactiveAd", "JS_2_NATIVE_EVENT_AD_CLICK onFailure : " + reason);
            }
        });
        webView.getJsBridge().registerHandler("klevin_complete", new SimpleJsHandler() {
            @Override
            public void handle(JsMessage message, JsBridge.Callback callback) {
                listener.onComplete();
            }

            @Override
            public void onFailure(String reason) {
                ARMLog.e("KLEVINSDK_interactiveAd", "JS_2_NATIVE_EVENT_COMPLETE onFailure : " + reason);
            }
        });
    }

    public void setListener(InteractiveAdListener.InteractiveAdStateListener l) {
        this.listener = l;
    }

    /**
     * resume, pause and stop are one-way calls into the page. No reply is awaited, and the
     * listener is not told.
     */
    public void resume() {
        if (webView != null) {
            webView.getJsBridge().callHandler("klevin_resume");
        }
    }

    public void pause() {
        if (webView != null) {
            webView.getJsBridge().callHandler("klevin_pause");
        }
    }

    public void stop() {
        if (webView != null) {
            webView.getJsBridge().callHandler("klevin_stop");
        }
    }

    public void mute() {
        if (webView != null) {
            // The page's reply must be JSON with a "code" field. optString turns a numeric 0 into
            // "0", so {"code":0} and {"code":"0"} both count as success and trigger onMuted. A
            // reply such as {"code":"2","msg":"busy"} is only logged.
            webView.getJsBridge().callHandler("klevin_mute", null, new JsBridge.Callback() {
                @Override
                public void onCallback(Object data) {
                    try {
                        final JSONObject jsonObject = new JSONObject(data.toString());
                        String code = jsonObject.optString("code");
                        String msg = jsonObject.optString("msg");
                        if ("0".equals(code)) {
                            listener.onMuted();
                        } else {
                            ARMLog.e("KLEVINSDK_interactiveAd", "h5 mute failed , code " + code + "---msg:" + msg);
                        }
                    } catch (JSONException e) {
                        ARMLog.e("KLEVINSDK_interactiveAd", "mute（）:" + e.toString());
                    }
                }
            });
        }
    }

    public void unmute() {
        if (webView != null) {
            // Same reply handling as mute: a code of "0" triggers onUnmuted, and any other code or
            // unparsable data is only logged.
            webView.getJsBridge().callHandler("klevin_unmute", null, new JsBridge.Callback() {
                @Override
                public void onCallback(Object data) {
                    try {
                        final JSONObject jsonObject = new JSONObject(data.toString());
                        String code = jsonObject.optString("code");
                        String msg = jsonObject.optString("msg");
                        if ("0".equals(code)) {
                            listener.onUnmuted();
                        } else {
                            ARMLog.e("KLEVINSDK_interactiveAd", "h5 unmute failed , code " + code + "---msg:" + msg);
                        }
                    } catch (JSONException e) {
                        ARMLog.e("KLEVINSDK_interactiveAd", "unmute()：" + e.toString());
                    }
                }
            });
        }
    }

    /**
     * Destroys the wrapped web view. The field keeps its reference.
     */
    public void release() {
        if (webView != null) {
            webView.destroy();
        }
    }

    public void loadUrl(String url) {
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    /**
     * Returns the underlying platform View so callers can add it to their own layout.
     */
    public View getWebView() {
        if (webView != null) {
            return webView.getWebView();
        }
        return null;
    }

    public boolean canGoBack() {
        if (webView != null) {
            return webView.canGoBack();
        }
        return false;
    }

    public void goBack() {
        if (webView != null) {
            webView.goBack();
        }
    }
}
