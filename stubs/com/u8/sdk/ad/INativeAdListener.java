/*
 * Stand-in for the U8 host framework's INativeAdListener: what the game hears of a native ad load.
 */
package com.u8.sdk.ad;

public interface INativeAdListener {

    void onNativeAdLoaded(NativeAdData data);

    void onFailed(int code, String msg);
}
