package com.bytedance.msdk.api.v2.ad.interstitialFull;

import com.bytedance.msdk.api.AdError;

/**
 * Stand-in for the outside ad SDK: hears a full-screen ad's load.
 */
public interface GMInterstitialFullAdLoadCallback
{
	void onInterstitialFullLoadFail(AdError adError);
	void onInterstitialFullCached();
	void onInterstitialFullAdLoad();
}
