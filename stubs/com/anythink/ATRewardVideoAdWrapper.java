// Stand-in for the ad network's rewarded video (the networks are not rebuilt here): see
// StandInAd. One video per unit for the activity it shows on; a shown video is watched to its end.
package com.anythink;

import android.app.Activity;

import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

public class ATRewardVideoAdWrapper extends StandInAd {
    private static final Map<String, ATRewardVideoAdWrapper> instances = new HashMap<>();
    private final Activity activity;
    private MaxRewardedAdListener rewardedListener;

    private ATRewardVideoAdWrapper(String unitId, Activity activity) {
        super(unitId);
        this.activity = activity;
    }

    public static ATRewardVideoAdWrapper getInstance(String unitId, Activity activity) {
        ATRewardVideoAdWrapper instance = instances.get(unitId);
        if (instance == null || instance.activity != activity) {
            instance = new ATRewardVideoAdWrapper(unitId, activity);
            instances.put(unitId, instance);
        }
        return instance;
    }

    public void setListener(MaxRewardedAdListener adListener) {
        listener = adListener;
        rewardedListener = adListener;
    }

    public void showAd() {
        show(() -> rewardedListener.onRewardedVideoStarted(this),
                () -> rewardedListener.onRewardedVideoCompleted(this),
                () -> rewardedListener.onUserRewarded(this, this));
    }
}
