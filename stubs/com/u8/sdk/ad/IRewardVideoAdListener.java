/*
 * Stand-in for the U8 host framework's IRewardVideoAdListener: an ad listener that also hears the reward.
 */
package com.u8.sdk.ad;

public interface IRewardVideoAdListener extends IAdListener {

    void onReward(String rewardName, int rewardNum);
}
