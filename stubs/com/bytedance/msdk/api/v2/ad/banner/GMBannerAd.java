package com.bytedance.msdk.api.v2.ad.banner;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.bytedance.msdk.api.v2.ad.GMBaseAd;

/**
 * Stand-in for the outside ad SDK's banner: see GMBaseAd. Its view is a plain solid-coloured View,
 * made once the banner has loaded.
 */
public class GMBannerAd extends GMBaseAd
{
	private GMBannerAdListener listener;
	private View bannerView;

	public GMBannerAd(Activity activity, String adUnitId) {super(activity, adUnitId);}

	public void setAdBannerListener(GMBannerAdListener listener) {this.listener = listener;}

	public void loadAd(GMBannerAdLoadCallback callback)
	{
		load(callback::onAdLoaded, callback::onAdFailedToLoad);
	}

	public View getBannerView()
	{
		if (bannerView == null && isReady()) {
			bannerView = new View(activity);
			bannerView.setBackgroundColor(Color.rgb(255, 152, 0));
			if (listener != null) {
				post(listener::onAdShow);
			}
		}
		return bannerView;
	}
}
