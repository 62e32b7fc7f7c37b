/*
 * Adapts the GM mediation SDK to the game's ad-plugin contract for interstitial full-screen,
 * rewarded video and banner ads. initComponents must run first: it starts the SDK with this
 * plugin's app id, builds the interstitial manager and sets isInitialized, which preload, show and
 * banner calls check. preloadAd stores a preload listener and later loads each ad type whose scene
 * id is set and whose priority passes its threshold; the reward and banner managers are created
 * lazily on first load. SDK load and show callbacks are turned into calls on the stored preload,
 * show and reward listeners, tagged with the plugin mark. onActivityDestroy destroys the managers
 * and clears the initialized flag.
 */
package com.brineria.gameworks_adsdk.gwadsdk_gromore;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.facebook.stetho.Stetho;
import com.brineria.gameworks_adsdk.data.GWADLocalData;
import com.brineria.gameworks_adsdk.gwadsdk_gromore.manager.AdBannerManager;
import com.brineria.gameworks_adsdk.gwadsdk_gromore.manager.AdFullVideoManager;
import com.brineria.gameworks_adsdk.gwadsdk_gromore.manager.AdRewardManager;
import com.brineria.gameworks_adsdk.gwadsdkcore.BaseGameworksAdTemplate;
import com.brineria.gameworks_adsdk.gwadsdkcore.GWADBannerManager;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADBannerListener;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADPreloadListener;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADRewardListener;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADShowListener;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADTemplate;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksAdEventTrackListener;
import com.brineria.gameworks_adsdk.utils.GLog;

/**
 *
 * 广告插件gromore
 */

public class GWADSDK_gromore extends BaseGameworksAdTemplate implements IGameworksADTemplate
{

	/**
	 * Plugin mark returned by getPluginName; it is the key for this plugin's app id, scene ids and
	 * priorities, and the name passed to listener callbacks.
	 */
	public final static String ADSRV_MARK = "gromore";
	/**
	 * Reported by getVersionCode and logged during initComponents.
	 */
	public final static String ADSRV_VERSION = "3.3.1.1";

	/**
	 * Listeners registered by the game; the SDK callbacks below null-check them before use, so
	 * events arriving before registration are dropped.
	 */
	private IGameworksADBannerListener bannerlistener;
	private IGameworksADShowListener videoListener;
	private IGameworksADRewardListener rewardListener;
	/**
	 * Kept from the last preloadAd so reloadAd and the reload after a rewarded ad closes report to
	 * the same listener.
	 */
	private IGameworksADPreloadListener preloadListener;

	private static final String INST_ISVIDEO_TAG = "gromore.inst.is_inst_ad_video";

	/**
	 * Set at the end of initComponents and cleared in onActivityDestroy; preload, show and banner
	 * calls return early while it is false.
	 */
	private boolean isInitialized = false;
	/**
	 * Activity from initComponents; it is the context for every manager and banner container and
	 * the target for UI-thread posting.
	 */
	Activity currentActivity;

	/**
	 * Holds the current banner view; loadBannerAdSlot replaces it on each load, and it stays null
	 * until the first load reaches the layout step.
	 */
	private FrameLayout mBannerContainer;

	//插屏视频管理器
	private AdFullVideoManager mAdFullVideoManager;
	//激励视频管理器
	private AdRewardManager mAdRewardManager;
	//banner管理器
	private AdBannerManager mAdBannerManager;

	/**
	 * Vertical side for the banner; setBannerLayoutGravity accepts only TOP or BOTTOM, and
	 * loadBannerAdSlot treats anything but TOP as BOTTOM.
	 */
	private int view_gravity = Gravity.BOTTOM;

	@Override
	public String getPluginName() {return GWADSDK_gromore.ADSRV_MARK;}

	@Override
	public String getVersionCode() {return GWADSDK_gromore.ADSRV_VERSION;}

	@Override
	public synchronized void initComponents(final Activity activity)
	{
		this.currentActivity = activity;

		// The app id is looked up by plugin mark and handed to the SDK holder together with the
		// Application rather than the Activity.
		String adAppid = getAppid(this.getPluginName());

		// The debug inspector runs only in a debuggable build of the game.
		if ((activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
			Stetho.initializeWithDefaults(activity);
		}

		GMAdManagerHolder.init(activity.getApplication(),adAppid);
		GLog.Log(String.format("[GWADSDK_gromore]initComponents: Init gromore using appid:%s", adAppid));

		GLog.Log(String.format("[GWADSDK_gromore]当前聚合广告版本号:%s", GWADSDK_gromore.ADSRV_VERSION));

		// Only the interstitial manager is built here; reward and banner managers appear on their
		// first load. The null check keeps a repeated init from replacing a manager that may
		// already hold a loaded ad.
		if (mAdFullVideoManager == null) {
			mAdFullVideoManager = new AdFullVideoManager(currentActivity, gmFullVideoAdLoadCallback);
		}

		// Set last, so a deferred preload that runs earlier sees false and skips loading.
		isInitialized = true;
	}

	@Override
	public boolean isInstAdAvaliable()
	{
		if (mAdFullVideoManager == null) {
			return false;
		}

		// Readiness comes from the manager; the result is false before initComponents and after
		// onActivityDestroy, when the manager is null.
		return mAdFullVideoManager.isAdReady();
	}

	@Override
	public boolean isVideoAdAvaliable()
	{

		// The reward manager exists only after the first reward load, so this stays false until
		// preload has run.
		if (mAdRewardManager == null) {
			return false;
		}
		return mAdRewardManager.isAdReady();
	}

	@Override
	public boolean isBannerAdAvaliable()
	{
		// Checks configuration only, not whether a banner has loaded: priority must be above 1 and
		// a banner scene id must exist. Priority 1 gives false; priority 2 with a scene id gives
		// true.
		boolean result = true;

		if(getPriority("banner") <= 1)
		{
			result = false;
		}
		else
		{
			String bannerid = BaseGameworksAdTemplate.getBannerSceneID("gromore");
			if(TextUtils.isEmpty(bannerid))
			{
				result = false;
			}
		}
		return result;
	}

	private boolean isInstFullscreenVideo()
	{
		String val = GWADLocalData.GetInstance().readProperty(GWADSDK_gromore.INST_ISVIDEO_TAG,"true");
		return val.equals("true");
	}

	@Override
	public int getPriority(String adtype)
	{
		// Unknown ad types yield 0, which fails every threshold in this class. Each lookup passes
		// 10 as the second argument to the base-class getter.
		int prio = 0;
		if(adtype.equals("inst"))
		{

			prio = this.getInstAdPriority("gromore",10);
		}
		else if(adtype.equals("video"))
		{
			prio = this.getVideoAdPriority("gromore",10);
		}
		else if(adtype.equals("banner"))
		{
			prio = this.getBannerAdPriority("gromore",10);
		}
		return prio;
	}


	@Override
	public void enableTestMode(){
		if(this.currentActivity == null) return;
	}

	@Override
	public void setBannerListener(IGameworksADBannerListener plistener){
		this.bannerlistener = plistener;
	}

	@Override
	public void setAdListener(IGameworksADShowListener plistener){
		this.videoListener = plistener;
	}

	@Override
	public void setAdRewardListener(IGameworksADRewardListener plistener){ this.rewardListener = plistener;}

	@Override
	public void setAdEventTrackListener(IGameworksAdEventTrackListener pListener){}


	/*
	* 预加载插屏和视频广告
	* */
	@Override
	public void preloadAd(final Activity activity,final IGameworksADPreloadListener pListener)
	{
		// Stored before the deferred work because the SDK load callbacks read this field, not the
		// parameter.
		this.preloadListener = pListener;

		// Loading is handed to RunDelayAction with 5000 rather than run inline; if initComponents
		// has not finished when it runs, preload_internal logs and skips.
		RunDelayAction(5000 ,new Runnable(){
			@Override
			public void run()
			{
				preload_internal(activity,pListener);
			}
		});
	}

	private void preload_internal(final Activity activity,final IGameworksADPreloadListener preloadListener)
	{
		if(!this.isInitialized)
		{
			GLog.LogError("[GWADSDK_gromore]广告插件尚未初始化，跳过预加载");
			return;
		}

		GLog.LogWarning("GWADSDK_gromore::preloadAd");
		// The interstitial loads when a scene id exists and priority is at least 1, while banners
		// need more than 1, so priority 1 loads interstitial and video but no banner.
		if((!TextUtils.isEmpty(this.getInstSceneID(this.getPluginName())))
				&& this.getPriority("inst") >= 1 )
		{
			this.loadFullScreenAdSlot(preloadListener);
		}
		else
		{
			GLog.LogError("[GWADSDK_gromore]优先级过低或无广告id，跳过插屏视频加载");
		}

		String spaceKey = this.getVideoSceneID(this.getPluginName());
		if((TextUtils.isEmpty(spaceKey))
				|| this.getPriority("video") < 1 )
		{
			GLog.LogError("[GWADSDK_gromore]优先级过低或无广告id，跳过奖励视频加载");
		}else{
			this.loadRewardVideoAdSlot(preloadListener);
		}

		// Called without a check because loadBannerAdSlot tests the scene id and priority itself
		// on the UI thread.
		this.loadBannerAdSlot();
	}

	@Override
	public void reloadAd(final Activity activity)
	{
		// Runs the same load sequence at once on the UI thread, reusing the listener from the last
		// preloadAd, which may be null.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				preload_internal(activity,preloadListener);
			}
		});
	}

	@Override
	public void showAd(final Activity activity, String adType)
	{
		if(
				(this.currentActivity == null) ||
				(!this.isInitialized)
		)
		{
			return;
		}

		// Only "inst" and "video" are handled; any other type does nothing.
		if(adType.equals("inst"))
		{
			this.showInstAd(activity);
		}
		else if(adType.equals("video"))
		{
			this.showVideoAd(activity);
		}
	}

	@Override
	public void setBannerLayoutGravity(int gravity) {
		// Other gravities are ignored and the previous value kept; a change takes effect on the
		// next banner load.
		if(gravity == Gravity.BOTTOM || gravity == Gravity.TOP)
		{
			this.view_gravity = gravity;
		}
	}

	@Override
	public void showBanner(final Activity activity)
	{
		if(
				(this.currentActivity == null) ||
				(!this.isInitialized)
		)
		{
			return;
		}

		this.currentActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				if(mBannerContainer != null)
				{
					if(mAdBannerManager != null)
					{
						// The container is emptied first so only one banner view is attached; any
						// exception from fetching or attaching the view is printed and swallowed.
						try {
							View view = mAdBannerManager.getBannerAd().getBannerView();
							mBannerContainer.removeAllViews();
							mBannerContainer.addView(view);
							mBannerContainer.setVisibility(View.VISIBLE);
							view.setVisibility(View.VISIBLE);
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
				}
			}
		});
	}

	@Override
	public void reloadBanner(Activity activity) {

	}

	@Override
	public void hideBanner(final Activity activity)
	{
		if(
				(this.currentActivity == null) ||
				(!this.isInitialized)
		)
		{
			return;
		}

		this.currentActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				if(mBannerContainer != null)
				{
					// Hiding only makes the container invisible; loadBannerAdSlot then detaches it
					// and builds a new one with a fresh load, if the banner config still passes.
					mBannerContainer.setVisibility(View.INVISIBLE);
					loadBannerAdSlot();
				}
			}
		});
	}

	@Override
	public void showInstAd(final Activity activity)
	{
		activity.runOnUiThread(new Runnable()
		{
			public void run() {
				try
				{
					// Readiness is rechecked on the UI thread at show time; when not ready, the
					// failure goes to the show listener instead of the manager.
					if (isInstAdAvaliable()) {
						mAdFullVideoManager.showAd(gmFullVideoAdListener);
					} else {
						videoListener.onShowFailed("gromore", "gromore inst fullvideo ad not ready");
					}
				}
				catch(Exception ex)
				{
					videoListener.onShowFailed("gromore", "gromore inst fullvideo fail");
					ex.printStackTrace();
				}
			}
		});
	}

	@Override
	public void showVideoAd(final Activity activity)
	{
		activity.runOnUiThread(new Runnable()
		{
			public void run() {
				try
				{
					if (isVideoAdAvaliable())
					{
						// Passing gmRewardedAdListener here means its close handler will queue the
						// next rewarded load.
						mAdRewardManager.showAd(gmRewardedAdListener);
					}
					else
					{
						videoListener.onShowFailed("gromore", "gromore reward video ad not ready");
					}
				}
				catch(Exception ex)
				{
					videoListener.onShowFailed("gromore", "gromore reward video fail");
					ex.printStackTrace();
				}
			}
		});
	}


	@Override
	public void onActivityPause(final Activity pActivity) {
	}

	@Override
	public void onActivityResume(final Activity pActivity) {
	}

	@Override
	public void onActivityStart(final Activity pActivity) {
	}

	@Override
	public void onActivityStop(final Activity pActivity) {
	}

	@Override
	public void onActivityDestroy(final Activity pActivity)
	{
		// Cleared first so later show and preload calls return early; managers are destroyed and
		// nulled so the next load recreates them, while the banner container and listeners stay.
		this.isInitialized = false;

		if(mAdBannerManager != null)
		{
			mAdBannerManager.destroy();
			mAdBannerManager = null;
		}
		if(mAdRewardManager != null)
		{
			mAdRewardManager.destroy();
			mAdRewardManager = null;
		}
		if(mAdFullVideoManager != null)
		{
			mAdFullVideoManager.destroy();
			mAdFullVideoManager = null;
		}
	}

	/**
	 * Interstitial load results go to preloadListener; the load event, not the cache event, counts
	 * as preload success.
	 */
	GMInterstitialFullAdLoadCallback gmFullVideoAdLoadCallback = new GMInterstitialFullAdLoadCallback() {
		@Override
		public void onInterstitialFullLoadFail(AdError adError) {

			if(preloadListener != null)
			{
				preloadListener.onPreloadFailed(GWADSDK_gromore.ADSRV_MARK,adError.toString());
			}
			GLog.LogError("[GWADSDK_gromore]" + "onInterstitialFullLoadFail:" + adError.toString());
		}
		@Override
		public void onInterstitialFullCached() {
		}

		@Override
		public void onInterstitialFullAdLoad() {
			if(preloadListener != null)
			{
				preloadListener.onPreloadSuccess(GWADSDK_gromore.ADSRV_MARK);
			}
		}
	};

	/**
	 * Maps interstitial show, failure, click and close to the show listener; the other events are
	 * ignored.
	 */
	private GMInterstitialFullAdListener gmFullVideoAdListener = new GMInterstitialFullAdListener()
	{

		@Override
		public void onInterstitialFullShow() {
			if(videoListener != null)
			{
				videoListener.onShowSuccess(GWADSDK_gromore.ADSRV_MARK);
			}
		}

		@Override
		public void onInterstitialFullShowFail(AdError adError) {
			if(videoListener != null)
			{
				videoListener.onShowFailed(GWADSDK_gromore.ADSRV_MARK,adError.toString());
			}
		}

		@Override
		public void onInterstitialFullClick() {

			if(videoListener != null)
			{
				videoListener.onADClick(GWADSDK_gromore.ADSRV_MARK);
			}

		}

		@Override
		public void onInterstitialFullClosed() {
			if(videoListener != null)
			{
				videoListener.onADClose(GWADSDK_gromore.ADSRV_MARK);
			}
		}

		@Override
		public void onAdOpened() {
		}

		@Override
		public void onAdLeftApplication() {
		}

		@Override
		public void onVideoComplete() {
		}

		@Override
		public void onVideoError() {
		}

		@Override
		public void onRewardVerify(RewardItem rewardItem) {
		}

		@Override
		public void onSkippedVideo() {
		}
	};

	/**
	 * Rewarded success is reported on the cache event, unlike the interstitial, so with both slots
	 * loading the preload listener can receive two results per preload.
	 */
	GMRewardedAdLoadCallback gmRewardedAdLoadCallback = new GMRewardedAdLoadCallback() {
		@Override
		public void onRewardVideoAdLoad() {

		}

		@Override
		public void onRewardVideoCached() {
			if(preloadListener != null)
			{
				preloadListener.onPreloadSuccess(GWADSDK_gromore.ADSRV_MARK);
			}
		}

		@Override
		public void onRewardVideoLoadFail(AdError adError) {
			if(preloadListener != null)
			{
				preloadListener.onPreloadFailed(GWADSDK_gromore.ADSRV_MARK,adError.toString());
			}
			GLog.LogError("[GWADSDK_gromore]" + "onRewardVideoLoadFail:" + adError.toString());
		}
	};
	/**
	 * Rewarded show events go to the show listener; the reward is granted from onVideoComplete
	 * through the reward listener.
	 */
	GMRewardedAdListener gmRewardedAdListener = new GMRewardedAdListener() {
		@Override
		public void onRewardedAdShow() {
			if(videoListener != null)
			{
				videoListener.onShowSuccess(GWADSDK_gromore.ADSRV_MARK);
			}
		}

		@Override
		public void onRewardedAdShowFail(AdError adError) {
			if(videoListener != null)
			{
				videoListener.onShowFailed(GWADSDK_gromore.ADSRV_MARK,adError.toString());
			}
		}

		@Override
		public void onRewardClick() {
			if(videoListener != null)
			{
				videoListener.onADClick(GWADSDK_gromore.ADSRV_MARK);
			}
		}

		@Override
		public void onRewardedAdClosed() {
			if(videoListener != null)
			{
				videoListener.onADClose(GWADSDK_gromore.ADSRV_MARK);
			}

			// Each close starts loading the next rewarded ad, so the slot refills without another
			// preloadAd call.
			loadRewardVideoAdSlot(preloadListener);
		}

		@Override
		public void onVideoComplete() {
			// The reward is granted on video completion; onRewardVerify does nothing.
			if(rewardListener != null)
			{
				rewardListener.onADRewardSuccess(GWADSDK_gromore.ADSRV_MARK);
			}
		}

		@Override
		public void onVideoError() {
			GLog.LogError("GWADSDK_gromore::onAdShow - onVideoError");
			if(videoListener != null)
			{
				videoListener.onShowFailed(GWADSDK_gromore.ADSRV_MARK,"VIDEO ERROR");
			}
		}

		@Override
		public void onRewardVerify(RewardItem rewardItem) {
		}

		@Override
		public void onSkippedVideo() {
			// A skipped video is reported to the show listener as a failure, and no reward is
			// sent.
			if(videoListener != null)
			{
				videoListener.onShowFailed(GWADSDK_gromore.ADSRV_MARK,"跳过了广告");
			}
			GLog.LogError("GWADSDK_gromore::onAdShow - onSkippedVideo");
		}
	};

	/**
	 * 加载插屏广告
	 */
	private void loadFullScreenAdSlot(final IGameworksADPreloadListener preloadListener) {

		String spaceKey = this.getInstSceneID(this.getPluginName());

		// Recreated when null, such as after onActivityDestroy; each call requests a new ad for
		// the current scene id.
		if(mAdFullVideoManager == null) {
			mAdFullVideoManager = new AdFullVideoManager(currentActivity, gmFullVideoAdLoadCallback);
		}

		mAdFullVideoManager.loadAdWithCallback(spaceKey);
	}


	/**
	 * 加载激励视频
	 */
	private void loadRewardVideoAdSlot(final IGameworksADPreloadListener preloadListener) {
		String spaceKey = this.getVideoSceneID(this.getPluginName());

		if(mAdRewardManager == null) {
			mAdRewardManager = new AdRewardManager(currentActivity, gmRewardedAdLoadCallback);
		}
		mAdRewardManager.loadAdWithCallback(spaceKey);
	}

	/**
	 * 加载banner
	 */
	private void loadBannerAdSlot() {
		// Runs on the UI thread because it creates, detaches and attaches views.
		currentActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				// The manager is built before the config check, so it exists even when no banner
				// will load.
				if(mAdBannerManager == null)
				{
					mAdBannerManager = new AdBannerManager(currentActivity, bannerAdLoadCallback, gmBannerAdListener);
				}

				String spaceKey = BaseGameworksAdTemplate.getBannerSceneID(getPluginName());
				// A banner needs a scene id and priority above 1; otherwise the existing container
				// is left as it is.
				if ((TextUtils.isEmpty(spaceKey))
						|| getPriority("banner") <= 1) {
					return;
				}

				if(mBannerContainer != null)
				{
					// The old container is emptied and removed from its parent before a
					// replacement is built, so only one banner holder is on screen.
					mBannerContainer.removeAllViews();
					((ViewGroup) mBannerContainer.getParent()).removeView(mBannerContainer);
				}

				//屏幕参数带入
				int viewgrav = Gravity.BOTTOM;
				if(view_gravity == Gravity.TOP)
				{
					viewgrav = Gravity.TOP;
				}

				DisplayMetrics outMetrics = currentActivity.getResources().getDisplayMetrics();
				int deviceWidth = outMetrics.widthPixels;
				int deviceHeight = outMetrics.heightPixels;
				int minWidth = deviceWidth;
				int leftMarginPx = (deviceWidth - minWidth) / 2;

				int bannerWidth = deviceWidth;
				int bannerHeight = deviceWidth;
				float defaultBannerWidth = 468;
				float defaultBannerHeight = 68;

				// The banner keeps a 468:68 ratio. Portrait uses the full width: 1080 px gives
				// height 1080*68/468 = 156. Landscape scales height from a 1136 reference width:
				// 2340 px gives height 68/1136*2340 = 140 and width 140*468/68 = 963.
				if (deviceWidth <= deviceHeight) {
					bannerHeight = (int) (deviceWidth * defaultBannerHeight / defaultBannerWidth);
				} else {
					bannerHeight = (int) (defaultBannerHeight / 1136.0f * deviceWidth);
					bannerWidth = (int) (bannerHeight * defaultBannerWidth / defaultBannerHeight);
				}
				leftMarginPx = (deviceWidth - bannerWidth) / 2;

				// A new container is built and attached on every load; the previous one was detached
				// above.
				mBannerContainer = new FrameLayout(currentActivity);
				mBannerContainer.setBackgroundColor(Color.TRANSPARENT);

				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
						bannerWidth, bannerHeight);
				params.width = bannerWidth;
				params.height = bannerHeight;
				// Centered horizontally and pinned to the top or bottom chosen by view_gravity.
				params.gravity = Gravity.CENTER_HORIZONTAL | viewgrav;

				GWADBannerManager.GetInstance().addViewToRoot(currentActivity,mBannerContainer,params);

				// Stays invisible until the load callback calls showBanner, which inserts the view
				// and makes it visible.
				mBannerContainer.setVisibility(View.INVISIBLE);
				mAdBannerManager.loadAdWithCallback(spaceKey);
			}
		});
	}


	private GMBannerAdLoadCallback bannerAdLoadCallback = new GMBannerAdLoadCallback() {
		@Override
		public void onAdLoaded() {
			GLog.LogWarning("[GWADSDK_gromore]BANNER广告加载完毕");
			if(mAdBannerManager != null)
			{
				// The listener is attached to the loaded ad before showBanner runs; nothing
				// happens if the manager was destroyed in between.
				mAdBannerManager.getBannerAd().setAdBannerListener(gmBannerAdListener);
				showBanner(currentActivity);
			}
		}

		@Override
		public void onAdFailedToLoad(AdError adError) {
			// Failures are only logged; the container stays invisible and no retry is made here.
			GLog.LogError("[GWADSDK_gromore]BANNER广告无法加载: " + adError.toString());
		}
	};

	/**
	 * Banner events are only logged; none reach the game's banner listener.
	 */
	private GMBannerAdListener gmBannerAdListener = new GMBannerAdListener() {
		@Override
		public void onAdOpened() {
			GLog.LogWarning("[GWADSDK_gromore]BANNER广告已显示");
		}

		@Override
		public void onAdClosed() {
		}

		@Override
		public void onAdLeftApplication() {
		}

		@Override
		public void onAdClicked() {
			GLog.LogWarning("[GWADSDK_gromore]BANNER广告被点击");
		}

		@Override
		public void onAdShow() {
			GLog.LogWarning("[GWADSDK_gromore]BANNER广告展示");
		}

		@Override
		public void onAdShowFail(AdError adError) {
			GLog.LogWarning("[GWADSDK_gromore]BANNER广告展示渲染失败:" + adError.toString());
		}
	};

}
