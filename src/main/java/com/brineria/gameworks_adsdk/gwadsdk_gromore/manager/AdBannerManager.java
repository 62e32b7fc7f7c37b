/*
 * Wraps one banner from the mediation SDK. Each loadAdWithCallback builds a new ad for the given
 * unit id on the stored Activity, attaches the stored listener and starts loading; the stored load
 * callback hears the result.
 */
package com.brineria.gameworks_adsdk.gwadsdk_gromore.manager;

import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;

/**
 * Loads the banner; each load replaces the previous ad.
 */
public class AdBannerManager
{
	private final Activity mActivity;
	private final GMBannerAdLoadCallback mLoadCallback;
	private final GMBannerAdListener mListener;
	private GMBannerAd mBannerAd;

	public AdBannerManager(Activity activity, GMBannerAdLoadCallback loadCallback, GMBannerAdListener listener)
	{
		mActivity = activity;
		mLoadCallback = loadCallback;
		mListener = listener;
	}

	public void loadAdWithCallback(String adUnitId)
	{
		mBannerAd = new GMBannerAd(mActivity, adUnitId);
		mBannerAd.setAdBannerListener(mListener);
		mBannerAd.loadAd(mLoadCallback);
	}

	public GMBannerAd getBannerAd() {return mBannerAd;}

	public void destroy()
	{
		// mBannerAd stays null until the first load, so destroy before any load does nothing.
		if (mBannerAd != null) {
			mBannerAd.destroy();
		}
	}
}
