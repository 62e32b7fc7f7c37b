package com.bytedance.msdk.api.reward;

/**
 * Stand-in for the outside ad SDK: the reward a finished video earns.
 */
public class RewardItem
{
}
