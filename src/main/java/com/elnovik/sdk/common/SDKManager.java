/*
 * Entry point the Unity game calls to drive the channel SDK: login, logout, account switching,
 * payment, role data submission and exit. Init must run first because it captures
 * UnityPlayer.currentActivity, and Login, Pay, QuitGame and SwitchAccount post their work to that
 * activity's UI thread. Pay turns the game's JSON into PayParams, and an OrderTask then requests
 * an order from the configured order URL in the background. Only an accepted order is handed to
 * U8Pay, and the outcome reaches Unity through GameManager.
 */
package com.elnovik.sdk.common;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.u8.sdk.IUser;
import com.u8.sdk.PayParams;
import com.u8.sdk.PluginFactory;
import com.u8.sdk.U8SDK;
import com.u8.sdk.U8UserAdapter;
import com.u8.sdk.UserExtraData;
import com.u8.sdk.plugin.U8Pay;
import com.u8.sdk.plugin.U8User;
import com.u8.sdk.utils.Base64;
import com.unity3d.player.UnityPlayer;
import com.elnovik.sdk.impl.MainActivity;
import com.elnovik.sdk.impl.U8Order;
import com.elnovik.sdk.impl.U8OrderUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDKManager 主要用于呼叫游戏SDK.
 */
public class SDKManager {
	/**
	 * Created on the first getInstance call; the constructor and the field initializers read SDK
	 * state at that moment.
	 */
	private static SDKManager _instance;
	protected final String TAG = "ElnoVik";
	/**平台标识*/
	public static final String PlatformLabel = "pf_u8";
	
	/**获得 SDKManager 单例*/
	public static SDKManager getInstance(){
		if(_instance==null)
			_instance=new SDKManager();
		
		return _instance;
	}
	
	/**存储渠道订单号*/
	public String _orderId="";
	
	/**
	 * Set by Init. Login, Pay, QuitGame and SwitchAccount use it to reach the UI thread, so Init
	 * has to be called before any of them.
	 */
	protected Activity _activity=null;
	/**
	 * Channel name read once at construction; GetChannelLabel returns it unchanged.
	 */
	protected String _platformType="";
	/**订单生成的服务器地址（配置项 U8SERVER_ORDER_URL） */
	private String _orderUrl=U8SDK.getInstance().getSDKParams().getString("U8SERVER_ORDER_URL");
	
	/**获得渠道标签*/
	public String GetChannelLabel(){
		Log.d(TAG,"GetChannelLabel: "+_platformType);
		return _platformType;
	}
	
	/**
	 * Field initializers, including the order URL lookup, run before this body, so the SDK
	 * parameters and channel name must be ready by the first getInstance call.
	 */
	public SDKManager(){
		//SDK提供
		_platformType=U8SDK.getInstance().getCurrChannelName();
	}
	
	/**SDK初始化，获得相关平台信息。 */
	public void Init(){
		Log.d(TAG, "Init:");
		_activity=UnityPlayer.currentActivity;
	}
	
	/**SDK登录 */
	public void Login(){
		Log.d(TAG, "Unity_Login");
		_activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// Uses the plugin registered for TYPE_USER when there is one; otherwise it falls
				// back to U8User.login.
				IUser userPlugin = (IUser) PluginFactory.getInstance().getPlugin(PluginFactory.TYPE_USER);
				if(userPlugin == null){
					Log.d("U8SDK", "user plugin is null");
					U8User.getInstance().login();
					return;
				}else{
					Log.d("U8SDK", "user plugin is not null");
					userPlugin.login();
				}
			}
			
		});
	}
	
	/**SDK快速登录（Unity3d重启或者页面切换等） */
	public void LoginRapidly(){
		Log.d(TAG, "LoginRapidly");
		// Makes no SDK login call; it only replays the cached login JSON through GameManager.
		GameManager.getInstance().onLoginRapidly();
	}
	
	/**SDK登出 */
	public void Logout(){
		Log.d(TAG, "Unity_Logout");
		U8User.getInstance().logout();
	}
	
	/**
	 * Casts the SDK context to MainActivity, so this works only when that context is a
	 * MainActivity.
	 */
	public void restartApplication() {
		((MainActivity) U8SDK.getInstance().getContext()).restartApplication();
	}
	
	public void OnApplicationPause(boolean isPause){
		Log.d(TAG, "OnApplicationPause: "+String.valueOf(isPause));
	}
	
	/** 启动支付流程
	 * @param args 支付的参数：
	 *             {
	 *               "productId":"60000013",//商品ID
	 *               "productName":"商品名称",
	 *               "productDesc":"商品描述",
	 *               "total":200,//总价
	 *               "price":100,//单价，即price*buyNum=total
	 *               "buyNum":1,//购买数目
	 *               "ratio":1000,//人民币兑换游戏币比例
	 *               "coinNum":1000,//交易金币数目
	 *               "userId":"用户ID",
	 *               "roleId":"角色ID",
	 *               "roleName":"角色名称",
	 *               "roleLevel":1,//角色级别
	 *               "gameAlias":"游戏标识",
	 *               "serverId":"服务器ID",
	 *               "serverName":"服务器名称",
	 *               "vip":"vip等级",
	 *               "platformId":"支付平台ID",
	 *               "partyName":"公会名称",
	 *               "orderID":"订单号",
	 *               "payNotifyUrl":"payNotifyUrl",
	 *               "extension":"extension",
	 *               "channelKey":"channelKey"
	 *             }
	 */
	public void Pay(final String args){
		Log.d(TAG, "Pay\n"+args);
		// Parsing and building PayParams happen on the activity's UI thread; the order request
		// itself runs later in OrderTask.doInBackground.
		_activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				try {
					// Every documented key is read with getString or getInt, so a missing key
					// throws JSONException, the stack trace is printed and no order is requested.
					JSONObject json=new JSONObject(args);
					
					final String productId = json.getString("productId") ;
					final String productName = json.getString("productName");
					final String productDesc = json.getString("productDesc") ;
					final int total = json.getInt("total") ;
					final int price = json.getInt("price") ;
					final int buyNum = json.getInt("buyNum") ;
					final int ratio= json.getInt("ratio") ;
					final int coinNum = json.getInt("coinNum") ;
					final String rawUserId = json.getString("userId");
					// 取 "$$" 之前的部分作为用户ID
					final String[] userIdParts = rawUserId.split("\\$\\$");
					// Example: "abc$$xyz" becomes "abc". A value without "$$" splits into one
					// element, the whole string, and "$$xyz" gives an empty user ID.
					final String userId = userIdParts != null && userIdParts.length > 0 ? userIdParts[0] : rawUserId;
					final String roleId = json.getString("roleId") ;
					final String roleName = json.getString("roleName") ;
					final int roleLevel = json.getInt("roleLevel") ;
					final String gameAlias = json.getString("gameAlias");
					final String serverId = json.getString("serverId") ;
					final String serverName = json.getString("serverName") ;
					final String vip = json.getString("vip") ;
					final String platformId = json.getString("platformId");
					final String partyName = json.getString("partyName") ;
					final String orderID = json.getString("orderID") ;
					/**支付回调地址*/
					final String payNotifyUrl = json.getString("payNotifyUrl");
					/**透传参数 */
					final String extension= json.getString("extension");
					
					//包装 PayParams
					PayParams payParams=new PayParams();
					payParams.setProductId(productId);
					payParams.setProductName(productName);
					payParams.setProductDesc(productDesc);
					payParams.setTolal(total);
					payParams.setPrice(price);
					payParams.setBuyNum(buyNum);
					payParams.setCoinNum(coinNum);
					payParams.setRatio(ratio);
					payParams.setServerId(serverId);
					payParams.setServerName(serverName);
					payParams.setUserId(userId);
					payParams.setRoleId(roleId);
					payParams.setRoleName(roleName);
					payParams.setRoleLevel(roleLevel);
					payParams.setVip(vip);
					payParams.setGameAlias(gameAlias);
					payParams.setPlatformId(platformId);
					payParams.setPartyName(partyName);
					// The game's extension is Base64-encoded from its default-charset bytes.
					// OrderTask replaces it with the server's extension once an order is issued.
					payParams.setExtension(Base64.encode(extension.getBytes()));
					payParams.setPayNotifyUrl(payNotifyUrl);
					// The game's orderID is also replaced by the server's order number when the
					// order request succeeds.
					payParams.setOrderID(orderID);
					
					//订单透传参数
					final String channelKey = json.getString("channelKey");
					// The order lookup runs off the main thread, and payment can only start from
					// OrderTask.onPostExecute.
					new OrderTask(_orderUrl, channelKey).execute(payParams);
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		
		
	}
	
	/**退出游戏 */
	public void QuitGame(){
		_activity.runOnUiThread( new Runnable() {
			@Override
			public void run() {
				Log.d(TAG, "Unity_QuitGame");
				U8User.getInstance().exit();
			}
		});
	}
	
	/**U8SDK:资源回收*/
	public void ReleaseResource(){
		Log.d(TAG,"ReleaseResource");
		// Casts the TYPE_USER plugin to U8UserAdapter; when no plugin is registered, nothing is
		// released.
		U8UserAdapter adapter = (U8UserAdapter) PluginFactory.getInstance().getPlugin(PluginFactory.TYPE_USER);
		if(adapter!=null)
			adapter.releaseResource();
	}
	
	/**上传角色信息
	 *{
	 * 	type:角色操作类型（见OperateType）,
	 * 	serverid:服务器ID,
	 *  servername:服务器名字,
	 *  accountid:用户的id,
	 *  playerid:角色的id,
	 *  playername:角色的名字,
	 *  playerlevel:角色的等级,
	 *  platformid:平台id,
	 *  roleCreateTime:创建角色时间
	 *  chargenum:充值金额
	 *  soulnum:魂晶数量
	 *  goldnum:金币数量
	 *  viplevel:VIP级别
	 *  experience:角色升级的经验
	 *  gangid:角色的工会id
	 *  gangname:工会的名字（为空时填无）
	 *  ganglevel:工会地位
	 *  gangleaderid:工会会长的id
	 *  power:角色的战斗力
	 * }
	 **/
	public void SendRoleInfo(final String appData){
		Log.d(TAG, "SendRoleInfo: "+appData);
		try {
        	JSONObject jObject = new JSONObject(appData);
			// type is the OperateType ordinal sent as a string. For example, "2" selects
			// CreatePlayer, which is submitted as data type 12.
			int type =Integer.valueOf(jObject.getString("type"));
			String serverId =jObject.getString("serverid");
			String serverName =jObject.getString("servername");
			String accountid = jObject.getString("accountid");
			String playerid =jObject.getString("playerid");
			String playername =jObject.getString("playername");
			String playerlevel =jObject.getString("playerlevel");
			String platformid =jObject.getString("platformid");
			String roleCreateTime =jObject.getString("roleCreateTime");
			String chargenum =jObject.getString("chargenum");
			String soulnum =jObject.getString("soulnum");
			String goldnum =jObject.getString("goldnum");
			String viplevel =jObject.getString("viplevel");
			String experience =jObject.getString("experience");
			String gangid =jObject.getString("gangid");
			String gangname =jObject.getString("gangname");
			String ganglevel =jObject.getString("ganglevel");
			String gangleaderid =jObject.getString("gangleaderid");
			String power =jObject.getString("power");
			
			// Only the guild name gets a default: an empty one becomes 无, and other empty strings
			// pass through as they are.
			if("".equals(gangname))
				gangname = "无";
			
			UserExtraData extraData = new UserExtraData();
			extraData.setDataType(OperateType.valueOf(type).value);
			extraData.setRoleID(playerid);
			extraData.setRoleName(playername);
			extraData.setRoleLevel(playerlevel);
			// serverid, soulnum and roleCreateTime are parsed as numbers here, so the game must
			// send them as numeric strings. soulnum becomes the money count.
			extraData.setServerID(Integer.valueOf(serverId));
			extraData.setServerName(serverName);
			extraData.setMoneyNum(Integer.valueOf(soulnum));
			extraData.setVip(viplevel);
			extraData.setPower(power);
			extraData.setPartyID(gangid);
			extraData.setPartyName(gangname); 
			extraData.setRoleCreateTime(Long.valueOf(roleCreateTime));

			// Only LevelUp (ordinal 4) gets a level-up timestamp, which is the device's current
			// time in milliseconds.
			if(OperateType.valueOf(type) == OperateType.LevelUp)
				extraData.setRoleLevelUpTime(System.currentTimeMillis());
	        
	        // Submitted on the calling thread, whereas SubmitExtraData posts its submission to the
	        // main thread.
	        U8User.getInstance().submitExtraData(extraData);
		}
		catch(JSONException e){
			e.printStackTrace();
		}
	}
	
	
	/**SDK:自定义事件统计 */
	public void SendStatisticsEvent(int eventId){
		Log.d(TAG, "SendStatisticsEvent: "+eventId);
		U8User.getInstance().sendSpecialEvent(eventId);
	}
	
	public void ShowCenter(){
		Log.d(TAG, "ShowCenter:");
	}
	
	/**提交角色
	 * {
	 *     dataType:1,//当前调用TYPE
	 *     roleID:"角色ID",
	 *     roleName:"角色名称",
	 *     roleLevel:"角色等级",
	 *     serverID:1,//服务器ID
	 *     serverName:"服务器名称",
	 *     moneyNum:1,//货币
	 *     roleCreateTime:123456789,
	 *     roleLevelUpTime:12345678,
	 *     vip:"VIP级别",
	 *     roleGender:1,//角色性别
	 *     professionID:"职业ID",
	 *     professionName:"职业名称",
	 *     power:"玩家战斗力",
	 *     partyID:"帮派ID",
	 *     partyName:"帮派名称",
	 *     partyMasterID:"帮主ID",
	 *     partyMasterName:"帮主名称",
	 *     extraData:"",//用户自定义
	 * }
	 */ 
	public void SubmitExtraData(final String appData){
		// Every key is read; a missing or mistyped one is caught below and nothing is submitted.
		Log.d("U8SDK", "submitExtraData:" + appData);
		final UserExtraData extraData = new UserExtraData();

		// A null appData sends nothing.
		if (appData != null) {
			try {
				JSONObject json = new JSONObject(appData);
				extraData.setDataType(json.getInt("dataType"));
				extraData.setRoleID(json.getString("roleID"));
				extraData.setRoleName(json.getString("roleName"));
				extraData.setRoleLevel(json.getString("roleLevel"));
				extraData.setRoleName(json.getString("roleName"));
				extraData.setServerID(json.getInt("serverID"));
				extraData.setServerName(json.getString("serverName"));
				extraData.setMoneyNum(json.getInt("moneyNum"));
				extraData.setRoleCreateTime(json.getLong("roleCreateTime"));
				extraData.setRoleLevelUpTime(json.getLong("roleLevelUpTime"));
				extraData.setVip(json.getString("vip"));
				extraData.setRoleGender(json.getInt("roleGender"));
				extraData.setProfessionID(json.getString("professionID"));
				extraData.setProfessionName(json.getString("professionName"));
				extraData.setPower(json.getString("power"));
				extraData.setPartyID(json.getString("partyID"));
				extraData.setPartyName(json.getString("partyName"));
				extraData.setPartyMasterID(json.getString("partyMasterID"));
				extraData.setPartyMasterName(json.getString("partyMasterName"));
				extraData.setUserDefined(json.getString("extraData"));

				// The submission is posted to the main thread through U8SDK; extraData is final so
				// the Runnable can capture it.
				U8SDK.getInstance().runOnMainThread(new Runnable() {
					@Override
					public void run() {
						U8User.getInstance().submitExtraData(extraData);
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**切换账号 */
	public void SwitchAccount(){
		_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				U8User.getInstance().switchLogin();
			}
		});
	}
	
	/**
	 * One instance performs one order request: execute receives a single PayParams, which is kept
	 * in a field so onPostExecute can start payment with it.
	 */
	class OrderTask extends AsyncTask<PayParams, Void, U8Order> {
		private PayParams payParams;
		private String url;
		private String channelKey;//支付时透传的KEY

		public OrderTask(String url, String channelKey){
			this.url = url;
			this.channelKey = channelKey;
		}

		protected void onPreExecute(){
			Log.d("U8SDK", "开始获取订单");
		}

		@Override
		protected U8Order doInBackground(PayParams... params) {
			payParams = params[0];
			// U8OrderUtils.getOrder runs on AsyncTask's worker thread; onPostExecute treats a null
			// result as a failed order.
			return U8OrderUtils.getOrder(url, payParams, channelKey);
		}
		
		/**
		 * AsyncTask runs this on the main thread. State 1 starts payment with the server's order
		 * number and extension, state 13 only notifies Unity through onClose("13"), and null or
		 * any other state reports OnPayFail.
		 */
		protected void onPostExecute(U8Order u8order){

			//state : 1->下单成功
			if(u8order != null && (u8order.getState() == 1 || u8order.getState() == 13)){
				if(u8order.getState() == 13){
					GameManager.getInstance().onClose(String.valueOf(13));
				}else{
					Log.d("U8SDK", "获取订单成功：Order:"+u8order.getOrder()+"\nExtension:"+u8order.getExtension());
					payParams.setOrderID(u8order.getOrder());
					payParams.setExtension(u8order.getExtension());
					U8Pay.getInstance().pay(payParams);
				}
			}else{
				Log.d("U8SDK", "获取订单失败");
				GameManager.getInstance().onPayFail("获取订单失败");
			}

		}
		
	}


	// the game sends the ordinal; the value is the data type the channel plug-in reads (12, 13, 14)
	enum OperateType{
		/**
		 * The game sends ordinals 0 to 5. None, SelectServer and QuitGame map to their own
		 * ordinals (0, 1, 5); CreatePlayer, Login and LevelUp map to 12, 13 and 14.
		 */
		None(0),SelectServer(1),CreatePlayer(12),Login(13),LevelUp(14),QuitGame(5);
		
		private int value=0;
		private OperateType(int value){
			this.value=value;
		}
		
		/**
		 * Matches on the ordinal, not on value. valueOf(4) returns LevelUp, while valueOf(14)
		 * matches no constant and returns null.
		 */
		public static OperateType valueOf(int value){
			for(OperateType e:values()){
				if(e.ordinal() == value )
					return e;
			}
			return null;
		}
		
		public int value(){
			return this.value;
		}
		
		/**
		 * Returns the mapped value, so LevelUp gives "14", whereas the built-in toString gives the
		 * constant's name.
		 */
		public String ToString(){
			return String.valueOf(this.value);
		}
	}
}
