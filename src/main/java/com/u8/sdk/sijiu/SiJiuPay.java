/*
 * Payment adapter that forwards every pay request to the shared SiJiuSDK instance and reports
 * every method as supported.
 */
package com.u8.sdk.sijiu;

import android.app.Activity;

import com.u8.sdk.IPay;
import com.u8.sdk.PayParams;

public class SiJiuPay implements IPay {
	
	
	public SiJiuPay(Activity activity){

	}
	
	@Override
	public void pay(PayParams data) {
		SiJiuSDK.getInstance().pay(data);
	}
	
	@Override
	public boolean isSupportMethod(String methodName) {
		return true;
	}
}
