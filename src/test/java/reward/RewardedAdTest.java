/*
 * Robolectric tests of the rewarded video path through the activity's tree_ calls, with each
 * AdManager.moduleListener callback recorded by name and a video for the same name preloaded
 * first. They cover a full watch and the fresh load after it, a show with no video ready, and
 * resetAdConfig emptying AdCacheManager until the next preload.
 */
package reward;

import static com.free.tap.money.tree.LaunchTest.heard;
import static com.free.tap.money.tree.LaunchTest.idleFor;
import static com.free.tap.money.tree.LaunchTest.launch;
import static com.free.tap.money.tree.LaunchTest.recording;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cache.AdCacheManager;
import com.free.tap.money.tree.UnityPlayerActivity;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RewardedAdTest {
    private final List<String> events = new ArrayList<>();

    private UnityPlayerActivity readyGame() {
        UnityPlayerActivity activity = launch();
        activity.tree_hideSplashPage();
        AdManager.moduleListener = recording(adsdk.AdListener.class, AdManager.moduleListener, events);
        activity.tree_preLoadVideoAd("");
        idleFor(0);
        return activity;
    }

    @Test
    public void videoRewardsThenClosesAndAFreshOneLoads() {
        UnityPlayerActivity activity = readyGame();
        // Kept so that the later preload can be shown, by identity, to cache a new AdInfo.
        AdInfo shown = AdCacheManager.getInstance().get("");
        assertTrue(activity.tree_isPreLoadVideoAdSuccess(""));
        events.clear();

        activity.tree_showVideoAd("");
        idleFor(0);
        // A shown video runs to its end, giving opened, completed, rewarded and closed in that
        // order; after that, nothing counts as preloaded.
        assertEquals(Arrays.asList("onAdOpened", "onAdCompleted", "onAdRewarded", "onAdClosed"), events);
        assertEquals(3, heard().size());
        assertFalse(activity.tree_isPreLoadVideoAdSuccess(""));

        activity.tree_preLoadVideoAd("");
        idleFor(0);
        assertTrue(activity.tree_isPreLoadVideoAdSuccess(""));
        assertNotSame(shown, AdCacheManager.getInstance().get(""));
    }

    @Test
    public void videoNotReadyTellsTheGame() {
        UnityPlayerActivity activity = readyGame();
        activity.tree_showVideoAd("");
        idleFor(0);
        // Output from the first show is dropped, so the asserts see only the second show, which
        // finds no video and gives the game one message and no listener event.
        UnityPlayer.messages.clear();
        events.clear();

        activity.tree_showVideoAd("");
        idleFor(0);
        assertEquals(Arrays.asList(""), heard());
        assertTrue(events.isEmpty());
    }

    @Test
    public void resetAdConfigDropsTheCachedAds() {
        UnityPlayerActivity activity = readyGame();
        AdInfo before = AdCacheManager.getInstance().get("");

        // Empties the cache, so get returns null until the next preload caches a new AdInfo.
        activity.resetAdConfig();
        idleFor(0);
        assertNull(AdCacheManager.getInstance().get(""));
        assertFalse(activity.tree_isPreLoadVideoAdSuccess(""));

        activity.tree_preLoadVideoAd("");
        idleFor(0);
        assertTrue(activity.tree_isPreLoadVideoAdSuccess(""));
        assertNotSame(before, AdCacheManager.getInstance().get(""));
    }
}
