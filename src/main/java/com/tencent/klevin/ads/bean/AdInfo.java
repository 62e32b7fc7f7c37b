package com.tencent.klevin.ads.bean;

import org.json.JSONObject;

/**
 * One ad, made from the ad's JSON ("template", "app_package_name"); toString gives that JSON back.
 */
public class AdInfo {

    private final JSONObject json;

    public AdInfo(JSONObject json) {
        this.json = json;
    }

    /**
     * optString gives "" for a missing key, never null.
     */
    public String getTemplate() {
        return json.optString("template");
    }

    public String getAppPackageName() {
        return json.optString("app_package_name");
    }

    @Override
    public String toString() {
        // InitJsHandler parses this text again into JSON.
        return json.toString();
    }
}
