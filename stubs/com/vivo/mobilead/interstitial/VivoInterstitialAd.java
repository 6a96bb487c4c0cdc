/*
 * Stand-in for the vivo ad SDK's VivoInterstitialAd, part of a plain stand-in ad service that
 * serves no real ads: showAd shows a placeholder with a Close button in a dialog.
 */
package com.vivo.mobilead.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VivoAdError;

public class VivoInterstitialAd {

    private final Activity activity;
    private final String positionId;
    private final IAdListener listener;

    public VivoInterstitialAd(Activity activity, InterstitialAdParams params, IAdListener listener) {
        this.activity = activity;
        this.positionId = params.getPositionId();
        this.listener = listener;
    }

    public void load() {
        VivoAdManager.answer(positionId, refusal -> listener.onAdFailed(new VivoAdError(refusal)), listener::onAdReady);
    }

    public void showAd() {
        Dialog dialog = new Dialog(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView box = VivoAdManager.placeholder(activity, "Popup " + positionId, Color.rgb(20, 140, 60));
        box.setOnClickListener(v -> listener.onAdClick());
        layout.addView(box);
        layout.addView(VivoAdManager.button(activity, "Close", v -> {
            dialog.dismiss();
            listener.onAdClosed();
        }));
        dialog.setContentView(layout);
        dialog.show();
        listener.onAdShow();
    }
}
