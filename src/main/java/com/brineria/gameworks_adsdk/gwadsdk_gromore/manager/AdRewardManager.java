/*
 * Wraps the mediation SDK's reward video. Each load builds a GMRewardAd for the unit id and loads
 * it with the stored callback, and each show passes its own listener to showRewardAd.
 */
package com.brineria.gameworks_adsdk.gwadsdk_gromore.manager;

import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;

/**
 * Loads and shows the reward video; each load replaces the previous ad.
 */
public class AdRewardManager
{
	private final Activity mActivity;
	private final GMRewardedAdLoadCallback mLoadCallback;
	private GMRewardAd mAd;

	public AdRewardManager(Activity activity, GMRewardedAdLoadCallback loadCallback)
	{
		mActivity = activity;
		mLoadCallback = loadCallback;
	}

	public void loadAdWithCallback(String adUnitId)
	{
		mAd = new GMRewardAd(mActivity, adUnitId);
		mAd.loadAd(mLoadCallback);
	}

	/**
	 * Returns false before any load. showAd has no such null check, so call it only when this is
	 * true.
	 */
	public boolean isAdReady() {return mAd != null && mAd.isReady();}

	public void showAd(GMRewardedAdListener listener) {mAd.showRewardAd(listener);}

	public void destroy()
	{
		if (mAd != null) {
			mAd.destroy();
		}
	}
}
