/*
 * Stand-in for the vivo ad SDK's VideoAdListener: what a video ad reports.
 */
package com.vivo.ad.video;

public interface VideoAdListener {

    void onAdLoad(VideoAdResponse response);

    void onAdFailed(String msg);

    void onVideoStart();

    void onVideoCompletion();

    /** Closed before the end, after playing for playTime milliseconds. */
    void onVideoClose(int playTime);

    void onVideoCloseAfterComplete();

    void onVideoError(String msg);

    void onFrequency();

    void onNetError(String msg);

    void onRequestLimit();
}
