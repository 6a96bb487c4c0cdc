/*
 * Stand-in for the U8 host framework's U8AdUtils: banner containers and ad ids.
 */
package com.u8.sdk.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class U8AdUtils {

    private static int lastAdId = 0;

    /** Adds an empty container to the activity's content at pos, an android.view.Gravity value. */
    public static ViewGroup generateBannerViewContainer(Activity activity, int pos) {
        FrameLayout container = new FrameLayout(activity);
        activity.addContentView(container, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, pos));
        return container;
    }

    public static void destroySelf(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public static synchronized int nextAdId() {
        return ++lastAdId;
    }
}
