/*
 * Relays the SDK's callbacks to the Unity side. Each callback logs and then calls
 * UnityPlayer.UnitySendMessage on the SDKManager game object, passing a method name and a string
 * argument. Init, login and pay results carry structured data, so they are turned into JSON
 * strings first. The last successful login JSON is kept so that onLoginRapidly can send it again.
 * QuitGame asks SDKManager to release the user plugin's resources before it tells Unity.
 */
package com.elnovik.sdk.common;

import android.util.Log;

import com.u8.sdk.InitResult;
import com.u8.sdk.PayResult;
import com.u8.sdk.U8SDK;
import com.u8.sdk.verify.UToken;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * GameManager 主要用于管理游戏SDK的回调.
 */
public class GameManager {
	/**
	 * Created on the first getInstance call, and every caller then shares that one object and the
	 * login data it caches.
	 */
	private static GameManager _instance = null;//确保单例
	protected static final String TAG = "ElnoVik";
	/**Unity3d接收消息的对象名*/
	protected static final String SDK_OBJECT="SDKManager";
	
	/**获得单例 */
	public static GameManager getInstance(){
		if(_instance == null)
			_instance = new GameManager();
		
		return _instance;
	}
	
	/**Unity3d调用：退出游戏 */
	public void QuitGame(){
		Log.d(TAG, "QuitGame: ");
		// Resources are released before the message is sent, so Unity's OnQuitGame handler runs
		// after the plugin cleanup has been asked for.
		SDKManager.getInstance().ReleaseResource();
		SendToUnityMessage("OnQuitGame");
	}
	
	/**Unity3d调用：开发者退出游戏 */
	public void SelfQuitGame(){
		Log.d(TAG, "SelfQuitGame: ");
		SendToUnityMessage("SelfQuitGame");
	}
	
	/**发送消息到Unity3d Game：无参 */
	public void SendToUnityMessage(String function){
		Log.d(TAG, function);
		// The no-argument form sends an empty string as the argument, so the Unity handler
		// receives "" instead of a value.
		UnityPlayer.UnitySendMessage(SDK_OBJECT, function, "");
	}
	/**发送消息到Unity3d Game：带参 */
	public void SendToUnityMessage(String function,String args){
		Log.d(TAG, function+": "+args);
		UnityPlayer.UnitySendMessage(SDK_OBJECT, function, args);
	}
	
	/**
	 * Relays a close notice to Unity as OnClose. SDKManager's order task calls this with "13" when
	 * the order server answers with state 13.
	 */
	public void onClose(String msg){
		Log.d(TAG, "onClose: "+msg);
		SendToUnityMessage("OnClose", msg);
	}
	/**SDK初始化失败回调,具体原因由msg指定。 */
	public void onInitFail(String msg){
		Log.d(TAG, "onInitFail: "+msg);
		SendToUnityMessage("OnInitFail", msg);
	}
	/**SDK初始化成功回调
	 * @param result 包含SDK初始化相关信息，如渠道是否有退出框等。
	 * 向Unity3d发送JSON格式串：isSDKExit,extension,agent,agentUpdate,platform
	 */
	public void onInitSuccess(InitResult result){
		try
		{
			// Unity receives isSDKExit and extension from the result, plus agent, agentUpdate and
			// platform read from the SDK's configured parameters.
			JSONObject jObject=new JSONObject();
			jObject.put("isSDKExit",result.isSDKExit());//渠道SDK是否自带退出框
			jObject.put("extension", result.getExtension());
			jObject.put("agent", 				U8SDK.getInstance().getSDKParams().getString("agent"));
			jObject.put("agentUpdate", 	U8SDK.getInstance().getSDKParams().getString("agentUpdate"));
			jObject.put("platform", 		U8SDK.getInstance().getSDKParams().getString("platform"));
			SendToUnityMessage("OnInitSuccess", jObject.toString());
			Log.d(TAG, "onInitSuccess: "+result.toString());
		}
		catch(Exception e)
		{
			// Any exception thrown while the JSON is built ends here, so Unity gets no
			// OnInitSuccess message for this init.
			e.printStackTrace();
		}
		
	}
	/**SDK登录失败回调,具体原因由msg指定。 */
	public void onLoginFail(String msg){
		Log.d(TAG, "onLoginFail: "+msg);
		SendToUnityMessage("OnLoginFail", msg);
	}
	
	/**
	 * Holds the JSON of the most recent successful login. It is null until onLoginSuccess has
	 * finished once, and it keeps its old value if a later login throws while its JSON is being
	 * built.
	 */
	private String loginData;
	/**快速登录：重新发送上次登录成功的信息（用于Unity3d重启或页面切换） */
	public void onLoginRapidly(){
		Log.d(TAG, "onLoginRapidly: "+loginData);
		// Sends the cached data under the same OnLoginSuccess name as a real login, so Unity
		// handles both paths with one handler.
		SendToUnityMessage("OnLoginSuccess", loginData);
	}
	
	/**SDK登录成功回调,具体账号信息由uToken指定。*/
	public void onLoginSuccess(final UToken uToken){
		Log.d(TAG, "onLoginSuccess: "+uToken.toString());
		JSONObject jObject = new JSONObject();
		{
			try {
				//包装信息
				jObject.put("state", uToken.getState());
				jObject.put("userID", uToken.getUserID());
				jObject.put("username", uToken.getUsername());
				jObject.put("sdkUserID", uToken.getSdkUserID());
				jObject.put("sdkUsername", uToken.getSdkUsername());
				jObject.put("token", uToken.getToken());
				jObject.put("extension", uToken.getExtension());
				// Stored before sending, so a later onLoginRapidly replays exactly this payload.
				loginData = jObject.toString();
				//发送到U3D
				SendToUnityMessage("OnLoginSuccess", loginData);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	/** SDK登出 */
	public void onLogout(){
		Log.d(TAG, "onLogout: ");
		SendToUnityMessage("OnLogout");
	}
	
	/**SDK登出失败回调,具体原因由msg指定。 */
	public void onLogoutFail(String msg){
		Log.d(TAG, "onLogoutFail: "+msg);
		SendToUnityMessage("OnLogoutFail", msg);
	}
	
	/**SDK登出成功回调,登出状态在msg中指定。*/
	public void onLogoutSuccess(String msg){
		Log.d(TAG, "onLogoutSuccess: "+msg);
		SendToUnityMessage("OnLogoutSuccess", msg);
	}
	
	/**SDK支付失败回调,具体原因由msg指定。 */
	public void onPayFail(String msg){
		Log.d(TAG, "onPayFail: "+msg);
		SendToUnityMessage("OnPayFail", msg);
	}
	
	/**SDK支付成功回调,具体支付结果细节由payResult指定。*/
	public void onPaySuccess(PayResult payResult){
		// Unity receives only productID, productName and extension from the pay result.
		Log.d(TAG, "onPaySuccess: "+payResult.toString());
		try
		{
			JSONObject jObject=new JSONObject();
			jObject.put("productID", payResult.getProductID());
			jObject.put("productName", payResult.getProductName());
			jObject.put("extension", payResult.getExtension());
			SendToUnityMessage("OnPaySuccess", jObject.toString());
		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}
		
	}
	
	/**SDK分享失败回调,具体原因由msg指定。 */
	public void onShareFail(String msg){
		Log.d(TAG, "onShareFail: "+msg);
		SendToUnityMessage("OnShareFail", msg);
	}
	
	/**SDK分享成功回调,具体原因由msg指定。 */
	public void onShareSuccess(String msg){
		Log.d(TAG, "onShareSuccess: "+msg);
		SendToUnityMessage("OnShareSuccess", msg);
	}
	
	/**切换账号回调 */
	public void onSwitchAccount(String result){
		Log.d(TAG, "onSwitchAccount: "+result);
		SendToUnityMessage("OnSwitchAccount", result);
	}
	
}
