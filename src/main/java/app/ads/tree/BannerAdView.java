/*
 * Holds a banner slot's views and switches between a loading placeholder and the ad view. initView
 * looks the views up and starts in the loading state, and reveal switches to the ad and hands the
 * view to its AdHost only while both pending flags are set.
 */
package app.ads.tree;

import android.view.View;
import android.view.ViewGroup;

import com.free.tap.money.tree.R;

import adview.AdHost;
import adview.AdView;

public class BannerAdView extends AdView {
    public ViewGroup adContainer;
    public View mLoadingView;
    public View mAdView;
    /**
     * Both flags start true and are cleared together in reveal; bindBanner sets them again before
     * each reveal.
     */
    public boolean pendingShow = true;
    public boolean pendingReveal = true;
    private AdHost adManager;

    public BannerAdView(AdHost adManager, View layout, boolean needPreload) {
        super(adManager, layout, needPreload);
        this.adManager = adManager;
    }

    @Override
    public void initView() {
        mLoadingView = findViewById(R.id.ad_loading_view);
        mAdView = findViewById(R.id.ad_view);
        adContainer = (ViewGroup) findViewById(R.id.ad_banner_view);
        // The null checks let a layout omit any of these ids.
        if (mLoadingView != null) mLoadingView.setVisibility(View.VISIBLE);
        if (mAdView != null) mAdView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void reveal() {
        super.reveal();
        // A second call without another bind finds both flags cleared and returns the view to its
        // loading state.
        if (pendingShow && pendingReveal) {
            if (mLoadingView != null) mLoadingView.setVisibility(View.GONE);
            if (mAdView != null) mAdView.setVisibility(View.VISIBLE);
            pendingShow = false;
            pendingReveal = false;
            if (adManager != null) {
                // view and adData are inherited from AdView.
                adManager.attach(view, adData);
            }
        } else {
            if (mLoadingView != null) mLoadingView.setVisibility(View.VISIBLE);
            if (mAdView != null) mAdView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void recycle() {
        super.recycle();
    }

}
