/*
 * Stand-in for the Unity engine's start (the engine is not rebuilt): runs the app under
 * Robolectric (the Android host) with the stand-in servers, then reads typed lines, each a call
 * the game makes on SDKManager ("Login", "Pay {json}", "SendStatisticsEvent 100", ...), and keeps
 * the main looper turning so that answers arrive. It also plays the player's part on the screen:
 * "screen" lists the windows' texts, "tap <n or text>" taps, "type <n> <text>" types into a field,
 * "wait <ms>" waits and "quit" ends. Taps reach only the top window, as a dialog is modal. As the
 * renderer, it tells each shown web page's clients that the page loaded. When the app restarts
 * itself, a new process is emulated.
 */
package com.unity3d.player;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.elnovik.sdk.common.SDKManager;
import com.elnovik.sdk.impl.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

public class Launcher {
    private static final String RESTART = "launcher.restart";
    /** The app's static state, which a new process starts without. */
    private static final String[] PROCESS_STATE = {
            "com.elnovik.sdk.common.SDKManager", "com.elnovik.sdk.common.GameManager", "com.u8.sdk.sijiu.SiJiuSDK",
            "com.u8.sdk.U8SDK", "com.u8.sdk.PluginFactory", "com.u8.sdk.plugin.U8User", "com.u8.sdk.plugin.U8Pay",
            "com.galneza.common.Sjyx", "com.galneza.user.UserManager", "com.galneza.module.BaseFragment",
            "com.galneza.net.ApiClient", "com.galneza.net.api.ServiceLocator"};
    private static Activity activity;
    private static int toasts;
    private static final Map<WebView, String> rendered = new WeakHashMap<WebView, String>();

    public static void main(String[] args) {
        Result result;
        do {
            System.clearProperty(RESTART);
            result = new JUnitCore().run(Session.class);
            for (Failure failure : result.getFailures()) {
                System.out.println("launcher failed: " + failure.getTrace());
            }
        } while (result.wasSuccessful() && System.getProperty(RESTART) != null);
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** One run of the app's process. */
    @RunWith(RobolectricTestRunner.class)
    @Config(sdk = 35)
    public static class Session {
        private static final BufferedReader IN = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));

        @Test
        public void run() throws Exception {
            start();
            System.out.println("Started " + activity.getClass().getName() + "; type a call (Init, Login, Pay {json}, ...), screen, tap, type, wait or quit.");
            String line;
            while ((line = IN.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty()) continue;
                if (line.equals("quit")) return;
                try {
                    command(line);
                } catch (Throwable e) {
                    System.out.println("error: " + (e.getCause() != null ? e.getCause() : e));
                }
                idle(1500);
                if (activity.isFinishing() && shadowOf(activity).getNextStartedActivity() != null) {
                    System.out.println("App restarts itself: new process.");
                    resetProcess();
                    System.setProperty(RESTART, "1");
                    return;
                }
            }
        }
    }

    /** Starts the stand-in servers and the app's launcher activity, as Unity's start would. */
    public static Activity start() throws Exception {
        StandInServer.startAll(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        toasts = ShadowToast.shownToastCount();
        idle(1000);
        return activity;
    }

    /** Turns the main looper for this long, so that background answers are handled. */
    public static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (ShadowToast.shownToastCount() != toasts) {
                toasts = ShadowToast.shownToastCount();
                System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
            }
            for (View view : views()) {
                if (view instanceof WebView) render((WebView) view);
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    /** A page the web view has not yet shown is loaded: its clients hear so. */
    private static void render(WebView webView) {
        String url = shadowOf(webView).getLastLoadedUrl();
        if (url == null || url.isEmpty() || url.equals(rendered.get(webView))) return;
        rendered.put(webView, url);
        if (shadowOf(webView).getWebViewClient() != null) shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        if (shadowOf(webView).getWebChromeClient() != null) shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
    }

    /** Turns the main looper until the condition holds, at most 10 seconds. */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) idle(20);
        return condition.getAsBoolean();
    }

    /** Forgets the app's static state, as a new process would. */
    public static void resetProcess() throws Exception {
        for (String name : PROCESS_STATE) {
            for (Field field : Class.forName(name).getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers) && !field.getType().isPrimitive()) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        UnityPlayer.currentActivity = null;
        synchronized (UnityPlayer.messages) {
            UnityPlayer.messages.clear();
        }
    }

    private static void command(String line) throws Exception {
        String[] parts = line.split("\\s+", 2);
        String arg = parts.length > 1 ? parts[1] : null;
        switch (parts[0]) {
            case "screen":
                List<View> views = views();
                if (views.isEmpty()) System.out.println("(only the game's view is shown)");
                for (int i = 0; i < views.size(); i++) System.out.println("[" + (i + 1) + "] " + describe(views.get(i)));
                return;
            case "tap":
                View target = find(arg);
                if (target == null) throw new IllegalArgumentException("nothing to tap: " + arg);
                target.performClick();
                return;
            case "type":
                String[] typed = arg.split("\\s+", 2);
                ((EditText) views().get(Integer.parseInt(typed[0]) - 1)).setText(typed.length > 1 ? typed[1] : "");
                return;
            case "wait":
                idle(Long.parseLong(arg));
                return;
            default:
                call(parts[0], arg);
        }
    }

    /** Calls SDKManager as the game does; the argument is read as the method's parameter type. */
    private static void call(String name, String arg) throws Exception {
        for (Method method : SDKManager.class.getMethods()) {
            if (!method.getName().equals(name) || method.getParameterCount() != (arg == null ? 0 : 1)) continue;
            Object value = null;
            if (arg != null) {
                Class<?> type = method.getParameterTypes()[0];
                value = type == int.class ? Integer.valueOf(arg) : type == boolean.class ? Boolean.valueOf(arg) : arg;
            }
            Object result = arg == null ? method.invoke(SDKManager.getInstance()) : method.invoke(SDKManager.getInstance(), value);
            if (method.getReturnType() != void.class) System.out.println("-> " + result);
            return;
        }
        throw new IllegalArgumentException("no SDKManager call " + name + (arg == null ? "()" : "(arg)"));
    }

    /** The shown texts, fields and web pages: the activity's first, then each open dialog's. */
    public static List<View> views() {
        List<View> views = new ArrayList<View>();
        for (View window : windows()) collect(window, views);
        return views;
    }

    private static List<View> windows() {
        List<View> windows = new ArrayList<View>();
        windows.add(activity.getWindow().getDecorView());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) windows.add(dialog.getWindow().getDecorView());
        }
        return windows;
    }

    private static void collect(View view, List<View> views) {
        if (!view.isShown()) return;
        if (view instanceof EditText || view instanceof WebView
                || view instanceof TextView && ((TextView) view).getText().length() > 0) {
            views.add(view);
        }
        if (view instanceof ViewGroup && !(view instanceof WebView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), views);
        }
    }

    private static String describe(View view) {
        String id = "";
        try {
            if (view.getId() != View.NO_ID) id = "(" + view.getResources().getResourceEntryName(view.getId()) + ") ";
        } catch (RuntimeException e) {
            // a view without a named id
        }
        if (view instanceof WebView) return "WebView " + id + shadowOf((WebView) view).getLastLoadedUrl();
        TextView text = (TextView) view;
        String hint = text instanceof EditText && text.getHint() != null ? " hint " + text.getHint() : "";
        return text.getClass().getSimpleName() + " " + id + "\"" + text.getText() + "\"" + hint;
    }

    /** In the top window, a view by its number in the listing, or the one whose text is this. */
    public static View find(String label) {
        List<View> top = new ArrayList<View>();
        List<View> windows = windows();
        collect(windows.get(windows.size() - 1), top);
        if (label.matches("\\d+")) {
            View view = views().get(Integer.parseInt(label) - 1);
            return top.contains(view) ? view : null;
        }
        for (View view : top) {
            if (view instanceof TextView && ((TextView) view).getText().toString().equals(label)) return view;
        }
        return null;
    }
}
