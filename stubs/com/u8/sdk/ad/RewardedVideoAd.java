/*
 * Stand-in for the U8 host framework's RewardedVideoAd: a loaded rewarded video that the game shows.
 */
package com.u8.sdk.ad;

import android.app.Activity;

public interface RewardedVideoAd {

    void show(Activity activity);
}
