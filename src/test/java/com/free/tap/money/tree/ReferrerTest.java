/*
 * Checks install-referrer handling with and without a Play Store installed through
 * PlayStoreStandIn before the app's own onCreate runs. ReferredApp returns a fixed referrer
 * instead of reading the system property. The referred case builds the activity step by step, so
 * tree_hideSplashPage runs after create but before start and resume, which lets later game
 * messages be heard. The other case runs with no store installed.
 */
package com.free.tap.money.tree;

import static com.free.tap.money.tree.LaunchTest.heard;
import static com.free.tap.money.tree.LaunchTest.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.umeng.analytics.MobclickAgent;
import com.unity3d.player.UnityPlayer;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ReferrerTest {
    private static final String REFERRER = "utm_source=a&utm_medium=b";

    public static class ReferredApp extends PlayStoreStandIn.StoreApp {
        @Override
        protected String referrer() {
            return REFERRER;
        }
    }

    @Test
    @Config(application = ReferredApp.class)
    public void referrerIsStoredReportedAndHeardOnce() {
        // These are the same resets as LaunchTest.launch, done by hand because this test needs
        // create and start as separate steps.
        UnityPlayerActivity.directorInitSuccess = false;
        UnityPlayer.messages.clear();
        MobclickAgent.reported.clear();
        ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class).create();
        controller.get().tree_hideSplashPage();
        controller.start().resume();
        shadowOf(Looper.getMainLooper()).idle();

        // The referrer is stored and read back through tree_getAdWords, reported once as an event
        // with an empty map, and sent to the game.
        assertEquals(REFERRER, controller.get().tree_getAdWords());
        assertTrue(MobclickAgent.reported.contains("onEvent [] {}"));
        // The game hears the referrer exactly once.
        assertEquals(1, Collections.frequency(heard(), REFERRER));
        // One service connection has been unbound, so the client releases the referrer service
        // after reading it.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().size());
    }

    @Test
    public void withoutThePlayStoreNothingArrives() {
        UnityPlayerActivity activity = launch();

        assertEquals("", activity.tree_getAdWords());
        assertFalse(MobclickAgent.reported.contains("onEvent [] {}"));
        // Without the store, no service is bound, and the stored ad words stay empty.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().isEmpty());
    }
}
