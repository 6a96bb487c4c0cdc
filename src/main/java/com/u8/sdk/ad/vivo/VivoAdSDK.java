/*
 * Wraps the vivo ad library behind one shared instance that the U8 SDK calls for splash, banner,
 * interstitial, plain video, rewarded video and native ads. initSDK copies the placement ids from
 * SDKParams into fields and initializes VivoAdManager, so it must run before any show or load
 * method. Splash and video ads are handed off to SplashAdActivity or VideoAdActivity by Intent,
 * after the listener and reward item are stored in fields that the getters expose. Banner,
 * interstitial, rewarded-video loading and native ads are built here, and their vivo listeners
 * relay each event to the matching U8 listener callback. Native responses are kept in a map keyed
 * by a generated id, so bindAdToView can later find the response behind a NativeAdData.
 */
package com.u8.sdk.ad.vivo;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.u8.sdk.ActivityCallbackAdapter;
import com.u8.sdk.SDKParams;
import com.u8.sdk.U8SDK;
import com.u8.sdk.ad.IAdListener;
import com.u8.sdk.ad.INativeAdListener;
import com.u8.sdk.ad.IRewardVideoAdListener;
import com.u8.sdk.ad.IRewardedAdListener;
import com.u8.sdk.ad.NativeAdData;
import com.u8.sdk.ad.RemoteImageInfo;
import com.u8.sdk.ad.RewardedVideoAd;
import com.u8.sdk.log.Log;
import com.u8.sdk.utils.U8AdUtils;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.ad.video.VideoAdListener;
import com.vivo.ad.video.VideoAdResponse;
import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.banner.VivoBannerAd;
import com.vivo.mobilead.interstitial.InterstitialAdParams;
import com.vivo.mobilead.interstitial.VivoInterstitialAd;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.video.VideoAdParams;
import com.vivo.mobilead.video.VivoVideoAd;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One shared object holds the parsed ids, the current ad objects and the pending listeners. Each
 * show or load call overwrites the fields it uses, so only the most recent ad of each kind is
 * referenced.
 */
public class VivoAdSDK {
    /**
     * Log tag used for every message from this class.
     */
    public static final String TAG = "U8SDK";


    // singleton
    public static VivoAdSDK instance;


    // params key
    private String appID;
    /**
     * These ids and splash texts are set only by parseSDKParams and stay null until initSDK runs.
     * Only showSplashAd rejects an empty id; the other methods pass their id to the vivo builders
     * unchecked.
     */
    private String splashPosID;
    private String splashTitle;
    private String splashDesc;
    private String bannerPosID;
    private String interstitialPosId;
    private String videoPosId;
    private String nativePosId;


    // banner view container
    private ViewGroup bannerAdContainer;
    /**
     * Holds the first response of the latest successful native load. bindAdToView reads from
     * nativeAds instead, so this field only mirrors the newest map entry.
     */
    private NativeResponse adItem;
    private VivoVideoAd mVivoVideoAd;
    private VivoBannerAd mVivoBanner;
    private VivoInterstitialAd mVivoInterstitialAd;
    private VivoNativeAd mVivoNativeAd;

    /**
     * Maps ids from U8AdUtils.nextAdId to native responses. Entries are added on each successful
     * load and never removed in this class, so an id stays bindable for the life of the singleton.
     */
    private Map<Integer, NativeResponse> nativeAds;


    // listeners
    private IAdListener splashListener;
    /**
     * Shared by showVideoAd and showRewardVideoAd, so a later call of either replaces the listener
     * of an earlier one.
     */
    private IAdListener videoAdListener;


    // rewarded params
    private String itemName;
    /**
     * Set only by showRewardVideoAd and read through getItemNum. loadRewardVideoAd uses its own
     * parameters instead.
     */
    private int itemNum;
    /**
     * Epoch milliseconds of the last accepted rewarded-video request. Because it starts at 0, the
     * first check compares the current time against 0, which is far above 60000.
     */
    private long lastVideoLoadTime = 0;

    /**
     * Private, so getInstance is the only way to obtain the object.
     */
    private VivoAdSDK() {
        nativeAds = new HashMap<>();
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static VivoAdSDK getInstance() {
        if (instance == null) {
            instance = new VivoAdSDK();
        }
        return instance;
    }

    /**
     * Copies each vivo ad key into its field without validating it.
     */
    private void parseSDKParams(SDKParams params) {
        appID = params.getString("VIVO_AD_APP_ID");

        splashPosID = params.getString("VIVO_AD_SPLASH_POS_ID");
        splashTitle = params.getString("VIVO_AD_SPLASH_TITLE");
        splashDesc = params.getString("VIVO_AD_SPLASH_DESC");

        bannerPosID = params.getString("VIVO_AD_BANNER_POS_ID");
        interstitialPosId = params.getString("VIVO_AD_INTER_POS_ID");

        videoPosId = params.getString("VIVO_AD_VIDEO_POS_ID");
        nativePosId = params.getString("VIVO_AD_NATIVE_POS_ID");

    }

    /**
     * Params are parsed first because VivoAdManager.init needs appID from them.
     */
    public void initSDK(SDKParams sdkParams) {
        parseSDKParams(sdkParams);

        VivoAdManager.getInstance().init(U8SDK.getInstance().getApplication(), appID);
    }


    public String getAppID() {
        return appID;
    }

    public String getInterstitialPosId() {
        return interstitialPosId;
    }

    public String getNativePosId() {
        return nativePosId;
    }

    public String getVideoPosId() {
        return videoPosId;
    }

    // 开屏广告
    public String getSplashPosID() {
        return splashPosID;
    }

    public String getSplashTitle() {
        return splashTitle;
    }

    public String getSplashDesc() {
        return splashDesc;
    }

    public IAdListener getSplashListener() {
        return splashListener;
    }

    public IAdListener getVideoAdListener() {
        return videoAdListener;
    }

    public String getItemName() {
        return itemName;
    }

    public int getItemNum() {
        return itemNum;
    }

    public String getBannerPosID() {
        return bannerPosID;
    }

    /**
     * Only stores the listener and starts SplashAdActivity; no ad is loaded in this method. On
     * either rejection the method only logs, and the listener is never called.
     */
    public void showSplashAd(Activity context, IAdListener listener) {
        if (listener == null) {
            Log.e(TAG, "showAd failed. listener can not be null");
            return;
        }

        if (TextUtils.isEmpty(splashPosID)) {
            Log.e(TAG, "showSplashAd failed. splashPosID is empty");
            return;
        }

        this.splashListener = listener;

        Intent intent = new Intent(context, SplashAdActivity.class);
        context.startActivity(intent);
    }


    // 显示banner广告
    public void showBannerAd(final Activity context, int pos, final IAdListener listener) {

        if (listener == null) {
            Log.e(TAG, "showAd failed. listener can not be null");
            return;
        }

        // Builds a container for position pos through U8AdUtils, then delegates to the container
        // overload below.
        showBannerAd(context, U8AdUtils.generateBannerViewContainer(context, pos), listener);
    }

    /**
     * Keeps at most one banner: the old VivoBannerAd and its container are torn down before
     * containerView is adopted and a new banner is built.
     */
    public void showBannerAd(final Activity context, ViewGroup containerView, final IAdListener listener) {

        if (listener == null) {
            Log.e(TAG, "showAd failed. listener can not be null");
            return;
        }

        // The old banner is destroyed before a new one is created, so its refresh cannot keep
        // firing events into the previous listener.
        if (mVivoBanner != null) {
            mVivoBanner.destroy();
            mVivoBanner = null;
        }

        // 移除广告的view
        if (bannerAdContainer != null) {
            U8AdUtils.destroySelf(bannerAdContainer);
            bannerAdContainer = null;
        }

        bannerAdContainer = containerView;

        BannerAdParams.Builder builder = new BannerAdParams.Builder(bannerPosID);

        // Each vivo banner event maps one-to-one to the U8 listener. Failures are reported with
        // code 56.
        mVivoBanner = new VivoBannerAd(context, builder.build(), new com.vivo.mobilead.listener.IAdListener() {

            @Override
            public void onAdShow() {
                Log.d(TAG,"广告展示成功");
                listener.onShow();
            }

            @Override
            public void onAdFailed(VivoAdError error) {
                Log.e(TAG, "广告加载失败：" + error);
                listener.onFailed( 56, error.getErrorMsg());
            }

            @Override
            public void onAdReady() {
                Log.d(TAG, "广告已准备ok");
                listener.onLoaded();
            }

            @Override
            public void onAdClick() {
                Log.d(TAG, "广告被点击");
                listener.onClicked();
            }

            @Override
            public void onAdClosed() {
                Log.d(TAG, "广告关闭");
                listener.onClosed();
            }

        });
        // 显示关闭按钮
        mVivoBanner.setShowClose(true);
        // 设置刷新时间
        mVivoBanner.setRefresh(30);

        // If getAdView returns null, nothing is added to the container, and only the listener
        // callbacks report the outcome.
        View adView = mVivoBanner.getAdView();
        if (null != adView) {
            bannerAdContainer.addView(adView);
        }

    }


    /**
     * Unlike showRewardVideoAd, this has no throttle and stores no item, so itemName and itemNum
     * keep whatever an earlier rewarded call set.
     */
    public void showVideoAd(final Activity context, final IAdListener listener) {
        if (listener == null) {
            Log.e(TAG, "showAd failed. listener can not be null");
            return;
        }


        this.videoAdListener = listener;
        Intent intent = new Intent(context, VideoAdActivity.class);
        context.startActivity(intent);
    }


    /**
     * Accepted calls store the listener and item before starting VideoAdActivity. For example, a
     * call at 100000 ms passes; one at 130000 ms gives 30000 < 60000 and fails with code 57; one
     * at 160000 ms gives 60000, which is not less, and passes.
     */
    public void showRewardVideoAd(Activity context, String itemName, int itemNum, IRewardVideoAdListener listener) {

        if (listener == null) {
            Log.e(TAG, "showAd failed. listener can not be null");
            return;
        }


        // The 60-second throttle is shared with loadRewardVideoAd through lastVideoLoadTime, so a
        // call to either method blocks both. The field starts at 0, so the first call passes.
        if (System.currentTimeMillis() - lastVideoLoadTime < 60 * 1000) {
            Log.e(TAG, "loadRewardVideoAd frequency. < 60 seconds. just ignore.");

            listener.onFailed(57, "frequency load. just ignore");
            return;
        }

        // The timestamp is updated only after the check passes, so rejected calls do not extend
        // the wait.
        lastVideoLoadTime = System.currentTimeMillis();

        this.videoAdListener = listener;
        this.itemName = itemName;
        this.itemNum = itemNum;

        Intent intent = new Intent(context, VideoAdActivity.class);
        context.startActivity(intent);
    }


    /**
     * Loads the ad here rather than in an activity. On success the listener receives a
     * RewardedVideoAd whose show plays the loaded response. The reward callback uses the captured
     * itemName and itemNum parameters, not the fields.
     */
    public void loadRewardVideoAd(final Activity context, final String itemName, final int itemNum, final IRewardedAdListener listener) {

        Log.d(TAG, "begin loadRewardVideoAd....");

        if (listener == null) {
            Log.e(TAG, "loadAd failed. listener can not be null");
            return;
        }

        if (System.currentTimeMillis() - lastVideoLoadTime < 60 * 1000) {
            Log.e(TAG, "loadRewardVideoAd frequency. < 60 seconds. just ignore.");

            listener.onFailed(57, "frequency load. just ignore");
            return;
        }

        lastVideoLoadTime = System.currentTimeMillis();

        VideoAdParams.Builder builder = new VideoAdParams.Builder(videoPosId);

        // Each call replaces mVivoVideoAd, which the activity callbacks registered below read at
        // event time.
        mVivoVideoAd = new VivoVideoAd(context, builder.build(), new VideoAdListener() {
            @Override
            public void onAdLoad(VideoAdResponse videoAdResponse) {
                Log.d(TAG, "video ad load success");
                // The wrapper captures videoAdResponse, so show can be called later, and with a
                // different activity than the one used to load.
                listener.onLoaded(new RewardedVideoAd() {
                    @Override
                    public void show(Activity context) {
                        Log.d(TAG, "begin to play vivo video ad .");
                        videoAdResponse.playVideoAD(context);
                    }
                });
            }

            @Override
            public void onAdFailed(final String error) {
                Log.e(TAG, "video ad load failed：" + error);
                listener.onFailed(56,"ad load failed."+error);
            }

            @Override
            public void onVideoStart() {
            }

            // The reward is reported when playback completes, before the close event. Closing
            // early reports onSkip instead, with no reward.
            @Override
            public void onVideoCompletion() {
                Log.d(TAG, "视频播放完成，奖励发放成功");
                listener.onReward(itemName, itemNum);
            }

            @Override
            public void onVideoClose(int playTime) {
                Log.d(TAG, "视频播放被用户中断");
                listener.onSkip();
            }

            @Override
            public void onVideoCloseAfterComplete() {
                Log.d(TAG, "视频播放完成，回到游戏界面");
                listener.onClosed();
            }

            @Override
            public void onVideoError(String reason) {
                Log.e(TAG, "视频播放错误：" + reason);
                listener.onFailed(57, reason);
            }

            // The library's own frequency and request-limit signals are reported with code 57 and
            // the same message as the local 60-second throttle.
            @Override
            public void onFrequency() {
                Log.e(TAG, "视频广告加载过于频繁");
                listener.onFailed(57, "frequency load. just ignore");
            }

            @Override
            public void onNetError(String msg) {
                Log.e(TAG, "video onNetError:" + msg);
                listener.onFailed( 57, "net error. "+msg);
            }

            @Override
            public void onRequestLimit() {
                Log.e(TAG, "视频广告加载过于频繁， 请求受限");
                listener.onFailed(57, "request limit.");
            }
        });


        // Forwards host pause and resume to the video ad's activity bridge. The bridge is
        // null-checked because getActivityBridge may return null.
        U8SDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {
            @Override
            public void onPause() {
                if (mVivoVideoAd.getActivityBridge() != null) {
                    mVivoVideoAd.getActivityBridge().onPause();
                }
            }

            @Override
            public void onResume() {
                if (mVivoVideoAd.getActivityBridge() != null) {
                    mVivoVideoAd.getActivityBridge().onResume();
                }
            }

        });

        // 加载广告
        mVivoVideoAd.loadAd();

    }

    /**
     * The interstitial shows itself inside onAdReady, so the listener's onLoaded is immediately
     * followed by showAd in the same callback.
     */
    public void showPopupAd(Activity context, IAdListener listener) {

        if (listener == null) {
            Log.e(TAG, "showAd failed. listener can not be null");
            return;
        }

        InterstitialAdParams.Builder builder = new InterstitialAdParams.Builder(interstitialPosId);
        // The interstitial builder also receives appID as the game id.
        builder.setGameId(appID);

        mVivoInterstitialAd = new VivoInterstitialAd(context, builder.build(), new com.vivo.mobilead.listener.IAdListener() {
            @Override
            public void onAdReady() {
                listener.onLoaded();
                Log.d(TAG, "onAdReady");
                if (mVivoInterstitialAd != null) {
                    mVivoInterstitialAd.showAd();
                }
            }

            @Override
            public void onAdShow() {
                // 广告展示
                Log.d(TAG, "广告展示成功");
                listener.onShow();
            }

            @Override
            public void onAdFailed(VivoAdError reason) {
                // A null reason is reported separately so getErrorMsg is never called on null.
                // Both paths use code 57.
                if (reason == null) {
                    Log.e(TAG, "广告加载失败， reason null");
                    listener.onFailed(57, "vivo popup ad failed.");
                    return;
                }
                // 广告加载失败
                Log.d(TAG, "广告加载失败：" + reason.getErrorMsg());
                listener.onFailed(57, "vivo popup ad failed."+reason.getErrorMsg());
            }

            @Override
            public void onAdClick() {
                // 广告点击
                Log.d(TAG, "广告被点击");
                listener.onClicked();
            }

            @Override
            public void onAdClosed() {
                // 广告关闭
                Log.d(TAG, "广告关闭");
                listener.onClosed();
            }
        });
        // 加载广告
        mVivoInterstitialAd.load();
    }

    /**
     * Requests native ads and turns only the first returned response into a NativeAdData. Failures
     * are reported with code 56.
     */
    public void loadNativeAd(Activity context, INativeAdListener listener) {
        if (listener == null) {
            Log.e(TAG, "loadAd failed. listener can not be null");
            return;
        }

        Log.d(TAG, "load native ad...");

        NativeAdParams.Builder builder = new NativeAdParams.Builder(nativePosId);
        mVivoNativeAd = new VivoNativeAd(context, builder.build(), new NativeAdListener() {
            @Override
            public void onADLoaded(List<NativeResponse> list) {
                // 广告加载成功后的逻辑
                Log.d(TAG, "vivo native ad load success. size:"+(list == null ? "null" : list.size()));
                if (list == null || list.size() <= 0) {
                    Log.d(TAG, "返回广告列表为空");
                    listener.onFailed(56, "vivo native ad load failed. the ad list is empty");
                } else {
                    // 常规操作，只取第一个广告
                    adItem = list.get(0);

                    // The response is stored under its new id before the data object is built, so
                    // the id handed to the listener already resolves in bindAdToView.
                    int adId = U8AdUtils.nextAdId();
                    nativeAds.put(adId, adItem);

                    try {
                        NativeAdData myData = new NativeAdData();
                        myData.setId(adId);
                        myData.setTitle(adItem.getTitle());
                        myData.setDescription(adItem.getDesc());
                        myData.setIcon(new RemoteImageInfo(adItem.getIconUrl()));
                        myData.setImage(new RemoteImageInfo(adItem.getImgUrl()));
                        // The vivo ad type selects the interaction type: 1 gives 2, 2 gives 4, and
                        // any other value keeps the default 2.
                        int iType = 2;
                        switch (adItem.getAdType()) {
                            case 1:
                                iType = 2;
                                break;
                            case 2:
                                iType = 4;
                                break;
                        }
                        myData.setInteractionType(iType);


                        listener.onNativeAdLoaded(myData);
                    } catch (Exception ex) {
                        // If building the data or the listener callback throws, onFailed is
                        // called, but the response remains in nativeAds under adId.
                        listener.onFailed( 56, "vivo native ad load failed with exception:" + ex.getMessage());
                        ex.printStackTrace();
                    }

                    Log.d(TAG, "原生广告加载成功");

                }
            }

            @Override
            public void onNoAD(AdError adError) {
                Log.e(TAG, "原生广告加载失败：" + adError);
                listener.onFailed(56, "oppo native ad load failed. " + adError.getErrorMsg());
            }
        });

        mVivoNativeAd.loadAd();

        Log.d(TAG, "native ad load...");
    }

    /**
     * Returns false for a null listener, a null container or an id not in nativeAds; only the
     * unknown id calls onFailed. Otherwise it wires the clicks, reports exposure at once and
     * returns true.
     */
    public boolean bindAdToView(Activity context, final NativeAdData data, final ViewGroup containerView, List<View> clickableViewList, View dislikeView, final IAdListener listener) {
        if (listener == null) {
            Log.e(TAG, "showAd failed. listener can not be null");
            return false;
        }

        if (containerView == null) {
            android.util.Log.e(TAG, "containerView cannot be null");
            return false;
        }

        final NativeResponse adData = nativeAds.get(data.getId());
        if (adData == null) {
            listener.onFailed(57, "vivo native ad bind to view failed. the native ad data cannot be found");
            return false;
        }

        if (dislikeView != null) {
            dislikeView.setClickable(true);
            // The dislike view only hides the container; no listener callback is made and the ad
            // response is not told.
            dislikeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    containerView.setVisibility(View.GONE);
                }
            });
        }

        if (clickableViewList != null) {
            for (View v : clickableViewList) {
                v.setClickable(true);
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each click passes the clicked view and its current size to the response,
                        // then notifies the listener.
                        adData.onClicked(v, v.getWidth(), v.getHeight());
                        listener.onClicked();

                    }
                });
            }

        }


        // Exposure is reported as soon as the ad is bound, whether or not the container is on
        // screen yet.
        adData.onExposured(containerView);

        listener.onShow();

        return true;
    }
}
