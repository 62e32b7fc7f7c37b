/*
 * An eagerly built shared instance that adds a given view, with the caller's layout params, as a
 * new child of the Activity's content root, android.R.id.content.
 */
package com.brineria.gameworks_adsdk.gwadsdkcore;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Places the plugins' banner views over the game.
 */
public class GWADBannerManager
{
	private static final GWADBannerManager instance = new GWADBannerManager();

	public static GWADBannerManager GetInstance() {return instance;}

	public void addViewToRoot(Activity activity, View view, ViewGroup.LayoutParams params)
	{
		ViewGroup root = activity.findViewById(android.R.id.content);
		root.addView(view, params);
	}
}
