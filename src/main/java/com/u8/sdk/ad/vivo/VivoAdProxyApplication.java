/*
 * Application lifecycle hooks for the vivo ad module; all four callbacks have empty bodies, so
 * create, attach, configuration change and terminate do nothing here.
 */
package com.u8.sdk.ad.vivo;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.u8.sdk.IApplicationListener;

public class VivoAdProxyApplication extends Application implements IApplicationListener{
	@Override
	public void onProxyCreate() {
		
	}

	@Override
	public void onProxyAttachBaseContext(Context base) {
		
	}

	@Override
	public void onProxyConfigurationChanged(Configuration newConfig) {
		
	}

	@Override
	public void onProxyTerminate() {
		
	}

}
