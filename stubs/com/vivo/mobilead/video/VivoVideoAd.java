/*
 * Stand-in for the vivo ad SDK's VivoVideoAd, part of a plain stand-in ad service that serves no
 * real ads. A played video is a placeholder with a Close button over the activity; it plays for
 * PLAY_TIME, counted only while the activity is resumed, as its ActivityBridge reports.
 */
package com.vivo.mobilead.video;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.vivo.ad.video.ActivityBridge;
import com.vivo.ad.video.VideoAdListener;
import com.vivo.mobilead.manager.VivoAdManager;

public class VivoVideoAd {

    public static final long PLAY_TIME = 15000;

    private final String positionId;
    private final VideoAdListener listener;
    private Player player;

    public VivoVideoAd(Activity activity, VideoAdParams params, VideoAdListener listener) {
        this.positionId = params.getPositionId();
        this.listener = listener;
    }

    public void loadAd() {
        VivoAdManager.answer(positionId, listener::onAdFailed, () -> {
            player = new Player();
            listener.onAdLoad(player::play);
        });
    }

    /** The bridge of the loaded video, or null before one is loaded. */
    public ActivityBridge getActivityBridge() {
        return player;
    }

    private class Player implements ActivityBridge, Runnable {

        private final Handler handler = new Handler(Looper.getMainLooper());
        private View view;
        private long played;
        private long resumedAt = -1;
        private boolean ended;

        void play(Activity activity) {
            LinearLayout layout = new LinearLayout(activity);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.addView(VivoAdManager.placeholder(activity, "Video " + positionId, Color.DKGRAY));
            layout.addView(VivoAdManager.button(activity, "Close", v -> close()));
            activity.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            view = layout;
            listener.onVideoStart();
            onResume();
        }

        @Override
        public void onResume() {
            if (view != null && !ended && resumedAt < 0) {
                resumedAt = SystemClock.uptimeMillis();
                handler.postDelayed(this, PLAY_TIME - played);
            }
        }

        @Override
        public void onPause() {
            if (resumedAt >= 0) {
                played += SystemClock.uptimeMillis() - resumedAt;
                resumedAt = -1;
                handler.removeCallbacks(this);
            }
        }

        @Override
        public boolean onBackPressed() {
            return !ended;
        }

        /** Played to the end. */
        @Override
        public void run() {
            onPause();
            ended = true;
            listener.onVideoCompletion();
        }

        private void close() {
            onPause();
            boolean early = !ended;
            ended = true;
            ((ViewGroup) view.getParent()).removeView(view);
            if (early) {
                listener.onVideoClose((int) played);
            } else {
                listener.onVideoCloseAfterComplete();
            }
        }
    }
}
