package adview;

import android.content.Context;

import banner.BannerAdModule;

import java.util.Map;

/**
 * A banner placement's ad from one network: loads it and binds it to the request's view.
 */
public abstract class AdAdapter {
    protected String adId;
    private AdRequest request;

    public AdAdapter(Context context, String id) {
        this.adId = getUnitIdMap().get(id);
    }

    protected abstract Map<String, String> getUnitIdMap();

    public abstract String getName();

    public abstract void bindView(AdView adView);

    public abstract void unbindView(AdView adView);

    public void load(AdRequest adRequest) {
        this.request = adRequest;
    }

    /** The view of the request being served; null before a load and after recycling. */
    private AdView adView() {
        return request == null ? null : request.host.adView;
    }

    public void notifyLoaded() {
        AdView adView = adView();
        if (adView != null) {
            BannerAdModule.getListener().onAdLoaded(adView.view, this);
            bindView(adView);
        }
    }

    public void notifyFailed(int code, String message) {
        AdView adView = adView();
        if (adView != null) {
            BannerAdModule.getListener().onAdFailed(adView.view, this, code, message);
        }
    }

    public void notifyClicked() {
        AdView adView = adView();
        if (adView != null) {
            BannerAdModule.getListener().onAdClicked(adView.view, this);
        }
    }

    public void recycle() {
        request = null;
    }
}
