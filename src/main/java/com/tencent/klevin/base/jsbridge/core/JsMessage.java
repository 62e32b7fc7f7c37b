package com.tencent.klevin.base.jsbridge.core;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A message across the bridge, as JSON: a call names a handler and may carry data and a callback
 * id; a reply carries the call's callback id as its responseId, with responseData.
 */
public class JsMessage {

    public String handlerName;
    public Object data;
    public String callbackId;
    public String responseId;
    public Object responseData;

    static JsMessage fromJson(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        JsMessage message = new JsMessage();
        message.handlerName = object.optString("handlerName");
        message.data = object.opt("data");
        // The null fallback keeps absent ids null. dispatch treats a message as a reply exactly
        // when responseId is not null.
        message.callbackId = object.optString("callbackId", null);
        message.responseId = object.optString("responseId", null);
        message.responseData = object.opt("responseData");
        return message;
    }

    String toJson() throws JSONException {
        // putOpt skips null fields, so a call omits responseId and a reply omits handlerName.
        return new JSONObject().putOpt("handlerName", handlerName).putOpt("data", data)
                .putOpt("callbackId", callbackId).putOpt("responseId", responseId)
                .putOpt("responseData", responseData).toString();
    }
}
