/*
 * Stand-in for the U8 host framework's U8SDK, which loads this plug-in in a game. The host fills it
 * with the game's Application and SDKParams, and forwards the game activity's pause and resume.
 */
package com.u8.sdk;

import android.app.Application;

public class U8SDK {

    private static final U8SDK instance = new U8SDK();

    private Application application;
    private SDKParams sdkParams;
    private ActivityCallbackAdapter activityCallback;

    public static U8SDK getInstance() {
        return instance;
    }

    public void init(Application application, SDKParams sdkParams) {
        this.application = application;
        this.sdkParams = sdkParams;
    }

    public Application getApplication() {
        return application;
    }

    public SDKParams getSDKParams() {
        return sdkParams;
    }

    public void setActivityCallback(ActivityCallbackAdapter callback) {
        this.activityCallback = callback;
    }

    /** Called by the host from the game activity's onPause. */
    public void onPause() {
        if (activityCallback != null) {
            activityCallback.onPause();
        }
    }

    /** Called by the host from the game activity's onResume. */
    public void onResume() {
        if (activityCallback != null) {
            activityCallback.onResume();
        }
    }
}
