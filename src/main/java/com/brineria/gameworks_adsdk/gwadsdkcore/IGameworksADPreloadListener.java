/*
 * Told after each ad load whether it worked, with the plugin's name.
 */
package com.brineria.gameworks_adsdk.gwadsdkcore;

public interface IGameworksADPreloadListener
{
	void onPreloadSuccess(String plugin);
	void onPreloadFailed(String plugin, String error);
}
