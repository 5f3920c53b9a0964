/*
 * Receives U8SDK callbacks and relays init results, successful authentication, logout, account
 * switches, exit requests and pay results to GameManager. The login-token callback only logs, and
 * onResult posts its handling to the main thread through the SDK.
 */
package com.elnovik.sdk.impl;

import android.util.Log;

import com.u8.sdk.IU8SDKListener;
import com.u8.sdk.InitResult;
import com.u8.sdk.PayResult;
import com.u8.sdk.U8SDK;
import com.u8.sdk.verify.UToken;
import com.elnovik.sdk.common.GameManager;
import com.elnovik.sdk.common.SDKManager;

import org.json.JSONException;
import org.json.JSONObject;

public class U8SDKListener implements IU8SDKListener {

	/**
	 * Platform label written into the login JSON under channellabel.
	 */
	public final static String PlatformLabel = "pf_u8";
	protected final static String TAG = "ElnoVik";

	@Override
	public void onInitResult(InitResult result) {
		GameManager.getInstance().onInitSuccess(result);
		Log.d("U8SDK", "U8 sdk init result" + result);
	}

	@Override
	public void onLoginResult(String token) {
		Log.d("U8SDK", "SDK token received");
	}

	@Override
	public void onPayResult(PayResult result) {
		Log.d("U8SDK", "onPayResult\n ProductId: "
				+ result.getProductID() + " ProductName: "
				+ result.getProductName() + " Extension: "
				+ result.getExtension());
		GameManager.getInstance().onPaySuccess(result);
	}


	@Override
	public void onExitGame(Boolean selfQuit) {
		if (!selfQuit) {
			GameManager.getInstance().SelfQuitGame();
		} else {
			GameManager.getInstance().QuitGame();
		}

	}

	@Override
	public void onAuthResult(UToken token) {
		Log.d(TAG, "onAuthResult Sdk Username: " + token.getSdkUsername() + " SdkUserID: " + token.getSdkUserID() + " UserID: " + token.getUserID() + " Username: " + token.getUsername() + " Extension: " + token.getExtension() + " State: " + token.getState());
		// Any state other than 15 is handled as a successful login.
		if (token.getState() == 15) {
			//登录失败

		} else {
			// Collects the username, uid, channel, token and label fields. A null SDK username is
			// stored as the text "empty", and uid is the numeric user id converted to a string.
			JSONObject loginResult = new JSONObject();
			try {
				if (token.getSdkUsername() == null) {
					loginResult.put("username", "empty");
				} else {
					loginResult.put("username", token.getSdkUsername());
				}

				loginResult.put("uid", String.valueOf(token.getUserID()));

				String cid = SDKManager.getInstance().GetChannelLabel();

				loginResult.put("channelid", cid);
				loginResult.put("productcode", "");
				loginResult.put("token", token.getToken());

				// channeluid gets the same channel label as channelid, not a user id.
				loginResult.put("channeluid", cid);
				loginResult.put("customparams", "");

				loginResult.put("channellabel", PlatformLabel);

				// GameManager receives the raw UToken, not this JSON object. A JSONException from
				// any earlier put skips this call and only prints the stack trace.
				GameManager.getInstance().onLoginSuccess(token);

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}


	/**
	 * Both switch-account overloads and onLogout end in GameManager.onLogout, so an account switch
	 * is handled as a logout.
	 */
	@Override
	public void onSwitchAccount(String result) {
		GameManager.getInstance().onLogout();
	}

	@Override
	public void onLogout() {
		GameManager.getInstance().onLogout();
	}

	@Override
	public void onSwitchAccount() {
		GameManager.getInstance().onLogout();
	}


	@Override
	public void onResult(final int code, final String msg) {

		Log.d("U8SDK", "OnResult code: " + String.valueOf(code) + msg);

		// The switch runs on the main thread. Codes 1, 2 and 5 log init success, init failure and
		// login failure, code 11 reports a failed payment, and any other code does nothing.
		U8SDK.getInstance().runOnMainThread(new Runnable() {
			public void run() {
				switch (code) {
					case 1:
						Log.d("U8SDK", "u8 sdk init sucsess");
						break;

					case 2:
						Log.d("U8SDK", "u8 sdk init failed");
						break;

					case 5:
						Log.d("U8SDK", "login failed");
						break;

					case 11:
						GameManager.getInstance().onPayFail(msg);
						break;

					default:
						break;

				}
			}
		});
	}
}
