/*
 * Stand-in for the vivo ad SDK's ActivityBridge: the lifecycle and Back events of the activity
 * that a video plays in, handed to the playing video.
 */
package com.vivo.ad.video;

public interface ActivityBridge {

    void onPause();

    void onResume();

    /** True when the video consumes Back. */
    boolean onBackPressed();
}
