/*
 * Hears that a plugin's ad was shown, failed to show, was clicked or was closed.
 */
package com.brineria.gameworks_adsdk.gwadsdkcore;

public interface IGameworksADShowListener
{
	void onShowSuccess(String plugin);
	void onShowFailed(String plugin, String error);
	void onADClick(String plugin);
	void onADClose(String plugin);
}
