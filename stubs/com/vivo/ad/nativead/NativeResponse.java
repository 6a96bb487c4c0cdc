/*
 * Stand-in for the vivo ad SDK's NativeResponse: one native ad, made from its position id. It logs
 * the exposure and the clicks that are reported to it.
 */
package com.vivo.ad.nativead;

import android.util.Log;
import android.view.View;

public class NativeResponse {

    private static final String TAG = "VivoAdStandIn";

    private final String positionId;

    public NativeResponse(String positionId) {
        this.positionId = positionId;
    }

    public String getTitle() {
        return "Native ad " + positionId;
    }

    public String getDesc() {
        return "A placeholder ad for position " + positionId;
    }

    public String getIconUrl() {
        return "https://ads.invalid/" + positionId + "/icon.png";
    }

    public String getImgUrl() {
        return "https://ads.invalid/" + positionId + "/image.png";
    }

    /** 1: a web page ad. */
    public int getAdType() {
        return 1;
    }

    public void onExposured(View view) {
        Log.i(TAG, "exposure of native ad " + positionId);
    }

    public void onClicked(View view, int width, int height) {
        Log.i(TAG, "click on native ad " + positionId + " at a view of " + width + "x" + height);
    }
}
