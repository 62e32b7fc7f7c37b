package com.bytedance.msdk.api.v2.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;

import java.util.function.Consumer;

/**
 * Stand-in for the outside ad SDK's ad objects (no ad service is reachable here). A load fails when
 * the SDK has no app id or the ad unit id is empty, else the ad is ready; a show uses it up. Answers
 * are posted on the main looper, as a network answer would be, and none arrives after destroy.
 */
public abstract class GMBaseAd
{
	protected final Activity activity;
	private final String adUnitId;
	private boolean ready;
	private boolean destroyed;

	protected GMBaseAd(Activity activity, String adUnitId)
	{
		this.activity = activity;
		this.adUnitId = adUnitId;
	}

	protected void load(Runnable loaded, Consumer<AdError> failed)
	{
		final AdError error = TextUtils.isEmpty(GMMediationAdSdk.getAppId())
				? new AdError(AdError.ERROR_CODE_NOT_INIT, "sdk not initialised with an app id")
				: TextUtils.isEmpty(adUnitId) ? new AdError(AdError.ERROR_CODE_NO_AD_UNIT_ID, "empty ad unit id") : null;
		post(() -> {
			ready = error == null;
			if (ready) {
				loaded.run();
			} else {
				failed.accept(error);
			}
		});
	}

	protected void show(Runnable events, Consumer<AdError> failed)
	{
		final boolean shown = ready;
		ready = false;
		post(() -> {
			if (shown) {
				events.run();
			} else {
				failed.accept(new AdError(AdError.ERROR_CODE_NOT_READY, "ad not ready"));
			}
		});
	}

	protected void post(final Runnable answer)
	{
		new Handler(Looper.getMainLooper()).post(() -> {
			if (!destroyed) {
				answer.run();
			}
		});
	}

	public boolean isReady() {return ready;}

	public void destroy()
	{
		ready = false;
		destroyed = true;
	}
}
