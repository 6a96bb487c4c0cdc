/*
 * Stand-in for the U8 host framework's IAd: the ad plug-in's surface that the game calls.
 */
package com.u8.sdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.u8.sdk.ad.IAdListener;
import com.u8.sdk.ad.INativeAdListener;
import com.u8.sdk.ad.IRewardVideoAdListener;
import com.u8.sdk.ad.IRewardedAdListener;
import com.u8.sdk.ad.NativeAdData;

import java.util.List;

public interface IAd {

    void showBannerAd(int adPosition, IAdListener adListener);

    void showBannerAd(ViewGroup adContainerView, IAdListener adListener);

    void showSplashAd(IAdListener adListener);

    void showPopupAd(IAdListener adListener);

    void showVideoAd(IAdListener adListener);

    void showRewardVideoAd(String rewardName, int rewardNum, IRewardVideoAdListener adListener);

    void loadRewardVideoAd(String rewardName, int rewardNum, IRewardedAdListener adListener);

    void loadNativeAd(Activity activity, INativeAdListener nativeAdListener);

    boolean bindAdToView(Activity activity, NativeAdData adData, ViewGroup adContainer, List<View> clickViews,
            View dislikeView, IAdListener adListener);

    boolean isSupportMethod(String methodName);
}
