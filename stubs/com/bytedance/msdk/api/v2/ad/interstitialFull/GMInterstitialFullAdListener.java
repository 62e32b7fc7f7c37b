package com.bytedance.msdk.api.v2.ad.interstitialFull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;

/**
 * Stand-in for the outside ad SDK: hears a full-screen ad's show.
 */
public interface GMInterstitialFullAdListener
{
	void onInterstitialFullShow();
	void onInterstitialFullShowFail(AdError adError);
	void onInterstitialFullClick();
	void onInterstitialFullClosed();
	void onAdOpened();
	void onAdLeftApplication();
	void onVideoComplete();
	void onVideoError();
	void onRewardVerify(RewardItem rewardItem);
	void onSkippedVideo();
}
