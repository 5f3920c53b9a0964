/*
 * Single shared bridge between the U8 framework and the Sjyx SDK. initSDK registers an activity
 * callback that forwards lifecycle events to Sjyx. It then copies the app id, key, agent and
 * orientation from the U8 SDKParams into fields and starts Sjyx initialization on the main thread,
 * reporting the outcome through onInitResult. login, pay, submitExtraData and exitSDK read those
 * fields, so initSDK must run first or they see the defaults. Every Sjyx call uses the Activity
 * captured when the instance was built, and results go back through U8SDK callbacks.
 */
package com.u8.sdk.sijiu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.galneza.common.ApiListenerInfo;
import com.galneza.common.ExitListener;
import com.galneza.common.InitListener;
import com.galneza.common.LoginMessageInfo;
import com.galneza.common.Sjyx;
import com.galneza.common.UserApiListenerInfo;
import com.galneza.pay.SjyxPaymentInfo;
import com.galneza.user.LoginInfo;
import com.u8.sdk.ActivityCallbackAdapter;
import com.u8.sdk.InitResult;
import com.u8.sdk.PayParams;
import com.u8.sdk.PayResult;
import com.u8.sdk.SDKParams;
import com.u8.sdk.SDKTools;
import com.u8.sdk.U8SDK;
import com.u8.sdk.UserExtraData;

import org.json.JSONException;
import org.json.JSONObject;

public class SiJiuSDK {
//**************************************变量部分********************************************//
    private static SiJiuSDK instance = null;
    private String tag = "U8_SiJiuSDK";
    /**
     * Stays 0 until parseSDKParams reads a positive sijiu_appId; login and pay send whatever value
     * is here.
     */
    private int appID;
    private String appKey = "";
    private String agent = "";
    private String token;
    private String siJiu_Uid;
    private String orientation = "";
    private Activity context;
// *******************************SDK函数部分********************************************//
    public SiJiuSDK(){
    	// Captured once; because getInstance builds only one instance, every later Sjyx call
    	// reuses this Activity even if the U8SDK context changes.
    	context = U8SDK.getInstance().getContext();
    }

    /**
     * Creates the instance lazily on the first call, so whichever caller arrives first fixes the
     * captured context.
     */
    public static SiJiuSDK getInstance(){
        if(instance == null){
            instance = new SiJiuSDK();
        }
        return instance;
    }
    /* SDK初始化 */
    public void initSDK(){
        Log.d(tag, "49sdk Init");
        // The callback is installed before Sjyx.initInterface is queued, so Sjyx receives the host
        // Activity's create, pause, resume and other lifecycle events through these overrides.
        U8SDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {
            public void onCreate(Bundle savedInstanceState){
                super.onCreate(savedInstanceState);
                // Sjyx setup runs in this order when the Activity is created; the user listener is
                // attached last, so a logout inside Sjyx reaches U8 as an account switch.
                Sjyx.startWelcomanie(context);
                Sjyx.applicationInit(context);
                Sjyx.onCreate(context);
				Sjyx.setUserListener(new UserApiListenerInfo() {

					@Override
					public void onLogout(Object o) {//切换账号回调
						U8SDK.getInstance().onSwitchAccount();
					}
				});
            }

			@Override
			public void onPause() {
				Sjyx.onPause(context);
			}

			@Override
			public void onResume() {
				Sjyx.onResume(context);
			}

			@Override
			public void onDestroy() {
				// Both the per-Activity and the application-level teardown run here;
				// releaseResource repeats the application-level call.
				Sjyx.onDestroy(context);
				Sjyx.applicationDestroy(context);
			}

			@Override
			public void onRestart() {
				Sjyx.onRestart(context);
			}

			@Override
			public void onNewIntent(Intent intent) {
				Sjyx.onNewIntent(intent);
			}

			@Override
			public void onStop() {
				Sjyx.onstop(context);
			}

			@Override
			public void onActivityResult(int requestCode, int resultCode, Intent data) {
				Sjyx.onActivityResult(context, requestCode, resultCode, data);
			}
        });
        /*解析配置项*/
        parseSDKParams(U8SDK.getInstance().getSDKParams());
        Log.d(tag, "49sdk Init params: appId="+appID + " agent=" + agent + " orientation=" + orientation);
        U8SDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Success and fail both produce an InitResult that carries the Sjyx message; only
                // fail sets the SDK-exit flag.
                Sjyx.initInterface(context, appID, appKey, "", true, new InitListener() {

                    @Override
                    public void Success(String message) {
                        Log.d(tag, "Init success "+message);
                        InitResult result = new InitResult();
                        result.setSDKExit(false);
                        result.setExtension(message);
                        U8SDK.getInstance().onInitResult(result);
                    }

                    @Override
                    public void fail(String message) {
                        Log.d(tag, "Init fail "+message);
                        InitResult result = new InitResult();
                        result.setSDKExit(true);
                        result.setExtension(message);
                        U8SDK.getInstance().onInitResult(result);
                    }
                });
            }
        });
    }
    /* 配置文件解析 */
    private void parseSDKParams(SDKParams params) {
        // A missing value is reported with code 21, but parsing goes on, so each field keeps its
        // own default independently; a null params object skips everything and leaves all four
        // defaults.
        Log.d(tag, "49sdk params:" + params);
        if (params == null) {
            U8SDK.getInstance().onResult(21, "49 sdk SDKParams  is null");
            return;
        }
        int appIdValue = params.getInt("sijiu_appId");
        // A getInt result of 0 or below counts as missing, so appID stays 0 and code 21 is sent.
        if (appIdValue > 0) {
            appID = appIdValue;
        } else {
            U8SDK.getInstance().onResult(21, "49 sdk SDKParams: SiJiu_APPID is null");
        }
        String appKeyValue = params.getString("sijiu_appKey");
        if (appKeyValue != null) {
            appKey = appKeyValue;
        } else {
            U8SDK.getInstance().onResult(21, "49 sdk SDKParams: sijiu_appKey is null");
        }
        String agentValue = params.getString("agent");
        if (agentValue != null) {
            agent = agentValue;
        } else {
            U8SDK.getInstance().onResult(21, "49 sdk SDKParams: sijiu_Agent is null");
        }
        String orientationValue = params.getString("sijiu_Oritation");
        if (orientationValue != null) {
            orientation = orientationValue;
        } else {
            U8SDK.getInstance().onResult(21, "49 sdk SDKParams: sijiu_Oritation is null");
        }
    }
    /* 登录参数构建 */
    public LoginInfo buildLoginInfo(){
        // Only appID and appKey come from parsing; agent and server id are sent blank, and
        // orientation is always landscape whatever sijiu_Oritation held.
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setAppid(appID);
        loginInfo.setAppkey(appKey);
        loginInfo.setAgent("");
        loginInfo.setServer_id("");
        loginInfo.setOrientation("landscape");
        return loginInfo;
    }
    /* SDK登录 */
    public void login(){
        Log.d(tag, "49sdk Login");
        /* 检测网络连接 */
        if (!SDKTools.isNetworkAvailable(U8SDK.getInstance().getContext())) {
            Log.d(tag, "Login 49sdk network now is unavailable");
            // With no network the Sjyx login is never started; the failure goes to U8 as code 0.
            U8SDK.getInstance().onResult(0, "The network now is unavailable");
        } else {
            // The LoginInfo is rebuilt on every call from the current field values.
            LoginInfo loginInfo = buildLoginInfo();
            Log.d(tag, "49sdk Login params: appId=" + appID + " agent=" + agent);
            Sjyx.login(context, loginInfo, new ApiListenerInfo(){
                @Override
                public void onSuccess(Object loginResult)
                {
                    super.onSuccess(loginResult);
                    // A null result, or a result string other than success or fail, is dropped
                    // without any report to U8.
                    if(loginResult!= null)
                    {
                        Log.d(tag, "49sdk  login Success 0="+loginResult.toString());
                        // The cast expects Sjyx to return a LoginMessageInfo; any other type
                        // throws ClassCastException here.
                        LoginMessageInfo loginMsg = (LoginMessageInfo)loginResult;
                        Log.d(tag, "loginMsg="+loginMsg.getUid());
                        /* 登录成功 */
                        if(loginMsg.getResult().equals("success")){
                            Log.d(tag, "49sdk  login Success Agent="+loginMsg.getMessage());
                            // On success U8 receives a JSON object string with uid and token keys
                            // taken from the Sjyx login message.
                            JSONObject object = new JSONObject();
                            try {
                                object.put("uid", loginMsg.getUid());//登录用户ID
                                object.put("token", loginMsg.getToken());//用户标识
                                U8SDK.getInstance().onLoginResult(object.toString());
                            }catch (JSONException e){
                                // A JSON error is only printed, so no login result reaches U8 in
                                // that case.
                                e.printStackTrace();
                            }
                        /* 登录失败 */
                        }else if(loginMsg.getResult().equals("fail")){
                            Log.d(tag, "49sdk login fail");
                            // The failure text combines timestamp, uid, user name and message, and
                            // is reported as code 5.
                            U8SDK.getInstance().onResult(5, "49sdk login failed:"+loginMsg.getTimestamp()+" uid="+loginMsg.getUid()
                                    +" uname="+loginMsg.getUserName()+" msg="+loginMsg.getMessage());
                        }
                    }
                }
            });
        }
    }
    /* SDK退出 */
    public void exitSDK(){
        // onExitGame(true) fires only on ExitSuccess; the fail callback is empty, so U8 hears
        // nothing when exit fails.
        Log.d(tag, "49sdk exitSDK");
        Sjyx.exit(context, new ExitListener() {
            @Override
            public void ExitSuccess(String s) {
                U8SDK.getInstance().onExitGame(true);
            }
            @Override
            public void fail(String s) {

            }
        });
    }
    /* 订单参数构建 */
    public SjyxPaymentInfo buildOrderInfo(PayParams params){
        // Maps U8 PayParams onto the Sjyx order, turning numeric values into strings with
        // String.valueOf; for example, a role level of 30 becomes "30". The U8 user id fills both
        // gameuid and uid, and the U8 order id becomes the bill number.
        SjyxPaymentInfo payInfo = new SjyxPaymentInfo();
        payInfo.setAppId(appID);
        payInfo.setAppKey(appKey);
        payInfo.setAgent("");
        payInfo.setServerId(params.getServerId());
        payInfo.setRolename(params.getRoleName());
        payInfo.setLevel(String.valueOf(params.getRoleLevel()));
        payInfo.setRoleid(params.getRoleId());
        payInfo.setGameuid(params.getUserId());
        payInfo.setProductId(params.getProductId());
        payInfo.setProductname(params.getProductName());
        payInfo.setAmount(String.valueOf(params.getTolal()));
        payInfo.setBillNo(params.getOrderID());
        payInfo.setExtraInfo(params.getExtension());
        payInfo.setUid(params.getUserId());
        payInfo.setMultiple(params.getRatio());
        payInfo.setGameMoney(params.getProductName());
        return payInfo;
    }
    /* 支付 */
    public void pay(final PayParams params){
        Log.d(tag, "49sdk pay");
        // Declared final so the callback below can read back the order that was sent.
        final SjyxPaymentInfo payInfo = buildOrderInfo(params);
        Sjyx.payment(context, payInfo, new ApiListenerInfo(){
            @Override
            public void onSuccess(Object payResultObj)
            {
                super.onSuccess(payResultObj);
                // Any non-null result counts as success and builds a PayResult from the sent
                // order; a null result is reported as code 11.
                if(payResultObj != null)
                {
                    Log.d(tag, "49sdk pay success");
                    PayResult payResult = new PayResult();
                    payResult.setProductID(payInfo.getProductId());
                    payResult.setProductName(payInfo.getProductname());
                    payResult.setExtension(payInfo.getExtraInfo());
                    U8SDK.getInstance().onPayResult(payResult);
                }
                else
                {
                    Log.d(tag, "49sdk pay fail");
                    U8SDK.getInstance().onResult(11, "49sdk pay fail");
                }
            }
        });
    }

    /* submit extra data */
    public void submitExtraData(UserExtraData params){
		// A null data object is ignored without logging.
		if(params != null){
			String sceneId = getSceneId(params.getDataType());
			// Types 13 and 14 always pass; type 12 passes only with a nonzero role create time,
			// and any other type maps to the empty id and is skipped. For example, type 12 with a
			// create time of 0 only logs and returns.
			if(sceneId != "" && (sceneId != "createRole" || params.getRoleCreateTime() != 0L)){
				String roleId = params.getRoleID();
				/* 角色名称 */
				String roleName = params.getRoleName();
				String roleLevel = params.getRoleLevel();
				// Server id and money number are converted with String.valueOf so every value goes
				// to Sjyx as text; for example, server 5 becomes "5".
				String zoneId = String.valueOf(params.getServerID());
				String zoneName = params.getServerName();
				String balance = String.valueOf(params.getMoneyNum());
				String vip = ""+params.getRoleCreateTime();
				/* 角色所属公会 */
				String partyName = params.getPartyName();
				// agent is the value parsed from SDKParams, or empty if it was missing.
				Sjyx.setExtData(context, agent, sceneId, roleId, roleName, roleLevel, zoneId, zoneName, balance, vip, partyName);
				Log.d(tag, "SubmitExtraData "+ sceneId +" OK!");
			}
			else{
				Log.d(tag,"Unqualified Scena,Return!");
			}
		}
    }
    public String getSceneId(int type){
		// Translates U8 data types into Sjyx scene ids: 13 enterServer, 12 createRole, 14 levelUp;
		// any other type returns the empty string, which submitExtraData treats as skip.
		if(type == 13){
			return "enterServer";
		}else if(type == 12){
			return "createRole";
		}else if(type == 14){
			return "levelUp";
		}else{
			return  "";
		}

	}
    /* 销毁资源 */
    public void releaseResource(){
        // Runs the same application-level teardown as the Activity onDestroy callback.
        Sjyx.applicationDestroy(context);
    }
}
