package com.brineria.gameworks_adsdk.gwadsdkcore;

/**
 * The game's event-tracking listener; the plugins tell it nothing yet.
 */
public interface IGameworksAdEventTrackListener
{
}
