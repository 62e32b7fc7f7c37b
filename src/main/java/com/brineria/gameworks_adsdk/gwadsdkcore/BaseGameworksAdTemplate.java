package com.brineria.gameworks_adsdk.gwadsdkcore;

import android.os.Handler;
import android.os.Looper;

import com.brineria.gameworks_adsdk.data.GWADLocalData;

/**
 * Base of the ad plugins: reads a plugin's app id, ad ids and priorities from the game's config
 * ("<plugin>.appid", "<plugin>.inst.id", "<plugin>.inst.priority", ...) and runs delayed work on
 * the main looper.
 */
public abstract class BaseGameworksAdTemplate
{
	public String getAppid(String plugin) {return read(plugin, "appid");}

	public String getInstSceneID(String plugin) {return read(plugin, "inst.id");}

	public String getVideoSceneID(String plugin) {return read(plugin, "video.id");}

	public static String getBannerSceneID(String plugin) {return read(plugin, "banner.id");}

	public int getInstAdPriority(String plugin, int defaultPriority) {return readPriority(plugin, "inst", defaultPriority);}

	public int getVideoAdPriority(String plugin, int defaultPriority) {return readPriority(plugin, "video", defaultPriority);}

	public int getBannerAdPriority(String plugin, int defaultPriority) {return readPriority(plugin, "banner", defaultPriority);}

	public void RunDelayAction(long delayMillis, Runnable action)
	{
		// Posts to the main looper, so action runs on the main thread whichever thread calls this.
		new Handler(Looper.getMainLooper()).postDelayed(action, delayMillis);
	}

	/**
	 * The key is plugin + "." + key, for example "gromore.inst.id". A missing key gives the empty
	 * string.
	 */
	private static String read(String plugin, String key)
	{
		return GWADLocalData.GetInstance().readProperty(plugin + "." + key, "");
	}

	// A missing or non-numeric priority gives the caller's default.
	private static int readPriority(String plugin, String adtype, int defaultPriority)
	{
		try {
			// trim lets a value such as " 8 " parse as 8.
			return Integer.parseInt(read(plugin, adtype + ".priority").trim());
		} catch (NumberFormatException e) {
			return defaultPriority;
		}
	}
}
