/*
 * The contract each ad plugin meets so the game can drive it from its Activity. A plugin reports
 * its name and version, takes the game's listeners, initializes and preloads, and answers
 * availability and priority per ad type. It also shows inst or video ads and the banner, and
 * follows the Activity's lifecycle calls.
 */
package com.brineria.gameworks_adsdk.gwadsdkcore;

import android.app.Activity;

/**
 * An ad plugin as the game drives it from its own Activity.
 */
public interface IGameworksADTemplate
{
	String getPluginName();
	String getVersionCode();
	void initComponents(Activity activity);
	boolean isInstAdAvaliable();
	boolean isVideoAdAvaliable();
	boolean isBannerAdAvaliable();
	/**
	 * adtype is a type name such as "inst", "video" or "banner".
	 */
	int getPriority(String adtype);
	void enableTestMode();
	void setBannerListener(IGameworksADBannerListener plistener);
	void setAdListener(IGameworksADShowListener plistener);
	void setAdRewardListener(IGameworksADRewardListener plistener);
	void setAdEventTrackListener(IGameworksAdEventTrackListener pListener);
	void preloadAd(Activity activity, IGameworksADPreloadListener pListener);
	void reloadAd(Activity activity);
	void showAd(Activity activity, String adType);
	void setBannerLayoutGravity(int gravity);
	void showBanner(Activity activity);
	void reloadBanner(Activity activity);
	void hideBanner(Activity activity);
	void showInstAd(Activity activity);
	void showVideoAd(Activity activity);
	void onActivityPause(Activity pActivity);
	void onActivityResume(Activity pActivity);
	void onActivityStart(Activity pActivity);
	void onActivityStop(Activity pActivity);
	void onActivityDestroy(Activity pActivity);
}
