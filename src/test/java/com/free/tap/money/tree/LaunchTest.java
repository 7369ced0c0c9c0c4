/*
 * Holds the launch and observation helpers the other tests import, plus checks of start-up, game
 * messages, lifecycle forwarding and network broadcasts. launch resets static state before
 * Robolectric builds the activity: the director flag, the recorded game messages and the reported
 * analytics. Each test therefore sees only what its own launch produced. heard, recording and
 * idleFor then read what the game received, log listener calls and advance the main looper's
 * clock.
 */
package com.free.tap.money.tree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import app.device.DeviceUtils;
import com.appsflyer.billing.BillingSdk;
import com.umeng.analytics.MobclickAgent;
import com.unity3d.player.UnityPlayer;
import interstitial.InterstitialAdModule;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /** Starts the app as Android does, with the game not ready yet and nothing reported. */
    public static UnityPlayerActivity launch() {
        // These static fields are reset before every launch, so a test's assertions cannot pick up
        // messages or reports left by an earlier launch.
        UnityPlayerActivity.directorInitSuccess = false;
        UnityPlayer.messages.clear();
        MobclickAgent.reported.clear();
        // setup runs create, start, postCreate, resume and visible in that order, so the returned
        // activity is fully resumed.
        return Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
    }

    /** What the game heard: the parameter of each message. */
    public static List<String> heard() {
        List<String> params = new ArrayList<>();
        for (List<String> message : UnityPlayer.messages) {
            // Each message is a list whose third entry is the parameter; the first two entries are
            // not returned.
            params.add(message.get(2));
        }
        return params;
    }

    /** Wraps the app's listener: records the name of each event, then passes it on. */
    @SuppressWarnings("unchecked")
    public static <T> T recording(Class<T> type, T listener, List<String> events) {
        // The dynamic proxy implements only the given interface. Each call's method name is
        // appended before the call is forwarded, so events stay in call order and the app's
        // listener behaves as before.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            events.add(method.getName());
            return method.invoke(listener, args);
        });
    }

    public static void idleFor(long millis) {
        // Runs main-looper tasks that fall due within the given time while advancing the clock;
        // idleFor(0) runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void launchStartsEveryPart() {
        UnityPlayerActivity activity = launch();
        UnityPlayer player = activity.mUnityPlayer;

        // Launch alone reports two events and a resume before any game call.
        assertEquals(Arrays.asList("onEvent []", "onEvent [] label [robolectric]", "onResume UnityPlayerActivity"), MobclickAgent.reported);
        assertFalse(DeviceUtils.getByKey(activity, "", true));
        assertTrue(player.getChildAt(0) instanceof RelativeLayout);
        assertTrue(InterstitialAdModule.isLoaded(""));
        assertTrue(BillingSdk.isBillingInitSuccess());
        // Launch registers exactly one connectivity receiver; lifecycleAndInputReachTheGame checks
        // that onDestroy removes it.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)).size());

        // After ten seconds the overlay is gone even though tree_hideSplashPage was never called.
        // For the same reason, no message has reached the game.
        idleFor(10000);
        assertEquals(0, player.getChildCount());
        assertTrue(heard().isEmpty());
    }

    @Test
    public void gameReadySwitchesMessagesOnAndDismissesTheOverlay() {
        UnityPlayerActivity activity = launch();
        // "early" is sent before tree_hideSplashPage and is dropped; only "ready", sent after it,
        // is heard.
        UnityPlayerActivity.UnitySendMessage("", "early");
        activity.tree_hideSplashPage();
        UnityPlayerActivity.UnitySendMessage("", "ready");
        // After 500 ms the overlay is already gone, far sooner than the ten-second wait in
        // launchStartsEveryPart.
        idleFor(500);

        assertEquals(Arrays.asList("ready"), heard());
        assertEquals(0, activity.mUnityPlayer.getChildCount());
    }

    @Test
    public void lifecycleAndInputReachTheGame() {
        UnityPlayerActivity activity = launch();
        activity.tree_hideSplashPage();
        UnityPlayer player = activity.mUnityPlayer;
        // Calls made during launch are cleared, so the list below holds only the forwarded
        // lifecycle and input calls.
        player.calls.clear();

        activity.onPause();
        activity.onResume();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 20, 0));
        activity.onGenericMotionEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_HOVER_MOVE, 5, 5, 0));
        activity.onLowMemory();
        activity.onWindowFocusChanged(false);
        activity.onConfigurationChanged(new Configuration(activity.getResources().getConfiguration()));
        activity.onStop();
        activity.onDestroy();

        // The key entry reads code 4 and action 0 because KEYCODE_BACK is 4 and ACTION_DOWN is 0;
        // onStop arrives as stop and onDestroy as quit.
        assertEquals(Arrays.asList("pause", "resume", "injectEvent key 4 action 0", "injectEvent ACTION_DOWN at 10.0,20.0",
                "injectEvent ACTION_HOVER_MOVE at 5.0,5.0", "lowMemory", "windowFocusChanged false", "configurationChanged 1", "stop", "quit"), player.calls);
        // The sequence sends four messages to the game; only their count is fixed here.
        assertEquals(4, heard().size());
        List<String> sessions = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Adjust")) {
            sessions.add(item.msg);
        }
        // Sessions come from log lines tagged Adjust: the first resume comes from launch, then the
        // pause and resume called above.
        assertEquals(Arrays.asList("session resumed", "session paused", "session resumed"), sessions);
        // onDestroy unregisters the connectivity receiver that launch registered.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)).isEmpty());
    }

    @Test
    public void networkChangeTellsTheGame() {
        UnityPlayerActivity activity = launch();
        activity.tree_hideSplashPage();
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The broadcast is delivered through the main looper, so idle must run before the game
        // hears the network type.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("MOBILE"), heard());
    }
}
