/*
 * Adapts the IAd interface to vivo ads by forwarding each call to the VivoAdSDK singleton. The
 * constructor initializes that singleton with the U8SDK parameters and keeps the given Activity.
 * The banner, splash, popup and video methods pass that Activity along as the host.
 */
package com.u8.sdk.ad.vivo;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.u8.sdk.IAd;
import com.u8.sdk.U8SDK;
import com.u8.sdk.ad.IAdListener;
import com.u8.sdk.ad.INativeAdListener;
import com.u8.sdk.ad.IRewardVideoAdListener;
import com.u8.sdk.ad.IRewardedAdListener;
import com.u8.sdk.ad.NativeAdData;

import java.util.List;

public class VivoAd implements IAd {

	private Activity activity;
	public VivoAd(Activity activity){
		this.activity = activity;
		// Initialization runs on every construction, before any ad call can reach the singleton.
		VivoAdSDK.getInstance().initSDK(U8SDK.getInstance().getSDKParams());
	}
	
	@Override
	public void showBannerAd(int adPosition, IAdListener adListener) {
		VivoAdSDK.getInstance().showBannerAd(this.activity, adPosition, adListener);
	}

	@Override
	public void showBannerAd(ViewGroup adcontainerView, IAdListener adListener) {
		VivoAdSDK.getInstance().showBannerAd(this.activity, adcontainerView, adListener);
	}

	@Override
	public void showSplashAd(IAdListener adListener) {
		VivoAdSDK.getInstance().showSplashAd(this.activity, adListener);
	}

	@Override
	public void showPopupAd(IAdListener adListener) {
		VivoAdSDK.getInstance().showPopupAd(this.activity, adListener);
	}

	@Override
	public void showVideoAd(IAdListener adListener) {
		VivoAdSDK.getInstance().showVideoAd(this.activity, adListener);
	}

	@Override
	public void showRewardVideoAd(String rewardName, int rewardNum, IRewardVideoAdListener adListener) {
        VivoAdSDK.getInstance().showRewardVideoAd(this.activity, rewardName, rewardNum, adListener);
	}

    @Override
    public void loadRewardVideoAd(String rewardName, int rewardNum, IRewardedAdListener adListener) {
        VivoAdSDK.getInstance().loadRewardVideoAd(this.activity, rewardName, rewardNum, adListener);
    }

    @Override
    public void loadNativeAd(Activity activity, INativeAdListener nativeAdListener) {
        // Native ad calls use the Activity passed in, not the one stored by the constructor.
        VivoAdSDK.getInstance().loadNativeAd(activity, nativeAdListener);
    }

    @Override
    public boolean bindAdToView(Activity activity, NativeAdData adData, ViewGroup adContainer, final List<View> clickViews,
            final View dislikeView, IAdListener adListener) {
        return VivoAdSDK.getInstance().bindAdToView(activity, adData, adContainer, clickViews, dislikeView, adListener);
    }

	@Override
	public boolean isSupportMethod(String methodName) {
		// Reports every method name as supported, without looking at the name.
		return true;
	}

}
