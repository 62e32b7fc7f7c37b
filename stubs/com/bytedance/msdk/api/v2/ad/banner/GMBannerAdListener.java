package com.bytedance.msdk.api.v2.ad.banner;

import com.bytedance.msdk.api.AdError;

/**
 * Stand-in for the outside ad SDK: hears a banner's show.
 */
public interface GMBannerAdListener
{
	void onAdOpened();
	void onAdClosed();
	void onAdLeftApplication();
	void onAdClicked();
	void onAdShow();
	void onAdShowFail(AdError adError);
}
