package com.bytedance.msdk.api.v2.ad.banner;

import com.bytedance.msdk.api.AdError;

/**
 * Stand-in for the outside ad SDK: hears a banner's load.
 */
public interface GMBannerAdLoadCallback
{
	void onAdLoaded();
	void onAdFailedToLoad(AdError adError);
}
