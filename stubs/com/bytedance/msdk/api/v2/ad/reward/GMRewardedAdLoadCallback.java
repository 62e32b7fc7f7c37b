package com.bytedance.msdk.api.v2.ad.reward;

import com.bytedance.msdk.api.AdError;

/**
 * Stand-in for the outside ad SDK: hears a reward video's load.
 */
public interface GMRewardedAdLoadCallback
{
	void onRewardVideoAdLoad();
	void onRewardVideoCached();
	void onRewardVideoLoadFail(AdError adError);
}
