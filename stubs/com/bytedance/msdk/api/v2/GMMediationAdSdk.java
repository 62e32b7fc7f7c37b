package com.bytedance.msdk.api.v2;

import android.content.Context;

/**
 * Stand-in for the outside ad SDK's entry point (no ad service is reachable here): it keeps the app
 * id without which every load fails.
 */
public class GMMediationAdSdk
{
	private static String appId;

	public static void initialize(Context context, String appId) {GMMediationAdSdk.appId = appId;}

	public static String getAppId() {return appId;}
}
