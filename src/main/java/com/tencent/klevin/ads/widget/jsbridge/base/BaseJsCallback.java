/*
 * Base class for native callbacks that receive a page reply of the form
 * {"code":..,"msg":..,"para":{..}}. It sends a code of 0 to onSuccess with the para object, and
 * any other code, or unparsable data, to onFailure.
 */
package com.tencent.klevin.ads.widget.jsbridge.base;

import com.tencent.klevin.base.jsbridge.core.JsBridge;
import com.tencent.klevin.base.log.ARMLog;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseJsCallback implements JsBridge.Callback{

    @Override
    public void onCallback(Object data) {
        // A null reply calls neither onSuccess nor onFailure.
        if (data == null) {
            return;
        }

        try {
            JSONObject object = new JSONObject(data.toString());
            // optInt gives 0 when "code" is missing, so a reply without a code is treated as
            // success. params is null when "para" is absent.
            int code = object.optInt("code");
            String msg = object.optString("msg");
            if (code == 0) {
                JSONObject params = object.optJSONObject("para");
                this.onSuccess(params);
            }else {
                this.onFailure(msg);
            }
        }catch (JSONException e) {
            ARMLog.e("KLEVIN_JsWebView", "process js callback failed, error: " + (e != null ? e.getMessage() : ""));
            e.printStackTrace();
            onFailure(e != null ? e.toString() : "");
        }
    }

    public abstract void onSuccess(JSONObject params);

    public abstract void onFailure(String msg);
}
