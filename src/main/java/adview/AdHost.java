/*
 * Ties one place's banner to its adapter and view. request makes an AdRequest bound to this host,
 * and that request's into fills adapter and adView. recycle undoes that and reports the banner
 * closed and then removed to BannerAdModule's listener.
 */
package adview;

import android.view.View;

import banner.BannerAdModule;

/**
 * Holds the banner shown in one place, from its request to its recycling.
 */
public class AdHost {
    AdAdapter adapter;
    AdView adView;

    public AdRequest request(String placement, boolean needPreload) {
        return new AdRequest(this, placement, needPreload);
    }

    public void attach(View layout, AdAdapter adapter) {
        BannerAdModule.getListener().onAdShown(layout, adapter);
    }

    public void recycle() {
        // Returns early when nothing was loaded or the host was already recycled, since adView
        // would then be null.
        if (adapter == null) {
            return;
        }
        // Unbinds first, while adView still holds its view. adapter.recycle then clears the
        // adapter's request, so any later loaded, failed or clicked notice from the network finds
        // no view and is dropped.
        adapter.unbindView(adView);
        adapter.recycle();
        adView.recycle();
        BannerAdModule.getListener().onAdClosed(adView.view, adapter);
        BannerAdModule.getListener().onAdRemoved(adView.view, adapter);
        adapter = null;
        adView = null;
    }
}
