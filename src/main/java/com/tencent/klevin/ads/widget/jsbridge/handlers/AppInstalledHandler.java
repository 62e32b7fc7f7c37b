/*
 * Answers the page's question of whether an app is installed. It reads "pkg_name" from the
 * message, falling back to the ad's own package, checks the device through AppUtils, and replies
 * {"code":0,"msg":"success","para":{"is_installed":1|0}}.
 */
package com.tencent.klevin.ads.widget.jsbridge.handlers;

import android.text.TextUtils;

import com.tencent.klevin.KlevinRuntime;
import com.tencent.klevin.ads.bean.AdInfo;
import com.tencent.klevin.base.jsbridge.core.JsBridge;
import com.tencent.klevin.base.jsbridge.core.JsMessage;
import com.tencent.klevin.base.jsbridge.handler.JsHandler;
import com.tencent.klevin.base.log.ARMLog;
import com.tencent.klevin.base.webview.WebViewWrapper;
import com.tencent.klevin.utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AppInstalledHandler implements JsHandler {

    private AdInfo adInfo;

    public AppInstalledHandler(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    @Override
    public void handle(JsBridge bridge, JsMessage message, WebViewWrapper webView, JsBridge.Callback function) {
        if (message == null) {
            return;
        }

        if (message.data == null) {
            return;
        }
        try{
            JSONObject data = new JSONObject(message.data.toString());
            String pkgName = data.optString("pkg_name");
            // An empty or missing pkg_name falls back to the package name carried by the ad info,
            // if there is one.
            if (TextUtils.isEmpty(pkgName) && adInfo != null) {
                pkgName = adInfo.getAppPackageName();
            }
            boolean isInstalled = isAppInstalled(pkgName);
            JSONObject param = new JSONObject();
            param.put("code", 0);
            param.put("msg", "success");

            JSONObject params = new JSONObject();
            // Installed state is sent as 1 or 0, not as a JSON boolean.
            params.put("is_installed", isInstalled ? 1 : 0);
            param.put("para", params);
            if (function != null) {
                function.onCallback(param);
            }
        }catch (JSONException e) {
            // When parsing fails, no reply is sent to the page.
            ARMLog.e("KLEVIN_JsWebView", "handle is_app_installed failed, error: " + (e != null ? e.getMessage() : ""));
            e.printStackTrace();
        }
    }

    private boolean isAppInstalled(String packageName) {
        // An empty name returns false without asking AppUtils. This covers the case where both the
        // message and the ad lack a package.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        return AppUtils.isAppInstalled(KlevinRuntime.getInstance().getContext(), packageName);
    }
}
