/*
 * Base of the Robolectric tests. Before each test it starts the app through Launcher and runs
 * SDKManager.Init; after each it resets the process, so no test sees another's state. Subclasses
 * drive the SDK through sdk and watch three outputs: messages sent to UnityPlayer, views on screen
 * found by their text, and what StandInServer records for orders and roles. Waiting helpers assert
 * Launcher.waitFor's result, so a missing screen or message fails with its name.
 */
package com.elnovik.sdk;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.elnovik.sdk.common.SDKManager;
import com.galneza.net.model.PayChannel;
import com.unity3d.player.Launcher;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import standin.ChannelServer;
import standin.StandInServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Starts the app as Unity does, with the stand-in servers; each test is a new process. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * A pay request in the form the game sends. %d takes the total and the other fields stay
     * fixed, so product "Gems" and extension "ext-1" are what the pay tests look for.
     */
    protected static final String PAY = "{\"productId\":\"60000013\",\"productName\":\"Gems\",\"productDesc\":\"60 gems\",\"total\":%d,"
            + "\"price\":6,\"buyNum\":1,\"ratio\":10,\"coinNum\":60,\"userId\":\"7$$x\",\"roleId\":\"r1\",\"roleName\":\"Hero\",\"roleLevel\":3,"
            + "\"gameAlias\":\"g\",\"serverId\":\"1\",\"serverName\":\"S1\",\"vip\":\"0\",\"platformId\":\"1\",\"partyName\":\"\",\"orderID\":\"\","
            + "\"payNotifyUrl\":\"http://127.0.0.1/notify\",\"extension\":\"ext-1\",\"channelKey\":\"k\"}";
    /**
     * Role data with two %d slots, the data type first and then roleCreateTime. serverID 2 and
     * partyName "guild" are the values the role tests look for.
     */
    protected static final String ROLE = "{\"dataType\":%d,\"roleID\":\"r9\",\"roleName\":\"Hero\",\"roleLevel\":\"4\",\"serverID\":2,\"serverName\":\"S2\","
            + "\"moneyNum\":5,\"roleCreateTime\":%d,\"roleLevelUpTime\":0,\"vip\":\"1\",\"roleGender\":1,\"professionID\":\"p\","
            + "\"professionName\":\"w\",\"power\":\"10\",\"partyID\":\"\",\"partyName\":\"guild\",\"partyMasterID\":\"\",\"partyMasterName\":\"\",\"extraData\":\"\"}";
    protected Activity activity;
    protected SDKManager sdk;
    /** The calls on the recorders' views, as "method(arguments)". */
    protected final List<String> calls = new ArrayList<String>();

    @Before
    public void startApp() throws Exception {
        activity = Launcher.start();
        sdk = SDKManager.getInstance();
        sdk.Init();
    }

    @After
    public void endProcess() throws Exception {
        Launcher.resetProcess();
    }

    /** A view of this contract that records each call but setPresenter in calls. */
    @SuppressWarnings("unchecked")
    protected <T> T recorder(Class<T> contract) {
        // Every method returns null, so contract methods must return void or an object type; a
        // primitive return type would throw on unboxing.
        return (T) Proxy.newProxyInstance(contract.getClassLoader(), new Class<?>[]{contract}, (proxy, method, args) -> {
            if (!method.getName().equals("setPresenter")) {
                List<String> shown = new ArrayList<String>();
                // A call with no arguments gets null args and is recorded as "name()".
                for (Object arg : args == null ? new Object[0] : args) shown.add(describe(arg));
                calls.add(method.getName() + "(" + String.join(", ", shown) + ")");
            }
            return null;
        });
    }

    /**
     * Channels show by name, lists element by element, plain values as text and anything else by
     * class name; two channels A and B become "[A, B]".
     */
    private static String describe(Object arg) {
        if (arg instanceof PayChannel) return ((PayChannel) arg).getName();
        if (arg instanceof List) {
            List<String> items = new ArrayList<String>();
            for (Object item : (List<?>) arg) items.add(describe(item));
            return items.toString();
        }
        return arg == null || arg instanceof String || arg instanceof Number ? String.valueOf(arg) : arg.getClass().getSimpleName();
    }

    protected static ChannelServer channel() {
        return StandInServer.channel();
    }

    protected static List<String> messages(String function) {
        List<String> found = new ArrayList<String>();
        // The loop holds the list's own lock, so writers synchronized on it cannot change the list
        // mid-iteration.
        synchronized (UnityPlayer.messages) {
            for (String message : UnityPlayer.messages) {
                if (message.startsWith("SDKManager." + function + "(")) {
                    // Skips "SDKManager." (11 characters), the function name and "(", then drops
                    // the closing ")": "SDKManager.OnPayFail(x)" gives "x".
                    found.add(message.substring(function.length() + 12, message.length() - 1));
                }
            }
        }
        return found;
    }

    /** The arguments of the first message to Unity that calls this function. */
    protected static String awaitMessage(final String function) throws InterruptedException {
        // Fails with "no <function>" if waitFor gives up; otherwise it reads the messages again
        // and returns the first match.
        assertTrue("no " + function, Launcher.waitFor(() -> !messages(function).isEmpty()));
        return messages(function).get(0);
    }

    protected static void await(String text) throws InterruptedException {
        assertTrue("not shown: " + text, Launcher.waitFor(() -> Launcher.find(text) != null));
    }

    protected static void tap(String text) throws InterruptedException {
        await(text);
        Launcher.find(text).performClick();
        // Clicks only once the text is shown, then idles the launcher so the click's work can run.
        Launcher.idle(100);
    }

    protected static boolean shown(String text) {
        for (View view : Launcher.views()) {
            // The whole text must match exactly; buttons and edit fields also count because they
            // are TextViews.
            if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().toString().equals(text)) return true;
        }
        return false;
    }

    protected void type(String idName, String text) {
        // Resolves the id by name as ResourceUtil does, fills the first shown view with that id,
        // and fails the test if there is none.
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        for (View view : Launcher.views()) {
            if (view.getId() == id) {
                ((EditText) view).setText(text);
                return;
            }
        }
        throw new AssertionError("no field " + idName);
    }

    /** Logs in on the channel's login screen and answers the game's login message. */
    protected String login(String account, String password) throws InterruptedException {
        sdk.Login();
        await("登录");
        type("et_account", account);
        type("et_password", password);
        tap("登录");
        return awaitMessage("OnLoginSuccess");
    }

    /** Logs in, pays this total and waits for the pay centre's channels. */
    protected void openPayCentre(int total) throws InterruptedException {
        login("payer", "pw");
        sdk.Pay(String.format(PAY, total));
        await("网页支付");
    }

    /** The U8 order id of the last payment, which is the channel's bill number. */
    protected static String lastBill() {
        String bill = null;
        // Keeps the last key the orders map iterates over and fails when the map has none.
        for (String id : StandInServer.orders().orders.keySet()) bill = id;
        assertNotNull(bill);
        return bill;
    }
}
