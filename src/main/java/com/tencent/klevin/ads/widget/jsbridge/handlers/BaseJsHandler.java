package com.tencent.klevin.ads.widget.jsbridge.handlers;

import com.tencent.klevin.ads.bean.AdInfo;
import com.tencent.klevin.base.jsbridge.handler.JsHandler;
import com.tencent.klevin.base.log.ARMLog;

/**
 * A handler that works for one ad and can report what the page tells of it.
 */
public abstract class BaseJsHandler implements JsHandler {

    /**
     * Protected and not final, so subclasses may read or replace the ad.
     */
    protected AdInfo adInfo;

    public BaseJsHandler(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    /**
     * Writes the report to the log: there is no report server.
     */
    protected void report(AdInfo adInfo, String cmd, int code, String msg, String value) {
        // adInfo prints as its JSON through AdInfo.toString, and a null one prints as "null".
        ARMLog.i("KLEVINSDK_report", "cmd=" + cmd + " code=" + code + " msg=" + msg + " value=" + value + " ad=" + adInfo);
    }
}
