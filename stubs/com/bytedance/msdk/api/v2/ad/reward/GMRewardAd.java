package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;

import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;

/**
 * Stand-in for the outside ad SDK's reward video: see GMBaseAd. A show plays the video to its end
 * and earns the reward.
 */
public class GMRewardAd extends GMBaseAd
{
	public GMRewardAd(Activity activity, String adUnitId) {super(activity, adUnitId);}

	public void loadAd(GMRewardedAdLoadCallback callback)
	{
		load(() -> {
			callback.onRewardVideoAdLoad();
			callback.onRewardVideoCached();
		}, callback::onRewardVideoLoadFail);
	}

	public void showRewardAd(GMRewardedAdListener listener)
	{
		show(() -> {
			listener.onRewardedAdShow();
			listener.onVideoComplete();
			listener.onRewardVerify(new RewardItem());
			listener.onRewardedAdClosed();
		}, listener::onRewardedAdShowFail);
	}
}
