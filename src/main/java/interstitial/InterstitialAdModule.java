/*
 * Keeps interstitials in a static map by name, creates them through the factory given to
 * setViewFactory, and gates show with a global interval and the per-ad limits in AdConfigStore.
 * init, setViewFactory and setListener must run before addUnit or preLoad, because the factory and
 * the ads' hooks are used without null checks. A successful show stamps both the ad and the module
 * with the same elapsedRealtime, and later checks measure from that time.
 */
package interstitial;

import android.content.Context;
import android.os.SystemClock;

import common.AdConfigStore;
import common.Log2;

import java.util.HashMap;
import java.util.Map;

/**
 * The interstitial module: one ad per name, shown within the limits the game set.
 */
public class InterstitialAdModule {
    /** The one ad type the project's factories make. */
    public static final int TYPE = 5;
    private static final String TAG = InterstitialAdModule.class.getSimpleName();

    private static Context context;
    private static String appKey;
    private static InterstitialFactory factory;
    static InterstitialAdListener listener;
    /**
     * Maps name to ad. addUnit replaces any ad already stored under the name without calling its
     * clearData.
     */
    static final Map<String, BaseInterstitialAd> ads = new HashMap<>();
    private static long intervalMillis = 0;
    /**
     * When any interstitial was last shown; null until the first show and again after clearAll.
     */
    private static Long lastShownAt;

    public static void init(Context appContext, String interstitialAppKey) {
        context = appContext;
        appKey = interstitialAppKey;
    }

    static boolean isInitialized() {
        // Only the key decides: init with a null key leaves the module uninitialised.
        return appKey != null;
    }

    public static void setViewFactory(InterstitialFactory interstitialFactory) {
        factory = interstitialFactory;
    }

    public static void setListener(InterstitialAdListener interstitialListener) {
        listener = interstitialListener;
    }

    public static void clearAll() {
        for (BaseInterstitialAd ad : ads.values()) {
            ad.clearData();
        }
        ads.clear();
        // Resetting lastShownAt lifts the global interval at once, while intervalMillis itself is
        // kept.
        lastShownAt = null;
    }

    public static void addUnit(String name) {
        BaseInterstitialAd ad = factory.createAd(context, TYPE, name);
        ads.put(name, ad);
        // Loading starts as soon as the ad is added.
        ad.loadAd();
    }

    public static void preLoad(String adId) {
        // On the first use of a name this creates and loads the ad; otherwise it restarts the
        // existing ad's load.
        BaseInterstitialAd ad = ads.get(adId);
        if (ad == null) {
            addUnit(adId);
        } else {
            ad.loadAd();
        }
    }

    public static boolean isLoaded(String adId) {
        BaseInterstitialAd ad = ads.get(adId);
        return ad != null && ad.isAdReady();
    }

    /**
     * Shows the ad unless a limit forbids it: the least time between any two interstitials,
     * and the ad's own interval, show limit and click limit (0 meaning none).
     */
    public static void show(String adId) {
        BaseInterstitialAd ad = ads.get(adId);
        if (ad == null) {
            return;
        }
        // elapsedRealtime counts from boot and includes deep sleep, so intervals hold across
        // wall-clock changes.
        long now = SystemClock.elapsedRealtime();
        AdConfigStore.AdConfigEntry entry = AdConfigStore.entries.get(adId);
        String refusal = null;
        // Checks run in order and only the first failing one is logged. Example: with
        // intervalMillis 30000, a last show at 100000 and now at 120000, 20000 < 30000, so the
        // refusal is the global interval whatever the ad's own limits.
        if (lastShownAt != null && now - lastShownAt < intervalMillis) {
            refusal = "interval";
        } else if (entry != null && ad.lastShownAt != null && now - ad.lastShownAt < entry.intervalMillis) {
            refusal = "ad interval";
        } else if (entry != null && entry.primaryLimit > 0 && ad.shows >= entry.primaryLimit) {
            refusal = "show limit";
        } else if (entry != null && entry.secondaryLimit > 0 && ad.clicks >= entry.secondaryLimit) {
            refusal = "click limit";
        }
        if (refusal != null) {
            Log2.v(TAG, "not shown, " + refusal + ": " + adId);
        } else if (ad.show()) {
            ad.shows++;
            ad.lastShownAt = now;
            lastShownAt = now;
        }
    }

    public static void setInterval(int seconds) {
        // Multiplying by 1000L works in long, so large second counts cannot overflow int; 45 gives
        // 45000.
        intervalMillis = seconds * 1000L;
    }
}
