// Stand-in for the ad network's interstitial (the networks are not rebuilt here): see StandInAd.
package com.anythink;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;

public class ATInterstitialWrapper extends StandInAd {

    public ATInterstitialWrapper(String unitId, Activity activity) {
        super(unitId);
    }

    public void setListener(MaxAdListener adListener) {
        listener = adListener;
    }

    public void showAd() {
        show();
    }
}
