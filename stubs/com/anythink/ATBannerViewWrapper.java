// Stand-in for the ad network's banner view (the networks are not rebuilt here): a plain
// coloured strip. A load with a unit id gives a banner of that unit, which reloads on its own
// every 30 s as the networks' banners do; a load without one fails; a click on it is reported.
package com.anythink;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdViewAdListener;

public class ATBannerViewWrapper extends FrameLayout {
    private static final long REFRESH_MILLIS = 30000;
    private final StandInAd ad;
    private MaxAdViewAdListener listener;
    private final Runnable refresh = this::loadAd;

    public ATBannerViewWrapper(String unitId, Activity activity) {
        super(activity);
        ad = new StandInAd(unitId);
        setBackgroundColor(Color.rgb(255, 193, 7));
        setOnClickListener(v -> listener.onAdClicked(ad));
    }

    public void setListener(MaxAdViewAdListener adListener) {
        listener = adListener;
    }

    public void loadAd() {
        StandInAd.MAIN.removeCallbacks(refresh);
        StandInAd.MAIN.post(() -> {
            if (TextUtils.isEmpty(ad.unitId)) {
                listener.onAdLoadFailed(ad.unitId, ad);
                return;
            }
            listener.onAdLoaded(ad);
            StandInAd.MAIN.postDelayed(refresh, REFRESH_MILLIS);
        });
    }

    public View getView() {
        return this;
    }
}
