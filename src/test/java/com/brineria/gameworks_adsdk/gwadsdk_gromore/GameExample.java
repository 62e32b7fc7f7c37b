/*
 * Drives the ad plugin through a game's whole life on a Robolectric Activity and prints what each
 * step yields. Listeners and banner gravity are set first, then initComponents and preloadAd run.
 * The main looper is then run for 5 s so posted load answers arrive before availability and
 * priorities are printed. Interstitial and video shows follow, each with a looper idle so their
 * posted callbacks print in order. The banner container's placement and visibility are read from
 * the content root, and the run ends by destroying and showing once more.
 */
package com.brineria.gameworks_adsdk.gwadsdk_gromore;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADPreloadListener;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADShowListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The game's part, as an example (not a test): a plain Activity drives the plugin with the
 * game's src/test/resources/gwadsdk.properties. Run: mvn -q test -Dtest=GameExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

	@Test
	public void run() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		GWADSDK_gromore plugin = new GWADSDK_gromore();
		plugin.setAdListener(new IGameworksADShowListener() {
			public void onShowSuccess(String plugin) {System.out.println("show listener: shown by " + plugin);}
			public void onShowFailed(String plugin, String error) {System.out.println("show listener: failed, " + error);}
			public void onADClick(String plugin) {System.out.println("show listener: clicked");}
			public void onADClose(String plugin) {System.out.println("show listener: closed, " + plugin);}
		});
		// The reward listener is given as a lambda, so its interface has a single method, which
		// takes the plugin's name.
		plugin.setAdRewardListener(name -> System.out.println("reward listener: rewarded by " + name));
		plugin.setBannerLayoutGravity(Gravity.TOP);

		plugin.initComponents(activity);
		plugin.preloadAd(activity, new IGameworksADPreloadListener() {
			public void onPreloadSuccess(String plugin) {System.out.println("preload listener: success, " + plugin);}
			public void onPreloadFailed(String plugin, String error) {System.out.println("preload listener: failed, " + error);}
		});
		System.out.println("waiting 5000 ms on the main looper");
		// The looper is paused under Robolectric: idleFor moves its clock on 5000 ms and runs
		// everything due by then, delayed posts included, and idle then runs what those tasks
		// posted for now.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(5000));
		shadowOf(getMainLooper()).idle();
		System.out.println(plugin.getPluginName() + " " + plugin.getVersionCode() + " available: inst " + plugin.isInstAdAvaliable()
				+ ", video " + plugin.isVideoAdAvaliable() + ", banner " + plugin.isBannerAdAvaliable()
				+ "; priorities: inst " + plugin.getPriority("inst") + ", video " + plugin.getPriority("video") + ", banner " + plugin.getPriority("banner"));

		System.out.println("showAd(inst)");
		plugin.showAd(activity, "inst");
		shadowOf(getMainLooper()).idle();
		System.out.println("showAd(video)");
		plugin.showAd(activity, "video");
		shadowOf(getMainLooper()).idle();

		ViewGroup root = activity.findViewById(android.R.id.content);
		// Takes the content root's last child as the banner container; the next line throws
		// ClassCastException if its layout params are not FrameLayout.LayoutParams.
		View banner = root.getChildAt(root.getChildCount() - 1);
		// The mask keeps only the vertical bits, so TOP | CENTER_HORIZONTAL (0x30 | 0x01) still
		// gives 0x30, which is TOP; every other vertical value prints BOTTOM.
		int gravity = ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity & Gravity.VERTICAL_GRAVITY_MASK;
		System.out.println("banner container on the content root at " + (gravity == Gravity.TOP ? "TOP" : "BOTTOM")
				+ ", " + (banner.getVisibility() == View.VISIBLE ? "visible" : "invisible"));
		plugin.hideBanner(activity);
		System.out.println("hideBanner: " + (banner.getVisibility() == View.VISIBLE ? "visible" : "invisible"));

		plugin.onActivityDestroy(activity);
		System.out.println("onActivityDestroy, then showAd(inst): nothing should follow");
		plugin.showAd(activity, "inst");
		shadowOf(getMainLooper()).idle();
	}
}
