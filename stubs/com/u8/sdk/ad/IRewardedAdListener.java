/*
 * Stand-in for the U8 host framework's IRewardedAdListener: what the game hears of a rewarded video
 * that is loaded first and shown when the game wants.
 */
package com.u8.sdk.ad;

public interface IRewardedAdListener {

    void onLoaded(RewardedVideoAd ad);

    void onReward(String rewardName, int rewardNum);

    void onSkip();

    void onClosed();

    void onFailed(int code, String msg);
}
