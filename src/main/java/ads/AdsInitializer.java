/*
 * Sets up the reward ad manager once an activity is available. init registers the app id, installs
 * an activity-based view factory as loader, attaches a listener that logs each ad lifecycle event
 * and reports clicks to analytics, and then requests a preload. Two static maps are built when the
 * class loads: pendingCache starts empty, and extraParams starts as a copy of the params in
 * AppConstants.ExtraParamsHolder.
 */
package ads;

import android.app.Activity;

import reward.AdInfo;
import adsdk.AdListener;
import reward.AdManager;

import strings.StringDecoder;

import com.free.tap.money.tree.App;
import com.free.tap.money.tree.AppConstants;

import app.device.Analytics;

import app.device.Logger;

import app.ads.tree.ActivityViewFactory;

import java.util.HashMap;
import java.util.Map;

public class AdsInitializer {

    public static final Map<String, String> pendingCache = new HashMap<String, String>();
    public static final Map<String, String> extraParams = new HashMap<String, String>();
    public static String defaultTag = StringDecoder.decode(new byte[]{}, "");

    static {
        // Runs once at class load, so extraParams holds a copy of the holder's entries at that
        // moment. Entries added to the holder later are not seen here, and a key put into
        // extraParams afterward replaces the copied value.
        extraParams.putAll(AppConstants.ExtraParamsHolder.params);
    }

    public static void init(Activity activity) {
        // The calls run in the order init, loader, listener, preload, so the listener is already
        // in place when the preload request is issued.
        AdManager.init(activity, AppConstants.appId);
        AdManager.setLoader(new ActivityViewFactory());
        AdManager.setListener(new AdListener() {

            @Override
            public void onAdLoaded(AdInfo ad) {
                // Each log line joins the ad type and unit id with decoded separators; Logger
                // drops it unless its debug flag is set.
                Logger.logVerbose(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "")+ad.adType+StringDecoder.decode(new byte[]{}, "")+ad.getUnitId());
            }

            @Override
            public void onAdClosed(AdInfo ad) {
                Logger.logVerbose(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onAdFailed(AdInfo ad, int error, String message) {
                // The error code and message passed to this callback are not included in the log
                // entry.
                Logger.logVerbose(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onAdOpened(AdInfo ad) {
                Logger.logVerbose(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "")+ad.adType+StringDecoder.decode(new byte[]{}, "")+ad.getUnitId());
            }

            @Override
            public void onAdClicked(AdInfo ad) {
                Logger.logVerbose(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "")+ad.adType+StringDecoder.decode(new byte[]{}, "")+ad.getUnitId());
                // Clicks are the only event that goes beyond logging. The event is sent through
                // Analytics with the ad's own eventParams map, using the application instance
                // rather than the activity as context.
                Analytics.onEvent(App.instance, StringDecoder.decode(new byte[]{}, ""), ad.eventParams());
            }

            @Override
            public void onAdCompleted(AdInfo ad) {
                Logger.logVerbose(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "")+ad.adType+StringDecoder.decode(new byte[]{}, "")+ad.getUnitId());
            }

            @Override
            public void onAdRewarded(AdInfo ad) {
                Logger.logVerbose(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "")+ad.adType+StringDecoder.decode(new byte[]{}, "")+ad.getUnitId());
            }
        });
        AdManager.preload(StringDecoder.decode(new byte[]{}, ""));
    }

}
