/*
 * Loads one vivo video ad, plays it as soon as it loads, and finishes itself on the first terminal
 * event. onCreate reads the position ID and IAdListener from the VivoAdSDK singleton and calls
 * requestVideoAD. The SDK then reports through the VideoAdListener callbacks, and each one is
 * forwarded to the listener before gotoNext ends the activity. Once playback starts, the
 * ActivityBridge from the SDK receives this activity's resume, pause and back events.
 */
package com.u8.sdk.ad.vivo;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.u8.sdk.ad.IAdListener;
import com.u8.sdk.ad.IRewardVideoAdListener;
import com.u8.sdk.log.Log;
import com.vivo.ad.video.ActivityBridge;
import com.vivo.ad.video.VideoAdListener;
import com.vivo.ad.video.VideoAdResponse;
import com.vivo.mobilead.video.VideoAdParams;
import com.vivo.mobilead.video.VivoVideoAd;

public class VideoAdActivity extends Activity implements VideoAdListener {
    private static final String TAG = "U8SDK";

    private VivoVideoAd mVivoVideoAd;
    private VideoAdResponse mVideoAdResponse;
    private ActivityBridge mActivityBridge;
	
    private String posID;
    private IAdListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before any content is set, so these calls come first
        // in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        this.posID = VivoAdSDK.getInstance().getVideoPosId();
        this.listener = VivoAdSDK.getInstance().getVideoAdListener();

        requestVideoAD();
    }

    public void requestVideoAD() {
        try {
            VideoAdParams.Builder builder = new VideoAdParams.Builder(this.posID);
            mVivoVideoAd = new VivoVideoAd(this, builder.build(),this);
            mVivoVideoAd.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
            // Load failures use code 56, here and in onAdFailed; playback, frequency, network and
            // limit failures use 57.
            this.listener.onFailed(56, "ad load failed." + e.getMessage());
            gotoNext();
        }
    }

    /**
     * 设置BridgeActivity透传
     */
    public void setActivityBridge(ActivityBridge activityBridge) {
        mActivityBridge = activityBridge;
    }

    /**
     * 播放已加载的广告素材，没有素材时直接结束
     */
    public void playVideoAD() {
        if (mVideoAdResponse != null) {
            // The bridge is taken only once a response exists, so until then the resume, pause and
            // back forwarding below does nothing.
            setActivityBridge(mVivoVideoAd.getActivityBridge());
            mVideoAdResponse.playVideoAD(this);
            // onShow is reported right after playVideoAD is called, not from onVideoStart, which
            // is empty.
            this.listener.onShow();
        } else {
            Log.d(TAG, "there is no ad in local");
            gotoNext();
        }
    }

    @Override
    public void onAdLoad(VideoAdResponse videoADResponse) {
        Log.d(TAG, "ad load success");
        // Kept so playVideoAD has something to play; if loading fails it is never set.
        mVideoAdResponse = videoADResponse;

        this.listener.onLoaded();
    
        // 加载成功后立即播放返回的广告
        playVideoAD();
    }

    @Override
    public void onAdFailed(String msg) {
        Log.e(TAG, "ad load failed：" + msg);
        this.listener.onFailed(56, "ad load failed." + msg);

        gotoNext();
    }

    @Override
    public void onVideoStart() {
    }

    @Override
    public void onVideoCompletion() {
        // Only listeners that also implement IRewardVideoAdListener get onReward, with the item
        // name and count held by VivoAdSDK.
        if(this.listener instanceof IRewardVideoAdListener){
            ((IRewardVideoAdListener)this.listener).onReward(VivoAdSDK.getInstance().getItemName(), VivoAdSDK.getInstance().getItemNum());
        }

        Log.d(TAG, "视频播放完成，奖励发放成功");

        gotoNext();
    }

    @Override
    public void onVideoClose(int position) {
        Log.d(TAG, "视频播放被用户中断");

        this.listener.onSkip();

        gotoNext();
    }

    @Override
    public void onVideoCloseAfterComplete() {
        Log.d(TAG, "视频播放完成，回到游戏界面");

        this.listener.onClosed();
        gotoNext();
    }

    @Override
    public void onVideoError(String msg) {
        Log.e(TAG, "视频播放错误："+msg);
        this.listener.onFailed(57, msg);

        gotoNext();
    }

    @Override
    public void onFrequency() {
        Log.d(TAG,"广告请求过于频繁");
        this.listener.onFailed(57, "frequency load. just ignore");

        gotoNext();
    }

    @Override
    public void onNetError(String msg) {
        Log.e(TAG, "onNetError:"+msg);
        this.listener.onFailed(57, "net error. "+msg);

        gotoNext();
    }

    @Override
    public void onRequestLimit() {
        Log.w(TAG, "onRequestLimit.");
        this.listener.onFailed(57, "request limit.");

        gotoNext();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mActivityBridge != null) {
            mActivityBridge.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mActivityBridge != null) {
            mActivityBridge.onPause();
        }
    }

    /**
     * 重写onBackPressed方法，将返回按钮事件透传给BridgeActivity
     */
    @Override
    public void onBackPressed() {
        // If the bridge handles Back it consumes the press; otherwise the default Back handling
        // runs.
        if (mActivityBridge != null && mActivityBridge.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    private void gotoNext() {
        finish();
    }
}
