/*
 * Stand-in for the vivo ad SDK's VideoAdResponse: a loaded video ad.
 */
package com.vivo.ad.video;

import android.app.Activity;

public interface VideoAdResponse {

    void playVideoAD(Activity activity);
}
