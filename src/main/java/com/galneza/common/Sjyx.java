/*
 * Static entry point the game calls into the channel SDK. initInterface stores the app id and key
 * in static fields and checks them with the channel server, and setExtData later sends role data
 * with those same values, so it needs initInterface first. login keeps one LoginDialog open at a
 * time, built with the user listener set beforehand. payment hands the order and the current user
 * to the pay centre, and exit asks in a dialog. The lifecycle methods only log.
 */
package com.galneza.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.galneza.config.SdkConfig;
import com.galneza.module.pay.ui.PayCenterFragment;
import com.galneza.net.ApiClient;
import com.galneza.net.api.ApiCallback;
import com.galneza.net.api.response.ApiResult;
import com.galneza.pay.SjyxPaymentInfo;
import com.galneza.user.LoginDialog;
import com.galneza.user.LoginInfo;
import com.galneza.user.UserInfo;
import com.galneza.user.UserManager;
import com.galneza.utils.Logger;

import java.util.HashMap;

/**
 * The channel SDK's entry: init, login, payment, exit and role data, and the host's lifecycle.
 */
public class Sjyx {
    /**
     * Zero until initInterface runs; setExtData sends it as a string.
     */
    private static int appId;
    private static String appKey;
    /**
     * Read only when login builds a dialog, so it must be set before login for that dialog to get
     * it.
     */
    private static UserApiListenerInfo userListener;
    /**
     * The dialog last opened by login, kept so that a new login or applicationDestroy can dismiss
     * it.
     */
    private static LoginDialog loginDialog;

    /** Checks the app's id and key with the channel server. */
    public static void initInterface(Activity activity, int appId, String appKey, String agent, boolean landscape, final InitListener listener) {
        // Stored before the request, so they are kept even if the server rejects them.
        Sjyx.appId = appId;
        Sjyx.appKey = appKey;
        // The callback is built with the app key and the configured cache key.
        ApiClient.getInstance().init(String.valueOf(appId), appKey).subscribe(new ApiCallback<Object>(appKey, SdkConfig.cacheKey) {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onResult(ApiResult<Object> result) {
                if (result != null && result.isSuccess()) {
                    listener.Success(result.getMessage());
                } else {
                    // A null result fails with a fixed message. Otherwise the server's own message
                    // is passed on.
                    listener.fail(result == null ? "初始化失败" : result.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network or parse errors reach the listener as the exception's message.
                listener.fail(e.getMessage());
            }
        });
    }

    /** Opens the login screen; the listener hears a LoginMessageInfo. */
    public static void login(Activity activity, LoginInfo info, ApiListenerInfo listener) {
        // Dismisses any earlier dialog, so only one login screen is open.
        if (loginDialog != null) loginDialog.dismiss();
        loginDialog = new LoginDialog(activity, info, listener, userListener);
        loginDialog.show();
    }

    public static void setUserListener(UserApiListenerInfo listener) {
        userListener = listener;
    }

    /** Opens the pay centre for the order; the listener hears the paid bill, or null. */
    public static void payment(Activity activity, SjyxPaymentInfo info, ApiListenerInfo listener) {
        // The current user is read now, when the pay centre opens, not when the payment is made.
        PayCenterFragment.open(activity, new PaymentInfo(info, UserManager.getInstance().getCurrentUser()), listener);
    }

    /** Asks the player to confirm leaving the game. */
    public static void exit(Activity activity, final ExitListener listener) {
        // Dismissing the dialog with the back key calls neither listener method, since no cancel
        // listener is set.
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.ExitSuccess("exit");
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.fail("cancel");
                    }
                })
                .show();
    }

    /** Sends the role data of a scene (enterServer, createRole, levelUp) to the channel server. */
    public static void setExtData(Activity activity, String agent, String scene, String roleId, String roleName, String roleLevel,
                                  String zoneId, String zoneName, String balance, String vip, String partyName) {
        // Null arguments go into the map as null. The keys are lower-case forms of the parameter
        // names.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("agent", agent);
        params.put("scene", scene);
        params.put("roleid", roleId);
        params.put("rolename", roleName);
        params.put("rolelevel", roleLevel);
        params.put("zoneid", zoneId);
        params.put("zonename", zoneName);
        params.put("balance", balance);
        params.put("vip", vip);
        params.put("partyname", partyName);
        UserInfo user = UserManager.getInstance().getCurrentUser();
        // With no user logged in, the uid sent is null.
        ApiClient.getInstance().setRoleData(user == null ? null : user.uid, String.valueOf(appId), appKey, params)
                .subscribe(new ApiCallback<Object>(appKey, SdkConfig.cacheKey) {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onResult(ApiResult<Object> result) {
                        // The answer is only logged; the caller hears nothing back.
                        Logger.debug("setExtData: " + result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error(e);
                    }
                });
    }

    public static void startWelcomanie(Activity activity) {
        Logger.debug("welcome");
    }

    public static void applicationInit(Activity activity) {
        Logger.debug("applicationInit");
    }

    public static void onCreate(Activity activity) {
        Logger.debug("onCreate");
    }

    public static void onPause(Activity activity) {
        Logger.debug("onPause");
    }

    public static void onResume(Activity activity) {
        Logger.debug("onResume");
    }

    public static void onRestart(Activity activity) {
        Logger.debug("onRestart");
    }

    public static void onNewIntent(Intent intent) {
        Logger.debug("onNewIntent");
    }

    public static void onstop(Activity activity) {
        Logger.debug("onStop");
    }

    public static void onDestroy(Activity activity) {
        Logger.debug("onDestroy");
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Logger.debug("onActivityResult " + requestCode + " " + resultCode);
    }

    /** Closes the SDK's screens. */
    public static void applicationDestroy(Activity activity) {
        // The reference stays set after dismissing. A later login dismisses it again before making
        // a new dialog.
        if (loginDialog != null && loginDialog.isShowing()) loginDialog.dismiss();
        Logger.debug("applicationDestroy");
    }
}
