/*
 * Replays a script of calls against the real activity under Robolectric and prints what each call
 * caused. play launches the activity and reports on it. Then, for each line that is neither blank
 * nor a comment, it prints the line, runs it through run, joins the threads the call started,
 * drains the main looper and reports again. run handles the built-in commands itself; otherwise it
 * invokes the activity method chosen by find, with JSON arguments turned into parameter values by
 * convert. report prints only what changed since its last call, tracked in the last* fields.
 */
package com.free.tap.money.tree;

import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * The game's part of a run (Unity is not rebuilt): launches the app as Android does, then plays
 * the calls file that -Dcalls=FILE names (default calls/example.txt), one line each:
 * an activity method and its arguments as a JSON array ({@code tree_onEventValue ["level", 3]}),
 * or {@code wait MS}, {@code pause}, {@code resume}, {@code stop}, {@code destroy}, {@code launch},
 * {@code key CODE}, {@code touch X Y}, {@code network wifi|mobile|none}; {@code #} starts a comment. Run it with
 * {@code mvn -q test -Dtest=UnityHost -Dcalls=FILE}; -Dreferrer=URL installs the Play Store first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnityHost.HostApp.class)
public class UnityHost {
    /** The app, signed as an installed app is, with Robolectric's log on stdout from its start. */
    public static class HostApp extends PlayStoreStandIn.StoreApp {
        /**
         * Order matters here. The log stream is set first so start-up logging appears, and the
         * package signature is set before super.onCreate, which installs the store when a referrer
         * is given and then starts the app.
         */
        @Override
        public void onCreate() {
            ShadowLog.stream = System.out;
            shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName()).signatures = new Signature[]{new Signature("00")};
            super.onCreate();
        }
    }

    /**
     * The launch command replaces this controller, so every later command acts on the new
     * activity.
     */
    private ActivityController<UnityPlayerActivity> controller;
    /**
     * The latest toast is compared by identity against this one, so each toast is printed once.
     */
    private Toast lastToast;
    /**
     * Holds the clipboard text last printed; placing equal text again is not reprinted.
     */
    private String lastClip;
    /**
     * Holds the vibration length last printed; 0 means off.
     */
    private long lastVibration;

    @Test
    public void play() throws Exception {
        controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        // Reports what the launch itself caused before any script line runs.
        report();
        // The whole file is read up front; the default path calls/example.txt is resolved against
        // the working directory.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "calls/example.txt")))) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            // Threads alive before the call are noted, so only threads the call started are joined
            // below, waiting at most one second each.
            Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
            try {
                // Splitting into at most two parts keeps the JSON intact even when it has spaces:
                // tree_onEventValue ["level", 3] gives the name and ["level", 3].
                run(line.split("\\s+", 2));
            } catch (InvocationTargetException e) {
                System.out.println("threw " + e.getCause());
            }
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (!before.contains(thread)) {
                    thread.join(1000);
                }
            }
            // Runs posted work, including anything the joined threads posted, before report looks
            // at the results.
            shadowOf(Looper.getMainLooper()).idle();
            report();
        }
    }

    private void run(String[] call) throws Exception {
        // Commands without an argument, such as pause, get an empty rest.
        String rest = call.length > 1 ? call[1] : "";
        UnityPlayerActivity activity = controller.get();
        switch (call[0]) {
            case "wait":
                // Advances the main looper's clock by the given milliseconds, running tasks as
                // they fall due.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(rest)));
                return;
            case "pause":
                controller.pause();
                return;
            case "resume":
                controller.resume();
                return;
            case "stop":
                controller.stop();
                return;
            case "destroy":
                controller.destroy();
                return;
            case "launch":
                // A new activity is built and set up; the old controller is dropped without being
                // destroyed.
                controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
                return;
            case "network":
                // Any value other than wifi is typed as mobile, and none sets no active network at
                // all.
                int type = rest.equals("wifi") ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE;
                shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(rest.equals("none") ? null
                        : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
                activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
                return;
            case "key":
                int code = Integer.parseInt(rest);
                // Each key command sends a down event and then an up event with the same code.
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
                return;
            case "touch":
                // Both X and Y must be given; down and up share one timestamp, making a tap with
                // no movement.
                String[] xy = rest.split("\\s+");
                long now = SystemClock.uptimeMillis();
                for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                    activity.dispatchTouchEvent(MotionEvent.obtain(now, now, action, Float.parseFloat(xy[0]), Float.parseFloat(xy[1]), 0));
                }
                return;
        }
        // Any other word is an activity method, and rest must be a JSON array whose length picks
        // the overload.
        JSONArray args = rest.isEmpty() ? new JSONArray() : new JSONArray(rest);
        Method method = find(call[0], args.length());
        Object[] values = new Object[args.length()];
        for (int i = 0; i < values.length; i++) {
            // Each JSON value is converted to the parameter type at the same position in the
            // chosen method.
            values[i] = convert(args.get(i), method.getParameterTypes()[i]);
        }
        // setAccessible lets the script reach non-public activity methods too.
        method.setAccessible(true);
        Object result = method.invoke(activity, values);
        // Only methods that return a value print an "=" line.
        if (method.getReturnType() != void.class) {
            System.out.println("= " + result);
        }
    }

    /** Overloads are told apart by their number of parameters, as the game's bridge does. */
    private static Method find(String name, int count) throws NoSuchMethodException {
        // Only methods declared on UnityPlayerActivity itself are searched, and getDeclaredMethods
        // has no set order. If two overloads share a name and parameter count, the one picked is
        // not fixed.
        for (Method method : UnityPlayerActivity.class.getDeclaredMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == count) {
                return method;
            }
        }
        throw new NoSuchMethodException(name + " with " + count + " arguments");
    }

    private static Object convert(Object arg, Class<?> type) throws Exception {
        // A Map parameter takes a JSON object, and each of its values is read as a string in the
        // order the keys are iterated.
        if (type == Map.class) {
            JSONObject object = (JSONObject) arg;
            Map<String, String> map = new LinkedHashMap<>();
            // The method reference adapts the keys iterator into an Iterable for the for loop.
            for (String key : (Iterable<String>) object::keys) {
                map.put(key, object.getString(key));
            }
            return map;
        }
        // Other types go through the value's text: JSON 3 becomes "3" and then 3 for an int. For a
        // boolean, any text other than true, ignoring case, becomes false; any other type gets the
        // text itself.
        String text = String.valueOf(arg);
        if (type == int.class) return Integer.parseInt(text);
        if (type == long.class) return Long.parseLong(text);
        if (type == double.class) return Double.parseDouble(text);
        if (type == boolean.class) return Boolean.parseBoolean(text);
        return text;
    }

    /** What followed a call: activities started, a new toast, the clipboard, the vibrator. */
    private void report() {
        UnityPlayerActivity activity = controller.get();
        // Draining the started-activity queue means each intent is printed once.
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            System.out.println("  started: action [" + intent.getAction() + "] data [" + intent.getData() + "] extras " + extras(intent));
        }
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != lastToast) {
            lastToast = toast;
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
        ClipData clip = ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        // Only the text of the first clip item is compared.
        String clipText = clip == null ? null : String.valueOf(clip.getItemAt(0).getText());
        if (clipText != null && !clipText.equals(lastClip)) {
            lastClip = clipText;
            System.out.println("  clipboard: " + clipText);
        }
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // A vibrator that is not vibrating counts as 0, so stopping is printed as off.
        long vibration = shadowOf(vibrator).isVibrating() ? shadowOf(vibrator).getMilliseconds() : 0;
        if (vibration != lastVibration) {
            lastVibration = vibration;
            System.out.println("  vibrator: " + (vibration > 0 ? "on for " + vibration + " ms" : "off"));
        }
    }

    private static String extras(Intent intent) {
        // Extras are copied into a LinkedHashMap for a readable toString; an intent without extras
        // prints {}.
        Map<String, Object> extras = new LinkedHashMap<>();
        if (intent.getExtras() != null) {
            for (String key : intent.getExtras().keySet()) {
                extras.put(key, intent.getExtras().get(key));
            }
        }
        return extras.toString();
    }
}
