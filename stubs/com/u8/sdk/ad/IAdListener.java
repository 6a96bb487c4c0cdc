/*
 * Stand-in for the U8 host framework's IAdListener: what the game hears of an ad.
 */
package com.u8.sdk.ad;

public interface IAdListener {

    void onLoaded();

    void onShow();

    void onClicked();

    void onClosed();

    void onSkip();

    void onFailed(int code, String msg);
}
