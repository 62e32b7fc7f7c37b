package com.brineria.gameworks_adsdk.gwadsdkcore;

/**
 * The game's banner listener; the plugins keep it but tell it nothing yet.
 */
public interface IGameworksADBannerListener
{
}
