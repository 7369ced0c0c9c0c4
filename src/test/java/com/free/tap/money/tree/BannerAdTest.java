/*
 * Drives the banner through the activity's show and hide calls on the main looper. It checks where
 * the banner layout sits, which child views are visible, and the exact order of listener events.
 * The app's listener is wrapped by LaunchTest.recording, so each event name is logged before the
 * app's own handler runs, and idleFor moves the looper clock so delayed work fires. A second case
 * inflates the ad layout by hand and requests a placement name that has no unit.
 */
package com.free.tap.money.tree;

import static com.free.tap.money.tree.LaunchTest.idleFor;
import static com.free.tap.money.tree.LaunchTest.launch;
import static com.free.tap.money.tree.LaunchTest.recording;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import adview.AdHost;
import banner.BannerAdListener;
import banner.BannerAdModule;
import com.anythink.ATBannerViewWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerAdTest {

    @Test
    public void bannerShowsAtTheBottomAndHides() {
        UnityPlayerActivity activity = launch();
        List<String> events = new ArrayList<>();
        // Wrapping happens before any waiting, so the first onAdLoaded is recorded, and the app's
        // original listener still receives every event.
        BannerAdModule.setListener(recording(BannerAdListener.class, BannerAdModule.getListener(), events));
        // Ten seconds of looper time pass before showing, so the show call below finds a loaded
        // banner after only idleFor(0).
        idleFor(10000);

        activity.tree_showBannerAdView();
        idleFor(0);
        View layout = activity.mUnityPlayer.getChildAt(0);
        ViewGroup container = layout.findViewById(R.id.ad_banner_view);
        View banner = container.getChildAt(0);
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) layout.getLayoutParams()).gravity);
        assertTrue(banner instanceof ATBannerViewWrapper);
        assertEquals(View.GONE, layout.findViewById(R.id.ad_loading_view).getVisibility());
        assertEquals(View.VISIBLE, layout.findViewById(R.id.ad_view).getVisibility());
        banner.performClick();
        idleFor(0);

        activity.tree_hideBannerAdView();
        idleFor(0);
        // Hiding removes the whole layout from the player, not just the banner inside it.
        assertEquals(0, activity.mUnityPlayer.getChildCount());

        activity.tree_showBannerAdView();
        // Showing again puts back the very same banner view and records a further onAdLoaded and
        // onAdShown, as the final list expects.
        idleFor(30000);
        assertSame(banner, ((ViewGroup) activity.mUnityPlayer.getChildAt(0).findViewById(R.id.ad_banner_view)).getChildAt(0));
        assertEquals(Arrays.asList("onAdLoaded", "onAdShown", "onAdClicked", "onAdClosed", "onAdRemoved", "onAdLoaded", "onAdShown"), events);
    }

    @Test
    public void placementWithoutUnitLoadsNothing() {
        UnityPlayerActivity activity = launch();
        View layout = LayoutInflater.from(activity).inflate(R.layout.ad_tree, null);
        // With no unit for this placement, nothing is attached even after 30 seconds, and the
        // loading view stays visible.
        new AdHost().request("no-such-placement", false).into(layout);
        idleFor(30000);

        assertEquals(0, ((ViewGroup) layout.findViewById(R.id.ad_banner_view)).getChildCount());
        assertEquals(View.VISIBLE, layout.findViewById(R.id.ad_loading_view).getVisibility());
    }
}
