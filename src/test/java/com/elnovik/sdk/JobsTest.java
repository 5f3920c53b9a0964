/*
 * Calls each SDKManager entry point on a freshly started app and checks what it leaves behind: a
 * message to Unity, a screen shown or gone, or a record on the channel server. Each test relies on
 * AppTest's setup having already run Init.
 */
package com.elnovik.sdk;

import android.content.Intent;

import com.unity3d.player.Launcher;

import org.json.JSONObject;
import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One test for each job the game asks of the SDK. */
public class JobsTest extends AppTest {

    @Test
    public void startInitsTheChannelAndTellsUnity() throws Exception {
        // No call is made here, because the Init run by AppTest's setup already sent
        // OnInitSuccess.
        JSONObject init = new JSONObject(awaitMessage("OnInitSuccess"));
        assertFalse(init.getBoolean("isSDKExit"));
        assertEquals("sijiu_default", init.getString("agent"));
        assertEquals("sijiu", sdk.GetChannelLabel());
    }

    @Test
    public void loginAnswersTheChannelUserAndLoginRapidlyResendsIt() throws Exception {
        JSONObject login = new JSONObject(login("alice", "secret"));
        assertEquals(1, login.getInt("state"));
        // The username is "sijiu_" followed by sdkUserID, and the login screen must be closed by
        // the time the message arrives.
        assertEquals("sijiu_" + login.getString("sdkUserID"), login.getString("username"));
        assertFalse(shown("登录"));
        // LoginRapidly opens no screen and sends a second OnLoginSuccess equal to the first; it is
        // checked at once, without waiting.
        sdk.LoginRapidly();
        assertEquals(2, messages("OnLoginSuccess").size());
        assertEquals(messages("OnLoginSuccess").get(0), messages("OnLoginSuccess").get(1));
    }

    @Test
    public void logoutAndSwitchAccountTellUnity() throws Exception {
        login("bob", "pw");
        sdk.Logout();
        awaitMessage("OnLogout");
        sdk.SwitchAccount();
        // Logout sends the first OnLogout and SwitchAccount a second, then shows the login screen,
        // whose 切换账号 button sends the third.
        assertTrue(Launcher.waitFor(() -> messages("OnLogout").size() == 2));
        await("登录");
        tap("切换账号");
        assertEquals(3, messages("OnLogout").size());
    }

    @Test
    public void aPaidBillAnswersPaySuccessWithTheOrder() throws Exception {
        openPayCentre(6);
        tap("网页支付");
        await("关闭");
        // The bill is marked paid only after the channel server has recorded it; closing and
        // confirming then asks for the result.
        assertTrue(Launcher.waitFor(() -> channel().orders.containsKey(lastBill())));
        channel().setPaid(lastBill());
        tap("关闭");
        tap("确定");
        JSONObject paid = new JSONObject(awaitMessage("OnPaySuccess"));
        assertEquals("Gems", paid.getString("productName"));
        assertEquals("ZXh0LTE=", paid.getString("extension")); // the game's "ext-1", as Pay sends it
        assertTrue(messages("OnPayFail").isEmpty());
    }

    @Test
    public void leavingThePayCentreUnpaidAnswersPayFail() throws Exception {
        openPayCentre(6);
        assertTrue(shown("充值遇到问题请联系客服"));
        assertTrue(shown("平台币余额：0.00"));
        assertFalse(shown("暂停的支付"));
        tap("返回");
        // Backing out of the pay centre sends this fixed text as OnPayFail and removes the 收银台
        // screen.
        assertEquals("49sdk pay fail", awaitMessage("OnPayFail"));
        assertFalse(shown("收银台"));
    }

    @Test
    public void roleDataReachesTheChannelServer() throws Exception {
        login("carol", "pw");
        int before = channel().roles.size();
        // Data type 13 arrives as scene "enterServer", with serverID 2 sent as zoneid.
        sdk.SubmitExtraData(String.format(ROLE, 13, 1700000000));
        assertTrue(Launcher.waitFor(() -> channel().roles.size() == before + 1));
        Map<String, String> role = channel().roles.get(before);
        assertEquals("enterServer", role.get("scene"));
        assertEquals("r9", role.get("roleid"));
        assertEquals("2", role.get("zoneid"));
        assertEquals("guild", role.get("partyname"));
    }

    @Test
    public void statisticsEvent100ReleasesTheChannelScreens() throws Exception {
        sdk.Login();
        await("登录");
        // Event 7 leaves the login screen up; event 100 closes it, and so does ReleaseResource.
        sdk.SendStatisticsEvent(7);
        assertTrue(shown("登录"));
        sdk.SendStatisticsEvent(100);
        assertFalse(shown("登录"));
        sdk.Login();
        await("登录");
        sdk.ReleaseResource();
        assertFalse(shown("登录"));
    }

    @Test
    public void restartApplicationRelaunchesTheApp() throws Exception {
        sdk.restartApplication();
        assertTrue(Launcher.waitFor(() -> activity.isFinishing()));
        // After the activity starts finishing, the test waits 200 ms before reading the next
        // started activity.
        Thread.sleep(200);
        Intent relaunch = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.elnovik.sdk.impl.MainActivity", relaunch.getComponent().getClassName());
    }

    @Test
    public void quitGameAsksThenTellsUnity() throws Exception {
        sdk.QuitGame();
        // Cancelling the quit dialog sends nothing; only confirming sends OnQuitGame.
        tap("取消");
        assertTrue(messages("OnQuitGame").isEmpty());
        sdk.QuitGame();
        tap("确定");
        awaitMessage("OnQuitGame");
    }
}
