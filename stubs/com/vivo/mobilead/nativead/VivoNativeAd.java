/*
 * Stand-in for the vivo ad SDK's VivoNativeAd, part of a plain stand-in ad service that serves no
 * real ads: a load answers with one response made from the request.
 */
package com.vivo.mobilead.nativead;

import android.app.Activity;

import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.manager.VivoAdManager;

import java.util.Collections;

public class VivoNativeAd {

    private final String positionId;
    private final NativeAdListener listener;

    public VivoNativeAd(Activity activity, NativeAdParams params, NativeAdListener listener) {
        this.positionId = params.getPositionId();
        this.listener = listener;
    }

    public void loadAd() {
        VivoAdManager.answer(positionId, refusal -> listener.onNoAD(new AdError(refusal)),
                () -> listener.onADLoaded(Collections.singletonList(new NativeResponse(positionId))));
    }
}
