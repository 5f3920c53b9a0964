/*
 * Application subclass that keeps the Sjyx base application behaviour and forwards each lifecycle
 * event to U8SDK once the superclass has handled it.
 */
package com.u8.sdk.sijiu;

import android.content.Context;
import android.content.res.Configuration;

import com.galneza.common.SijiuApplication;
import com.u8.sdk.U8SDK;

public class SiJiuProxyApplication extends SijiuApplication
{
	/* Application创建 */
	@Override
	public void onCreate()
	{
		super.onCreate();
		 U8SDK.getInstance().onAppCreate(this);
	}

	@Override
	public void attachBaseContext(Context base)
	{
		// The superclass attaches first, so the base context is ready before U8SDK receives it.
		super.attachBaseContext(base);
		U8SDK.getInstance().onAppAttachBaseContext(this, base);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		U8SDK.getInstance().onConfigurationChanged(newConfig);
	}

	@Override
	public void onTerminate()
	{
		super.onTerminate();
		U8SDK.getInstance().onTerminate();
	}

}
