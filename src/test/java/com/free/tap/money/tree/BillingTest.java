/*
 * Checks the activity's billing calls against BillingSdk, whose purchases answer whether a product
 * was queried. A product query keeps the includes minus the excludes, and purchase outcomes reach
 * the game as messages read back through LaunchTest.heard. Both cases call tree_hideSplashPage
 * first, because in LaunchTest messages sent before it are never heard.
 */
package com.free.tap.money.tree;

import static com.free.tap.money.tree.LaunchTest.heard;
import static com.free.tap.money.tree.LaunchTest.idleFor;
import static com.free.tap.money.tree.LaunchTest.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.appsflyer.billing.BillingSdk;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    @Test
    public void queriedProductBoughtByTheTestReachesTheGame() {
        UnityPlayerActivity activity = launch();
        activity.tree_hideSplashPage();
        activity.tree_queryBillingProductDetails("{\"includes\": [\"gems\", \"vip\"], \"excludes\": [\"vip\"]}");
        idleFor(0);

        // vip is both included and excluded, so the exclusion wins and buying it fails, while gems
        // stays queried and succeeds.
        assertFalse(BillingSdk.purchase("vip", "token-1", false));
        assertTrue(BillingSdk.purchase("gems", "token-2", false));
        assertEquals(Arrays.asList("{\"\":\"com.free.tap.money.tree\"}"), heard());
    }

    @Test
    public void storeAnswersUnpaid() {
        UnityPlayerActivity activity = launch();
        activity.tree_hideSplashPage();
        activity.tree_sendUID("player-1");
        activity.tree_launchBillingFlow("gems");
        activity.tree_queryBillingPurchaseHistory();
        idleFor(0);

        assertTrue(activity.tree_isBillingInitSuccess());
        // Only two messages reach the game, each "0". No price is known for gems, so both price
        // getters return the empty string.
        assertEquals(Arrays.asList("0", "0"), heard());
        assertEquals("", activity.tree_getBillingProductPrice("gems"));
        assertEquals("", activity.tree_getBillingProductOriginalPrice("gems"));
    }
}
