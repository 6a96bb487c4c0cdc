/*
 * Stand-in for the vivo ad SDK's VivoSplashAd, part of a plain stand-in ad service that serves no
 * real ads. Made, it fetches at once: the answer adds a placeholder with a Skip button to the
 * activity and reports it present; Skip or the end of its display time dismisses it.
 */
package com.vivo.mobilead.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.manager.VivoAdManager;

public class VivoSplashAd implements Runnable {

    public static final long DISPLAY_TIME = 5000;

    private final SplashAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean dismissed;

    public VivoSplashAd(Activity activity, SplashAdListener listener, SplashAdParams params) {
        this.listener = listener;
        VivoAdManager.answer(params.getPositionId(), refusal -> listener.onNoAD(new AdError(refusal)),
                () -> show(activity, params));
    }

    private void show(Activity activity, SplashAdParams params) {
        FrameLayout layout = new FrameLayout(activity);
        TextView box = VivoAdManager.placeholder(activity, "Splash: " + params.getAppTitle(), Color.rgb(230, 120, 0));
        box.setOnClickListener(v -> listener.onADClicked());
        layout.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.addView(VivoAdManager.button(activity, "Skip", v -> run()), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        activity.addContentView(layout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onADPresent();
        handler.postDelayed(this, DISPLAY_TIME);
    }

    /** Dismisses the splash, once. */
    @Override
    public void run() {
        if (!dismissed) {
            dismissed = true;
            handler.removeCallbacks(this);
            listener.onADDismissed();
        }
    }
}
