/*
 * Stand-in for the U8 host framework's IApplicationListener: the hooks that the host's proxy
 * application hands on to a plug-in.
 */
package com.u8.sdk;

import android.content.Context;
import android.content.res.Configuration;

public interface IApplicationListener {

    void onProxyCreate();

    void onProxyAttachBaseContext(Context base);

    void onProxyConfigurationChanged(Configuration newConfig);

    void onProxyTerminate();
}
