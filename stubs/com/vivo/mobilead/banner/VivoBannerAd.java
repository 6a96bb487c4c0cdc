/*
 * Stand-in for the vivo ad SDK's VivoBannerAd, part of a plain stand-in ad service that serves no
 * real ads. Made, it fetches at once; its view is empty until the answer fills it with a
 * placeholder, and a Close button when setShowClose(true) was called.
 */
package com.vivo.mobilead.banner;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VivoAdError;

public class VivoBannerAd {

    private final IAdListener listener;
    private final FrameLayout adView;
    private boolean showClose;
    private boolean destroyed;

    public VivoBannerAd(Activity activity, BannerAdParams params, IAdListener listener) {
        this.listener = listener;
        this.adView = new FrameLayout(activity);
        VivoAdManager.answer(params.getPositionId(), refusal -> listener.onAdFailed(new VivoAdError(refusal)),
                () -> show(activity, params.getPositionId()));
    }

    private void show(Activity activity, String positionId) {
        if (destroyed) {
            return;
        }
        listener.onAdReady();
        TextView box = VivoAdManager.placeholder(activity, "Banner " + positionId, Color.rgb(30, 90, 200));
        box.setOnClickListener(v -> listener.onAdClick());
        adView.addView(box);
        if (showClose) {
            adView.addView(VivoAdManager.button(activity, "Close", v -> {
                destroy();
                listener.onAdClosed();
            }), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END));
        }
        listener.onAdShow();
    }

    public void setShowClose(boolean showClose) {
        this.showClose = showClose;
    }

    /** The stand-in serves one ad and does not refresh it. */
    public void setRefresh(int seconds) {
    }

    public View getAdView() {
        return adView;
    }

    public void destroy() {
        destroyed = true;
        adView.removeAllViews();
    }
}
