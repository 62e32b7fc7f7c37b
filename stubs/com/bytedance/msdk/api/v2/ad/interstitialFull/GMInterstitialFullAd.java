/*
 * Show fires shown then closed at once, with no ad screen, click or video events.
 */
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.GMBaseAd;

/**
 * Stand-in for the outside ad SDK's full-screen ad: see GMBaseAd.
 */
public class GMInterstitialFullAd extends GMBaseAd
{
	public GMInterstitialFullAd(Activity activity, String adUnitId) {super(activity, adUnitId);}

	public void loadAd(GMInterstitialFullAdLoadCallback callback)
	{
		load(() -> {
			callback.onInterstitialFullAdLoad();
			callback.onInterstitialFullCached();
		}, callback::onInterstitialFullLoadFail);
	}

	public void showAd(GMInterstitialFullAdListener listener)
	{
		show(() -> {
			listener.onInterstitialFullShow();
			listener.onInterstitialFullClosed();
		}, listener::onInterstitialFullShowFail);
	}
}
