/*
 * Reads outcomes from places AppTest does not: the U8SDK log lines that record results for the
 * game's listener, the last URL the shown WebView loaded, and private SDK members reached by
 * reflection. Several tests run two cases in one app, the second after changing state the first
 * left behind, such as logging out, cutting the network or altering the order URL.
 */
package com.elnovik.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;

import com.u8.sdk.SDKParams;
import com.u8.sdk.sijiu.SiJiuSDK;
import com.unity3d.player.Launcher;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the jobs rest on: login results, SDK params, order states, role data types and the pay screens' choices. */
public class RulesTest extends AppTest {

    /** The results the SDK has reported to the game's listener, as "code: message". */
    private static List<String> results() {
        List<String> results = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("U8SDK")) {
            // Keeps what follows the 15-character "OnResult code: " prefix, so the code and the
            // text run together, as in "0The network now is unavailable".
            if (item.msg.startsWith("OnResult code: ")) results.add(item.msg.substring(15));
        }
        return results;
    }

    private static String webPage() {
        for (View view : Launcher.views()) {
            // The first WebView found decides the result; it is null when no WebView is shown.
            if (view instanceof WebView) return shadowOf((WebView) view).getLastLoadedUrl();
        }
        return null;
    }

    @Test
    public void aWrongPasswordOrNoNetworkIsReportedNotLoggedIn() throws Exception {
        login("dave", "pw");
        sdk.Logout();
        sdk.Login();
        await("登录");
        type("et_account", "dave");
        type("et_password", "guess");
        tap("登录");
        // A wrong password is reported as a login failure carrying the server's message, and no
        // second OnLoginSuccess follows.
        assertTrue(Launcher.waitFor(() -> results().toString().contains("549sdk login failed:")));
        assertTrue(results().toString().contains("msg=密码错误"));
        ConnectivityManager network = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, Login reports "0The network now is unavailable", and the
        // OnLoginSuccess count stays at the first login's single message.
        shadowOf(network).setActiveNetworkInfo(null);
        sdk.Login();
        assertTrue(Launcher.waitFor(() -> results().contains("0The network now is unavailable")));
        assertEquals(1, messages("OnLoginSuccess").size());
    }

    @Test
    public void eachMissingSdkParamIsReported() throws Exception {
        // parseSDKParams is private, so it is reached by reflection; a null params and an empty
        // one are parsed in turn.
        Method parse = SiJiuSDK.class.getDeclaredMethod("parseSDKParams", SDKParams.class);
        parse.setAccessible(true);
        parse.invoke(SiJiuSDK.getInstance(), (SDKParams) null);
        parse.invoke(SiJiuSDK.getInstance(), new SDKParams());
        // The null case gives one report and the empty case one per missing key, in the order
        // APPID, appKey, Agent, Oritation.
        assertEquals("[2149 sdk SDKParams  is null, 2149 sdk SDKParams: SiJiu_APPID is null, 2149 sdk SDKParams: sijiu_appKey is null, "
                + "2149 sdk SDKParams: sijiu_Agent is null, 2149 sdk SDKParams: sijiu_Oritation is null]", results().toString());
    }

    @Test
    public void payFailsWithoutAnOrder() throws Exception {
        login("erin", "pw");
        // Blanking productId makes getting the order fail, answered as 获取订单失败.
        sdk.Pay(String.format(PAY, 6).replace("60000013", ""));
        assertEquals("获取订单失败", awaitMessage("OnPayFail"));
        Field url = sdk.getClass().getDeclaredField("_orderUrl");
        url.setAccessible(true);
        // Appending "/missing" to the private _orderUrl breaks ordering, which must also end in
        // OnPayFail without opening the 收银台 screen.
        url.set(sdk, url.get(sdk) + "/missing");
        sdk.Pay(String.format(PAY, 6));
        assertTrue(Launcher.waitFor(() -> messages("OnPayFail").size() == 2));
        assertFalse(shown("收银台"));
    }

    @Test
    public void onlyCreateEnterAndLevelUpReachTheChannel() throws Exception {
        login("fay", "pw");
        int before = channel().roles.size();
        // Five submissions in two forms are sent, and only two may reach the channel server.
        sdk.SubmitExtraData(String.format(ROLE, 12, 0));
        sdk.SubmitExtraData(String.format(ROLE, 3, 1700000000));
        String role = "{\"type\":\"%d\",\"serverid\":\"1\",\"servername\":\"S1\",\"accountid\":\"a\",\"playerid\":\"r1\",\"playername\":\"Hero\","
                + "\"playerlevel\":\"3\",\"platformid\":\"1\",\"roleCreateTime\":\"1700000000\",\"chargenum\":\"0\",\"soulnum\":\"0\",\"goldnum\":\"0\","
                + "\"viplevel\":\"0\",\"experience\":\"0\",\"gangid\":\"\",\"gangname\":\"\",\"ganglevel\":\"\",\"gangleaderid\":\"\",\"power\":\"10\"}";
        sdk.SendRoleInfo(String.format(role, 1));
        sdk.SendRoleInfo(String.format(role, 4));
        sdk.SubmitExtraData(String.format(ROLE, 12, 1700000000));
        assertTrue(Launcher.waitFor(() -> channel().roles.size() == before + 2));
        // Idles after the two arrive, so any extra submission would have time to land and change
        // the list built below.
        Launcher.idle(300);
        List<String> scenes = new ArrayList<String>();
        for (Map<String, String> sent : channel().roles.subList(before, channel().roles.size())) scenes.add(sent.get("scene") + " " + sent.get("partyname"));
        // Sorting makes arrival order irrelevant. Because ROLE always carries "guild", the
        // "levelUp 无" entry comes from the SendRoleInfo form, whose empty gang name arrives as 无.
        scenes.sort(null);
        assertEquals("[createRole guild, levelUp 无]", scenes.toString());
    }

    @Test
    public void platformCoinsPayOnlyWhenNoneAreNeeded() throws Exception {
        openPayCentre(6);
        // With a total of 6 and a balance of 0, paying by coins shows 还需充值：6.00元 and offers 网页充值
        // instead.
        tap("平台币支付");
        await("6.00");
        tap("支付");
        await("还需充值：6.00元");
        assertTrue(Launcher.waitFor(() -> shown("网页充值")));
        assertFalse(shown("暂停的充值"));
        tap("返回");
        tap("返回");
        tap("返回");
        awaitMessage("OnPayFail");
        // A total of 0 needs no coins, so the coin payment goes through and shows 使用平台币支付 0.0 元.
        sdk.Pay(String.format(PAY, 0));
        tap("平台币支付");
        assertTrue(Launcher.waitFor(() -> shown("0")));
        tap("支付");
        await("使用平台币支付 0.0 元");
    }

    @Test
    public void webPayOpensAGivenPayUrlOrOrdersFirst() throws Exception {
        openPayCentre(6);
        tap("其他支付");
        await("支付中心");
        // 其他支付 orders on channel 7 and loads the pay page for that bill; 网页支付, tried next, orders
        // on channel 2.
        assertEquals("7", channel().orders.get(lastBill()).get("channelid"));
        assertTrue(webPage().endsWith("pay/page?billno=" + lastBill()));
        tap("关闭");
        tap("确定");
        awaitMessage("OnPayFail");
        // Clearing the recorded orders lets lastBill name only the new order.
        channel().orders.clear();
        sdk.Pay(String.format(PAY, 6));
        tap("网页支付");
        await("支付中心");
        assertTrue(Launcher.waitFor(() -> !channel().orders.isEmpty()));
        assertEquals("2", channel().orders.get(lastBill()).get("channelid"));
        assertTrue(Launcher.waitFor(() -> webPage().endsWith("pay/page?billno=" + lastBill())));
    }

    @Test
    public void aCardPaymentSendsTheCard() throws Exception {
        openPayCentre(6);
        tap("充值卡支付");
        await("面值：10元 / 30元 / 50元");
        type("et_card_num", "1234567890");
        type("et_card_pass", "9999");
        tap("支付");
        assertTrue(Launcher.waitFor(() -> channel().orders.containsKey(lastBill())));
        // The typed card number and password reach the channel server as cardno and cardpwd on the
        // order.
        assertEquals("1234567890", channel().orders.get(lastBill()).get("cardno"));
        assertEquals("9999", channel().orders.get(lastBill()).get("cardpwd"));
    }
}
