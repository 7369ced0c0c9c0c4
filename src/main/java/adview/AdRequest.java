/*
 * Carries one banner request from AdHost.request to into. into makes the adapter and view through
 * BannerAdModule's factory, links them to each other and to the host, and only then starts the
 * load.
 */
package adview;

import android.view.View;

import banner.BannerAdModule;

public class AdRequest {
    /** The one ad type the project's factories make. */
    public static final int TYPE = 5;

    final AdHost host;
    final String placement;
    final boolean needPreload;

    AdRequest(AdHost host, String placement, boolean needPreload) {
        this.host = host;
        this.placement = placement;
        this.needPreload = needPreload;
    }

    public void into(View layout) {
        AdViewFactory factory = BannerAdModule.getViewFactory();
        AdAdapter adapter = factory.createAdapter(layout.getContext(), TYPE, placement, needPreload);
        AdView adView = factory.createView(host, layout, needPreload);
        adView.adData = adapter;
        adView.initView();
        host.adapter = adapter;
        host.adView = adView;
        // The load comes last because the adapter reaches its view through host.adView. A callback
        // arriving before that field was set would be dropped.
        adapter.load(this);
    }
}
