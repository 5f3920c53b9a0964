/*
 * Stand-in for the U8 framework's U8SDK (outside code that no registry serves). It keeps the
 * SDKParams read from the shipped assets/developer_config.properties, loads the user and pay
 * plug-ins named there, forwards the activity lifecycle to the plug-in's ActivityCallbackAdapter
 * and hands the plug-in's results on to the IU8SDKListener. Its auth step stands in for the U8
 * sign-in server: it turns the channel's login result into a UToken locally.
 */
package com.u8.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.u8.sdk.plugin.U8Pay;
import com.u8.sdk.plugin.U8User;
import com.u8.sdk.verify.UToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class U8SDK {
    private static U8SDK instance;
    private SDKParams sdkParams;
    private Activity context;
    private IU8SDKListener listener;
    private final List<ActivityCallbackAdapter> activityCallbacks = new ArrayList<ActivityCallbackAdapter>();
    /** U8 user ids handed out by the auth stand-in, one per channel user. */
    private final Map<String, Integer> u8UserIds = new HashMap<String, Integer>();

    public static U8SDK getInstance() {
        if (instance == null) {
            instance = new U8SDK();
        }
        return instance;
    }

    public void onAppAttachBaseContext(Application application, Context base) {
        sdkParams = SDKParams.load(base, "developer_config.properties");
    }

    public void onAppCreate(Application application) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onTerminate() {
    }

    public SDKParams getSDKParams() {
        return sdkParams;
    }

    public String getCurrChannelName() {
        return sdkParams.getString("U8_Channel");
    }

    public Activity getContext() {
        return context;
    }

    public void setSDKListener(IU8SDKListener listener) {
        this.listener = listener;
    }

    public void setActivityCallback(ActivityCallbackAdapter callback) {
        activityCallbacks.add(callback);
    }

    /** Loads the user and pay plug-ins for this activity. */
    public void init(Activity activity) {
        context = activity;
        U8User.getInstance().init();
        U8Pay.getInstance().init();
    }

    public void runOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public void onCreate(Bundle savedInstanceState) {
        for (ActivityCallbackAdapter callback : activityCallbacks) callback.onCreate(savedInstanceState);
    }

    public void onStart() {
        for (ActivityCallbackAdapter callback : activityCallbacks) callback.onStart();
    }

    public void onResume() {
        for (ActivityCallbackAdapter callback : activityCallbacks) callback.onResume();
    }

    public void onPause() {
        for (ActivityCallbackAdapter callback : activityCallbacks) callback.onPause();
    }

    public void onStop() {
        for (ActivityCallbackAdapter callback : activityCallbacks) callback.onStop();
    }

    public void onRestart() {
        for (ActivityCallbackAdapter callback : activityCallbacks) callback.onRestart();
    }

    public void onDestroy() {
        for (ActivityCallbackAdapter callback : activityCallbacks) callback.onDestroy();
    }

    public void onNewIntent(Intent intent) {
        for (ActivityCallbackAdapter callback : activityCallbacks) callback.onNewIntent(intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (ActivityCallbackAdapter callback : activityCallbacks) callback.onActivityResult(requestCode, resultCode, data);
    }

    public void onInitResult(InitResult result) {
        listener.onInitResult(result);
    }

    public void onResult(int code, String msg) {
        listener.onResult(code, msg);
    }

    /** The channel login result goes to the listener, then through auth as a UToken. */
    public void onLoginResult(String result) {
        listener.onLoginResult(result);
        listener.onAuthResult(auth(result));
    }

    /** Auth stand-in: state 1 with a U8 user id per channel user, state 15 when unreadable. */
    private UToken auth(String result) {
        try {
            JSONObject json = new JSONObject(result);
            String sdkUserID = json.getString("uid");
            Integer userID = u8UserIds.get(sdkUserID);
            if (userID == null) {
                userID = u8UserIds.size() + 1;
                u8UserIds.put(sdkUserID, userID);
            }
            return new UToken(1, userID, getCurrChannelName() + "_" + sdkUserID, sdkUserID,
                    json.optString("userName", null), json.getString("token"), "");
        } catch (JSONException e) {
            return new UToken(15, 0, null, null, null, null, e.getMessage());
        }
    }

    public void onSwitchAccount() {
        listener.onSwitchAccount();
    }

    public void onLogout() {
        listener.onLogout();
    }

    public void onExitGame(boolean selfQuit) {
        listener.onExitGame(selfQuit);
    }

    public void onPayResult(PayResult result) {
        listener.onPayResult(result);
    }
}
