package com.galneza.common;

import android.app.Application;

import com.galneza.config.SdkConfig;

/**
 * The channel SDK's application: reads its settings when the app starts.
 */
public class SijiuApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        SdkConfig.load(this);
    }
}
