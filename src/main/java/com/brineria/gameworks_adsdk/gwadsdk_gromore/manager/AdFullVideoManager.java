/*
 * Wraps the mediation SDK's full-screen interstitial. loadAdWithCallback builds an ad for a unit
 * id and loads it with the stored callback, isAdReady asks the current ad, and showAd shows it
 * with a listener passed for that show only.
 */
package com.brineria.gameworks_adsdk.gwadsdk_gromore.manager;

import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;

/**
 * Loads and shows the full-screen (inst) ad; each load replaces the previous ad.
 */
public class AdFullVideoManager
{
	private final Activity mActivity;
	private final GMInterstitialFullAdLoadCallback mLoadCallback;
	private GMInterstitialFullAd mAd;

	public AdFullVideoManager(Activity activity, GMInterstitialFullAdLoadCallback loadCallback)
	{
		mActivity = activity;
		mLoadCallback = loadCallback;
	}

	public void loadAdWithCallback(String adUnitId)
	{
		mAd = new GMInterstitialFullAd(mActivity, adUnitId);
		mAd.loadAd(mLoadCallback);
	}

	/**
	 * Returns false before the first load without asking the SDK.
	 */
	public boolean isAdReady() {return mAd != null && mAd.isReady();}

	/**
	 * Call only when isAdReady is true, because before the first load mAd is null.
	 */
	public void showAd(GMInterstitialFullAdListener listener) {mAd.showAd(listener);}

	public void destroy()
	{
		if (mAd != null) {
			mAd.destroy();
		}
	}
}
