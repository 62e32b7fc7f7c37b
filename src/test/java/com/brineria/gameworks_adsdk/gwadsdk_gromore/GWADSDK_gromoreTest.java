/*
 * Robolectric tests of the gromore plugin that record each listener call as text in heard and
 * compare whole sequences. config rewrites single keys of the loaded gwadsdk.properties, and
 * reloadConfig drops the cached GWADLocalData after each test so the next test reads the file
 * afresh. The main looper advances only when a test idles it.
 */
package com.brineria.gameworks_adsdk.gwadsdk_gromore;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.brineria.gameworks_adsdk.data.GWADLocalData;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADPreloadListener;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADShowListener;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

@RunWith(RobolectricTestRunner.class)
public class GWADSDK_gromoreTest {

	private final List<String> heard = new ArrayList<>();
	private final IGameworksADPreloadListener preloadListener = new IGameworksADPreloadListener() {
		public void onPreloadSuccess(String plugin) {heard.add("preloaded " + plugin);}
		public void onPreloadFailed(String plugin, String error) {heard.add("preload failed " + error);}
	};
	private Activity activity;
	private GWADSDK_gromore plugin;

	@Before
	public void setUp() {
		// setup runs the Activity up to resume, so its content root exists for banners.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		plugin = new GWADSDK_gromore();
		plugin.setAdListener(new IGameworksADShowListener() {
			public void onShowSuccess(String plugin) {heard.add("shown " + plugin);}
			public void onShowFailed(String plugin, String error) {heard.add("show failed " + error);}
			public void onADClick(String plugin) {heard.add("clicked " + plugin);}
			public void onADClose(String plugin) {heard.add("closed " + plugin);}
		});
		plugin.setAdRewardListener(plugin -> heard.add("rewarded " + plugin));
	}

	@After
	public void reloadConfig() throws Exception {
		Field instance = GWADLocalData.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	/**
	 * GetInstance loads the file first if needed, so the edit overrides one key rather than the
	 * whole file.
	 */
	private static void config(String key, String value) throws Exception {
		Field properties = GWADLocalData.class.getDeclaredField("properties");
		properties.setAccessible(true);
		((Properties) properties.get(GWADLocalData.GetInstance())).setProperty(key, value);
	}

	private void initAndPreload() {
		plugin.initComponents(activity);
		plugin.preloadAd(activity, preloadListener);
		// Steps past the 5000 ms preload delay, then runs whatever the loads posted.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(5000));
		shadowOf(getMainLooper()).idle();
	}

	/**
	 * With a plain Activity, every child of the content root is a banner container the plugin
	 * added.
	 */
	private List<View> bannerContainers() {
		ViewGroup root = activity.findViewById(android.R.id.content);
		List<View> containers = new ArrayList<>();
		for (int i = 0; i < root.getChildCount(); i++) {
			containers.add(root.getChildAt(i));
		}
		return containers;
	}

	@Test
	public void initComponents_startsSdkWithAppidAndCreatesInstManager() throws Exception {
		// Before initComponents nothing must happen, even after the looper runs.
		plugin.showAd(activity, "inst");
		shadowOf(getMainLooper()).idle();
		assertTrue("ignored before init", heard.isEmpty());

		plugin.initComponents(activity);
		plugin.showAd(activity, "inst");

		assertEquals("5001121", GMMediationAdSdk.getAppId());
		// The plugin must not set FLAG_SHOW_WHEN_LOCKED on the game's window.
		assertFalse((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED) != 0);
		// Waits for StethoListener- threads to end, so anything they log is in ShadowLog before
		// the check.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getName().startsWith("StethoListener-")) {
				thread.join();
			}
		}
		assertTrue("no Stetho in a build that is not debuggable", ShadowLog.getLogsForTag("stetho").isEmpty());
		// No idle follows the second showAd, so the not-ready failure must be reported during that
		// call.
		assertEquals(Arrays.asList("show failed gromore inst fullvideo ad not ready"), heard);
	}

	@Test
	public void preloadAd_loadsInstAndVideoAfter5000ms_andReloadAdLoadsAgain() {
		plugin.initComponents(activity);
		plugin.preloadAd(activity, preloadListener);
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(4999));
		assertTrue(heard.isEmpty());
		assertFalse(plugin.isInstAdAvaliable());

		// One more millisecond reaches the 5000 ms delay, and idle then runs the load callbacks:
		// one success each for inst and video.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
		shadowOf(getMainLooper()).idle();
		assertEquals(Arrays.asList("preloaded gromore", "preloaded gromore"), heard);
		assertTrue(plugin.isInstAdAvaliable());
		assertTrue(plugin.isVideoAdAvaliable());

		plugin.showAd(activity, "inst");
		shadowOf(getMainLooper()).idle();
		// After the inst ad has been shown, reloadAd must load a fresh one.
		plugin.reloadAd(activity);
		shadowOf(getMainLooper()).idle();
		assertTrue(plugin.isInstAdAvaliable());
	}

	@Test
	public void preloadAd_reportsFailureOfInstLoad() throws Exception {
		// An empty app id is expected to make the inst load fail, and video priority 0 skips the
		// video, so the only event is that failure.
		config("gromore.appid", "");
		config("gromore.video.priority", "0");
		initAndPreload();
		assertEquals(1, heard.size());
		assertTrue(heard.get(0).startsWith("preload failed AdError"));
	}

	@Test
	public void preloadAd_skipsSlotsWithoutIdOrWithLowPriority() throws Exception {
		// These settings skip the video, inst and banner loads; a banner priority of 1 already
		// counts as too low.
		config("gromore.video.id", "");
		config("gromore.inst.priority", "0");
		config("gromore.banner.priority", "1");
		initAndPreload();
		assertTrue(heard.isEmpty());
		assertTrue(bannerContainers().isEmpty());

		plugin.showAd(activity, "video");
		shadowOf(getMainLooper()).idle();
		assertEquals(Arrays.asList("show failed gromore reward video ad not ready"), heard);
	}

	@Test
	public void showAd_inst_showsAndClosesTheLoadedAd() {
		initAndPreload();
		heard.clear();
		plugin.showAd(activity, "inst");
		shadowOf(getMainLooper()).idle();
		// Unlike the video, a shown inst ad is not loaded again.
		assertEquals(Arrays.asList("shown gromore", "closed gromore"), heard);
		assertFalse(plugin.isInstAdAvaliable());
	}

	@Test
	public void showAd_video_rewardsAndRequestsANewVideo() {
		initAndPreload();
		heard.clear();
		plugin.showAd(activity, "video");
		shadowOf(getMainLooper()).idle();
		// The trailing preload event shows that a new video is requested after the close.
		assertEquals(Arrays.asList("shown gromore", "rewarded gromore", "closed gromore", "preloaded gromore"), heard);
		assertTrue(plugin.isVideoAdAvaliable());
	}

	@Test
	public void banner_showsAtChosenGravity_andHideBannerHidesIt() {
		// The expected gravity is TOP, centered horizontally, so the later LEFT does not pin the
		// banner to the left.
		plugin.setBannerLayoutGravity(Gravity.TOP);
		plugin.setBannerLayoutGravity(Gravity.LEFT);
		initAndPreload();

		List<View> containers = bannerContainers();
		assertEquals(1, containers.size());
		FrameLayout container = (FrameLayout) containers.get(0);
		assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
		assertEquals(View.VISIBLE, container.getVisibility());
		assertEquals(1, container.getChildCount());

		// Each container is expected to be INVISIBLE, not GONE.
		plugin.hideBanner(activity);
		for (View view : bannerContainers()) {
			assertEquals(View.INVISIBLE, view.getVisibility());
		}
	}

	@Test
	public void priorityAndAvailability_followTheConfig() throws Exception {
		assertEquals("gromore", plugin.getPluginName());
		assertEquals("3.3.1.1", plugin.getVersionCode());
		// Priority is 8 for video and 0 for a type the plugin does not serve, such as splash.
		assertEquals(8, plugin.getPriority("video"));
		assertEquals(0, plugin.getPriority("splash"));
		assertTrue(plugin.isBannerAdAvaliable());

		// An empty inst priority is not a number, so getPriority is expected to fall back to 10.
		config("gromore.inst.priority", "");
		config("gromore.banner.priority", "1");
		assertEquals(10, plugin.getPriority("inst"));
		assertFalse(plugin.isBannerAdAvaliable());
	}

	@Test
	public void onActivityDestroy_destroysManagersAndIgnoresLaterCalls() {
		initAndPreload();
		heard.clear();
		// After destroy, show and hide calls must be ignored: no event, inst unavailable and the
		// banner still visible.
		plugin.onActivityDestroy(activity);
		plugin.showAd(activity, "video");
		plugin.hideBanner(activity);
		shadowOf(getMainLooper()).idle();
		assertTrue(heard.isEmpty());
		assertFalse(plugin.isInstAdAvaliable());
		assertEquals(View.VISIBLE, bannerContainers().get(0).getVisibility());

		// The rebuilt banner must take the new Activity as its context, not the destroyed one.
		Activity reopened = Robolectric.buildActivity(Activity.class).setup().get();
		activity = reopened;
		initAndPreload();
		assertEquals(reopened, ((FrameLayout) bannerContainers().get(0)).getChildAt(0).getContext());
	}
}
