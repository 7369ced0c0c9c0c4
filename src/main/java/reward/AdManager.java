package reward;

import android.app.Activity;

import cache.AdCacheManager;
import common.Log2;

/**
 * The rewarded-ad module (its account, loader and listener) and, as an instance, the handle
 * of one placement's ad.
 */
public class AdManager {
    /** The one ad type the project's factories make. */
    public static final int TYPE = 5;

    private static Activity activity;
    private static AdInfoFactory loader;
    static adsdk.AdListener moduleListener;

    private final String placement;
    private AdListener listener;

    public static void init(Activity initActivity, String appId) {
        activity = initActivity;
        Log2.v(AdManager.class.getSimpleName(), "init " + appId);
    }

    public static void setLoader(AdInfoFactory adLoader) {
        loader = adLoader;
    }

    public static void setListener(adsdk.AdListener adListener) {
        moduleListener = adListener;
    }

    public static void preload(String placement) {
        obtain(placement).prepareAd();
    }

    /** The placement's ad from the cache, made through the loader when there is none. */
    private static AdInfo obtain(String placement) {
        AdInfo info = AdCacheManager.getInstance().get(placement);
        if (info == null) {
            info = loader.createInfo(activity, TYPE, placement);
            AdCacheManager.getInstance().put(placement, info);
        }
        return info;
    }

    public AdManager(String placement) {
        this.placement = placement;
    }

    private AdInfo info() {
        AdInfo info = obtain(placement);
        info.listener = listener;
        return info;
    }

    public void setListener(AdListener adListener) {
        listener = adListener;
    }

    public void prepareAd() {
        info().prepareAd();
    }

    public boolean isAdReady() {
        AdInfo info = AdCacheManager.getInstance().get(placement);
        return info != null && info.isAdReady();
    }

    public void showRewardedAd() {
        info().showRewardedAd();
    }

    /** Lets go of the listener, and of the ad once it was shown. */
    public void recycle() {
        listener = null;
        AdInfo info = AdCacheManager.getInstance().get(placement);
        if (info != null) {
            info.listener = null;
            if (info.shown) {
                AdCacheManager.getInstance().remove(placement);
            }
        }
    }
}
