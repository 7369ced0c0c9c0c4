/*
 * Robolectric tests of the interstitial path, driven through the activity's tree_ calls, with each
 * callback of InterstitialAdModule's listener recorded by name in events. One test follows a
 * preload, a show and the loads after it; the other checks that a per-ad limit, a click once the
 * limit is zero, and a show interval each refuse shows.
 */
package interstitial;

import static com.free.tap.money.tree.LaunchTest.heard;
import static com.free.tap.money.tree.LaunchTest.idleFor;
import static com.free.tap.money.tree.LaunchTest.launch;
import static com.free.tap.money.tree.LaunchTest.recording;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.free.tap.money.tree.UnityPlayerActivity;

import common.AdConfigStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdTest {
    private final List<String> events = new ArrayList<>();

    private UnityPlayerActivity readyGame() {
        UnityPlayerActivity activity = launch();
        activity.tree_hideSplashPage();
        InterstitialAdModule.listener = recording(InterstitialAdListener.class, InterstitialAdModule.listener, events);
        return activity;
    }

    @Test
    public void preloadedInterstitialShowsAndLoadsAgain() {
        UnityPlayerActivity activity = readyGame();
        activity.tree_preLoadInterstitialAd("");
        // The ad networks answer through posts on the main looper, so each call is followed by
        // idleFor before its result is checked.
        idleFor(0);
        assertTrue(activity.tree_isPreLoadIntersititialAd(""));

        activity.tree_showInterstitialAd("");
        idleFor(0);
        activity.tree_preLoadInterstitialAd("no-unit");
        idleFor(0);
        // After the close, a new load starts by itself and succeeds; the no-unit preload then
        // starts and fails.
        assertEquals(Arrays.asList("onAdLoaded", "onAdShown", "onAdClosed", "onAdLoadStarted", "onAdLoaded",
                "onAdLoadStarted", "onAdLoadFailed"), events);
        assertEquals(5, heard().size());
        assertTrue(activity.tree_isPreLoadIntersititialAd(""));
        assertFalse(activity.tree_isPreLoadIntersititialAd("no-unit"));
    }

    @Test
    public void limitsAndIntervalRefuseShows() {
        UnityPlayerActivity activity = readyGame();
        // The config allows one show, so only one of the next two calls reaches onAdShown.
        activity.tree_setAdLimitConfig("{\"\": {\"\": 1}}");
        activity.tree_showInterstitialAd("");
        idleFor(2000);
        activity.tree_showInterstitialAd("");
        idleFor(2000);
        assertEquals(1, Collections.frequency(events, "onAdShown"));

        // The limit is zeroed in the store directly, and a click is reported on the cached ad; the
        // show after them is still refused.
        AdConfigStore.entries.get("").primaryLimit = 0;
        InterstitialAdModule.ads.get("").onClicked();
        activity.tree_showInterstitialAd("");
        idleFor(2000);
        assertEquals(1, Collections.frequency(events, "onAdShown"));

        // After recycle, exactly one of the two shows made 60 s apart under an interval of 60 gets
        // through, and setting the interval back to 0 adds no show.
        AdConfigStore.recycle();
        activity.tree_setIntstitlAdInterval(60);
        activity.tree_showInterstitialAd("");
        idleFor(60000);
        activity.tree_showInterstitialAd("");
        idleFor(0);
        activity.tree_setIntstitlAdInterval(0);
        idleFor(0);
        assertEquals(2, Collections.frequency(events, "onAdShown"));
    }
}
