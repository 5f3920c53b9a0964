/*
 * User adapter that hands every call to the shared SiJiuSDK instance. Constructing it runs
 * initSDK, so the SDK is configured and its lifecycle callback registered before login, exit or
 * data submission can be called.
 */
package com.u8.sdk.sijiu;

import android.app.Activity;

import com.u8.sdk.U8UserAdapter;
import com.u8.sdk.UserExtraData;
import com.u8.sdk.utils.Arrays;

public class SiJiuUser extends U8UserAdapter {

	/**
	 * Checked by isSupportMethod; any method not listed here is reported as unsupported.
	 */
	private String[] supportedMethods = {"login", "exit", "releaseResource", "sendSpecialEvent", "submitExtraData"};

	public SiJiuUser(Activity context){
		SiJiuSDK.getInstance().initSDK();
	}
	/* 登录 */
	@Override
	public void login() {
		SiJiuSDK.getInstance().login();
	}

	/* 退出 */
	@Override
	public void exit() {
		SiJiuSDK.getInstance().exitSDK();
	}


    /* 提交扩展数据 */
    @Override
    public void submitExtraData(UserExtraData data) {
        SiJiuSDK.getInstance().submitExtraData(data);
    }

    /* 销毁资源 */
    @Override
    public void releaseResource() {
        SiJiuSDK.getInstance().releaseResource();
    }

    /* 判断函数 */
    @Override
    public boolean isSupportMethod(String methodName)
    {
        return Arrays.contain(supportedMethods, methodName);
    }

    /* 发送事件 */
    @Override
    public void sendSpecialEvent(int type) {
    	// Only event type 100 has an effect, releasing Sjyx resources; every other type is
    	// ignored.
    	if(type == 100){
    		this.releaseResource();
    	}
    }
	
}
