/*
 * BannerAdapter plugs one banner view into the ad framework's adapter contract. load creates the
 * banner wrapper on first use, starts its request and routes load, failure and click callbacks to
 * the framework's notify methods. bindBanner later moves that same banner into a BannerAdView
 * container and reveals it. The wrapper is held in a static field, so every adapter instance
 * shares one banner, and once it exists, later loads only replace its listener without requesting
 * again. Binding does nothing until some load has created the wrapper.
 */
package app.ads;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.ATBannerViewWrapper;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

import app.ads.tree.BannerAdView;
import app.json.AppConfig;
import ads.BannerAdInitializer;
import adview.AdAdapter;
import adview.AdRequest;
import adview.AdView;
import common.Log2;
import strings.StringDecoder;

import java.util.Map;

public class BannerAdapter extends AdAdapter {
    private final String TAG = StringDecoder.decode(new byte[]{}, "");
    /**
     * Static, so it outlives any one adapter and is shared by all of them; it stays null until the
     * first load that passes the empty-id check.
     */
    private static ATBannerViewWrapper bannerWrapper;
    /**
     * The defaults have a width-to-height ratio of 6.4, which the constructor keeps while scaling
     * to the screen width.
     */
    private int bannerWidth = 320;
    private int bannerHeight = 50;

    public BannerAdapter(Context context, String adId) {
        super(context, adId);
        if (isTestMode()) {
            // isTestMode returns false here, so this replacement id applies only if a subclass
            // overrides it.
            this.adId = StringDecoder.decode(new byte[]{}, "");
        }
        // The width is the display width in pixels, and the height follows the 6.4 ratio: a 1080
        // px wide screen gives 1080 / 6.4 = 168.75, which the cast truncates to 168.
        bannerWidth = context.getResources().getDisplayMetrics().widthPixels;
        bannerHeight = (int) (bannerWidth / 6.4f);
    }

    @Override
    protected Map<String, String> getUnitIdMap() {
        return BannerAdInitializer.unitIdMap;
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, "");
    }

    public boolean isTestMode() {
        return false;
    }

    @Override
    public void bindView(AdView adView) {
        // The cast assumes the framework hands this adapter only BannerAdView instances; any other
        // AdView type throws ClassCastException.
        bindBanner((BannerAdView) adView);
    }

    @Override
    public void unbindView(AdView adView) {
        unbindBanner((BannerAdView) adView);
    }

    @Override
    public void load(AdRequest adRequest) {
        // A null or empty id skips both the framework's load bookkeeping and any request, so this
        // adapter reports neither success nor failure.
        if (TextUtils.isEmpty(adId))
            return;
        super.load(adRequest);
        // If an earlier load already made the wrapper, only the listener is swapped so that
        // callbacks reach this adapter instance, and the method returns without calling loadAd
        // again.
        if (bannerWrapper != null) {
            bannerWrapper.setListener(new MaxAdViewAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {
                    Log2.v(StringDecoder.decode(new byte[]{}, ""), getName() + StringDecoder.decode(new byte[]{}, "") + ad.getAdUnitId() + StringDecoder.decode(new byte[]{}, "") + ad.getNetworkName());
                    BannerAdapter.this.notifyLoaded();
                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {
                    Log2.v(StringDecoder.decode(new byte[]{}, ""), getName() + StringDecoder.decode(new byte[]{}, ""));
                    BannerAdapter.this.notifyFailed(error.getCode(), "");
                }

                @Override
                public void onAdDisplayed(MaxAd ad) {
                    Log2.v(StringDecoder.decode(new byte[]{}, ""), getName() + StringDecoder.decode(new byte[]{}, "") + ad.getAdUnitId() + StringDecoder.decode(new byte[]{}, "") + ad.getNetworkName());
                }

                @Override
                public void onAdClicked(MaxAd ad) {
                    Log2.v(StringDecoder.decode(new byte[]{}, ""), getName() + StringDecoder.decode(new byte[]{}, ""));
                    BannerAdapter.this.notifyClicked();
                }

                @Override
                public void onAdExpanded(MaxAd ad) {
                }

                @Override
                public void onAdCollapsed(MaxAd ad) {
                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {

                }

                @Override
                public void onAdHidden(MaxAd ad) {

                }
            });
            return;
        }
        // On the first load, the wrapper is built against the activity held in AppConfig rather
        // than the constructor's context, so that activity must be set before loading.
        bannerWrapper = new ATBannerViewWrapper(adId, AppConfig.activity);
        // The listener is attached before loadAd so the load result has a listener to reach.
        bannerWrapper.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                Log2.v(StringDecoder.decode(new byte[]{}, ""), getName() + StringDecoder.decode(new byte[]{}, "") + ad.getAdUnitId() + StringDecoder.decode(new byte[]{}, "") + ad.getNetworkName());
                BannerAdapter.this.notifyLoaded();
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                Log2.v(StringDecoder.decode(new byte[]{}, ""), getName() + StringDecoder.decode(new byte[]{}, ""));
                BannerAdapter.this.notifyFailed(error.getCode(), "");
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                Log2.v(StringDecoder.decode(new byte[]{}, ""), getName() + StringDecoder.decode(new byte[]{}, "") + ad.getAdUnitId() + StringDecoder.decode(new byte[]{}, "") + ad.getNetworkName());
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                Log2.v(StringDecoder.decode(new byte[]{}, ""), getName() + StringDecoder.decode(new byte[]{}, ""));
                BannerAdapter.this.notifyClicked();
            }

            @Override
            public void onAdExpanded(MaxAd ad) {
            }

            @Override
            public void onAdCollapsed(MaxAd ad) {
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {

            }

            @Override
            public void onAdHidden(MaxAd ad) {

            }
        });
        bannerWrapper.loadAd();
    }

    public void bindBanner(BannerAdView adView) {
        // With no wrapper yet, because no load has run, the view keeps its loading state.
        if (bannerWrapper != null) {
            // Both flags are set so that the reveal call below takes its show branch and attaches
            // the view to its host.
            adView.pendingShow = true;
            adView.pendingReveal = true;
            if (adView.mLoadingView != null) adView.mLoadingView.setVisibility(View.GONE);
            if (adView.adContainer != null) adView.adContainer.setVisibility(View.VISIBLE);
            if (adView.adContainer != null) {
                // Emptying the container first keeps repeated binds from stacking several banners.
                if (adView.adContainer.getChildCount() > 0)
                    adView.adContainer.removeAllViews();
                // Android allows a view only one parent, so the shared banner is detached from any
                // earlier container before being added here.
                if (bannerWrapper.getParent() != null)
                    ((ViewGroup) bannerWrapper.getParent()).removeView(bannerWrapper.getView());
                // The banner is added at the pixel size computed in the constructor, for example
                // 1080 by 168 on a 1080 px wide screen.
                adView.adContainer.addView(bannerWrapper.getView(), bannerWidth, bannerHeight);
            }
            adView.reveal();
        }
    }

    public void unbindBanner(BannerAdView adView) {
    }

    @Override
    public void recycle() {
        super.recycle();
    }

}
