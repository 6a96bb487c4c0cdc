/*
 * Stand-in for the U8 host framework's ActivityCallbackAdapter: the game activity's lifecycle
 * events that U8SDK hands on. Plug-ins override the ones they need.
 */
package com.u8.sdk;

public class ActivityCallbackAdapter {

    public void onPause() {
    }

    public void onResume() {
    }
}
