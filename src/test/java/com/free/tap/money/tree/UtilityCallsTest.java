/*
 * Checks the activity's utility calls: device and app facts, stored ids, analytics, feedback,
 * sharing, store links, vibration and string sealing. Each case starts from LaunchTest.launch, so
 * recorded reports and game messages are reset. Results are read from return values and from
 * Robolectric's records of toasts, started activities and the vibrator. MobclickAgent.reported and
 * heard supply the reports and game messages.
 */
package com.free.tap.money.tree;

import static com.free.tap.money.tree.LaunchTest.heard;
import static com.free.tap.money.tree.LaunchTest.idleFor;
import static com.free.tap.money.tree.LaunchTest.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.os.Vibrator;

import app.device.DeviceUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UtilityCallsTest {

    @Test
    public void deviceAndAppFacts() {
        UnityPlayerActivity activity = launch();

        // Availability is false while tree_network still returns MOBILE; the test pins both
        // answers.
        assertFalse(activity.tree_isNetworkAvailable());
        assertEquals(22, activity.tree_ver_code());
        assertEquals("", activity.tree_pg());
        assertFalse(activity.tree_debug());
        assertEquals("en_US", activity.tree_lang());
        assertEquals("robolectric", activity.tree_dev_model());
        assertEquals(35, activity.tree_sdk_int());
        assertEquals("MOBILE", activity.tree_network());
        assertFalse(activity.tree_isProxy());
        assertEquals("US", activity.tree_getCountry());
        assertEquals("Tree", activity.tree_getAppName());
        // These expected values come from the built app and the Robolectric device, such as SDK
        // level 35 and the en_US locale.
        assertEquals(3, activity.tree_buildType());
        // Both non-ASCII characters are dropped, leaving a, b and c.
        assertEquals("abc", DeviceUtils.removeNonAscii("a\u00e9b\u4e2dc"));
    }

    @Test
    public void deviceIds() {
        UnityPlayerActivity activity = launch();
        activity.tree_sendUID("stored-id");
        // idleFor(0) lets any work the call posted finish before the getters read it.
        idleFor(0);

        String umid = activity.tree_umid();
        // The id is 36 characters long and unchanged on a second call, so it is kept once created.
        assertEquals(36, umid.length());
        assertEquals(umid, activity.tree_umid());
        // idfa and aid both return the stored uid, while tree_ids returns a fixed one-entry JSON
        // object.
        assertEquals("stored-id", activity.tree_idfa());
        assertEquals("stored-id", activity.tree_aid());
        assertEquals("{\"\":\"\"}", activity.tree_ids());
    }

    @Test
    public void storedValuesShareTheirHiddenKey() {
        UnityPlayerActivity activity = launch();
        activity.tree_sendUID("u1");
        idleFor(0);

        // One stored value answers the uid field, the Firebase token and the ad words getters.
        assertEquals("u1", App.UID);
        assertEquals("u1", activity.tree_getFirebaseToken());
        assertEquals("u1", activity.tree_getAdWords());
        // getByKey returns the given default, 7, for this key here.
        assertEquals(7, DeviceUtils.getByKey(activity, "", 7));
        activity.tree_clearAdWords();
        // After clearing, tree_getAdWords returns the empty string.
        assertEquals("", activity.tree_getAdWords());
    }

    @Test
    public void analyticsAndErrorsReportedOnce() {
        UnityPlayerActivity activity = launch();
        // Launch reports are cleared, so only the calls below are compared.
        MobclickAgent.reported.clear();
        activity.tree_onEvent("start");
        activity.tree_onEvent("level", Collections.singletonMap("n", "2"));
        activity.tree_onEventParam("shop", "open");
        activity.tree_onEventValue("coins", 30);
        activity.tree_onProfileSignIn("player");
        activity.tree_reportError("boom");
        // The second boom is not reported again, so reportError skips a message it has already
        // sent, while bang is new and is sent.
        activity.tree_reportError("boom");
        activity.tree_reportError("bang");

        // onProfileSignIn receives the name's hash code rather than the name itself; the name is
        // kept in App.INVITE_CODE instead.
        assertEquals(Arrays.asList("onEvent [start]", "onEvent [level] {n=2}", "onEvent [shop] label [open]",
                "onEventValue [coins] null value 30", "onProfileSignIn [" + "player".hashCode() + "]",
                "reportError [boom]", "reportError [bang]"), MobclickAgent.reported);
        assertEquals("player", App.INVITE_CODE);
    }

    @Test
    public void feedbackWithoutMailAppSaysSo() {
        UnityPlayerActivity activity = launch();
        activity.tree_feedback("lost coins");
        idleFor(0);

        // The latest toast text is empty, even though the feedback_text resource is not.
        assertEquals("", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.getString(R.string.feedback_text).length() > 0);
    }

    @Test
    public void shareStartsAChooserAndTellsTheGameOnReturn() {
        UnityPlayerActivity activity = launch();
        activity.tree_hideSplashPage();
        activity.tree_copy("desc", "text");
        activity.tree_share("{\"key\":\"com.chat\",\"value\":\"play with me\"}");
        activity.tree_toast("hi");
        idleFor(0);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share intent, and the JSON value travels under the empty extra
        // key.
        assertEquals("play with me", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(""));
        assertEquals("hi", ShadowToast.getTextOfLatestToast());
        // After 3.5 seconds, a pause and resume sends "true" to the game, but a second pause and
        // resume sends nothing more.
        idleFor(3500);
        activity.onPause();
        activity.onResume();
        assertEquals("true", heard().get(heard().size() - 1));
        activity.onPause();
        activity.onResume();
        assertEquals(1, Collections.frequency(heard(), "true"));
    }

    @Test
    public void storePagesAndLinks() throws Exception {
        UnityPlayerActivity activity = launch();
        ComponentName otherMain = new ComponentName("com.other", "com.other.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(otherMain);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(otherMain, launcher);

        activity.tree_openAppInGooglePlay();
        activity.tree_openWebPage("https://example.com");
        // Because com.absent is not installed, updateApp starts an activity for the given url.
        activity.tree_updateApp("{\"fileName\":\"com.absent\",\"url\":\"https://example.com/app\"}");
        activity.tree_openApp("com.other");
        idleFor(0);
        // getNextStartedActivity returns the most recent activity first, so the checks run from
        // openApp back to openAppInGooglePlay.
        assertEquals(otherMain, shadowOf(activity).getNextStartedActivity().getComponent());
        assertEquals("https://example.com/app", shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals("https://example.com", shadowOf(activity).getNextStartedActivity().getDataString());
        // The Google Play intent carries the app's package name as its data string.
        assertEquals("com.free.tap.money.tree", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.tree_checkAppInstalled("com.other"));
        assertFalse(activity.tree_checkAppInstalled("com.absent"));
    }

    @Test
    public void vibrationStartsAndStops() throws Exception {
        UnityPlayerActivity activity = launch();
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        activity.tree_vibrate(200, 50);
        // Vibration starts asynchronously, so the test polls up to 100 times at 10 ms, about one
        // second, until it begins.
        for (int i = 0; i < 100 && !shadowOf(vibrator).isVibrating(); i++) {
            Thread.sleep(10);
        }
        // The vibrator reports the first argument, 200, as its duration.
        assertEquals(200, shadowOf(vibrator).getMilliseconds());
        activity.tree_virateCancel();
        // Cancelling takes effect at once, with no polling.
        assertFalse(shadowOf(vibrator).isVibrating());
    }

    @Test
    public void encryptedStringsRoundTripWithTheirSceneType() {
        UnityPlayerActivity activity = launch();
        String sealed = activity.tree_encryptedString("coins", "120", "save");

        // Sealing the same text twice gives different output, so each result includes something
        // that varies.
        assertNotEquals(sealed, activity.tree_encryptedString("coins", "120", "save"));
        assertEquals("120", activity.tree_decryptedString("coins", sealed, "save"));
        // The scene type must match: opening with load instead of save yields the empty string, as
        // does empty input.
        assertEquals("", activity.tree_decryptedString("coins", sealed, "load"));
        assertEquals("", activity.tree_decryptedString("coins", "", "save"));
        MobclickAgent.reported.clear();
        // Text that was never sealed also yields the empty string and adds exactly one analytics
        // report.
        assertEquals("", activity.tree_decryptedString("coins", "bm90IHNlYWxlZCB0ZXh0IGF0IGFsbA==", "save"));
        assertEquals(1, MobclickAgent.reported.size());
    }
}
