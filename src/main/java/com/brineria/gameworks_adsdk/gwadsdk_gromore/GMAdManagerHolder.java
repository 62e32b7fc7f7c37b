package com.brineria.gameworks_adsdk.gwadsdk_gromore;

import android.content.Context;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;

/**
 * Starts the ad SDK with the plugin's app id; the ad managers load through it.
 */
public class GMAdManagerHolder
{
	/**
	 * Hands context and appId unchanged to GMMediationAdSdk.initialize; nothing is checked here.
	 */
	public static void init(Context context, String appId)
	{
		GMMediationAdSdk.initialize(context, appId);
	}
}
