/*
 * Stand-in for the vivo ad SDK's NativeAdListener: what a native ad load reports.
 */
package com.vivo.ad.nativead;

import com.vivo.ad.model.AdError;

import java.util.List;

public interface NativeAdListener {

    void onADLoaded(List<NativeResponse> responses);

    void onNoAD(AdError adError);
}
