package com.tencent.klevin.ads.widget.jsbridge;

import org.json.JSONObject;

public interface JsEventHandler {

    /**
     * Handles a page event; may write "code", "msg" and more into the reply para.
     *
     * @return whether the event succeeded
     */
    boolean handleEvent(JsEvent event, JSONObject para);
}
