/*
 * Static holder for the banner factory and listener that AdRequest, AdAdapter and AdHost read.
 * Both must be set before a request's into runs, because the getters return whatever was set,
 * which is null at first.
 */
package banner;

import android.content.Context;

import adview.AdViewFactory;
import common.Log2;

/**
 * The banner module: the factory that makes its ads and the listener of their events.
 */
public class BannerAdModule {
    private static AdViewFactory viewFactory;
    private static BannerAdListener listener;

    public static void setViewFactory(AdViewFactory factory) {
        viewFactory = factory;
    }

    public static AdViewFactory getViewFactory() {
        return viewFactory;
    }

    /**
     * Only logs the app id; the context and key are not kept.
     */
    public static void init(Context context, String bannerAppId, String bannerAppKey) {
        Log2.v(BannerAdModule.class.getSimpleName(), "init " + bannerAppId);
    }

    public static void setListener(BannerAdListener bannerListener) {
        listener = bannerListener;
    }

    public static BannerAdListener getListener() {
        return listener;
    }
}
