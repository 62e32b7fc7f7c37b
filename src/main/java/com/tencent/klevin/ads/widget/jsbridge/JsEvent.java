package com.tencent.klevin.ads.widget.jsbridge;

import org.json.JSONObject;

/**
 * An event the page sends through "klevin_events": its type and optional para.
 */
public class JsEvent {

    private final String type;
    private final JSONObject para;

    /**
     * Private; instances come only from create.
     */
    private JsEvent(String type, JSONObject para) {
        this.type = type;
        this.para = para;
    }

    public static JsEvent create(String type, JSONObject para) {
        return new JsEvent(type, para);
    }

    public String getType() {
        return type;
    }

    /**
     * May be null when the event carries no para.
     */
    public JSONObject getPara() {
        return para;
    }
}
