// Stand-in for the ad networks (not rebuilt here): the full-screen ad of one unit. It answers
// from its input on the main looper: a load with a unit id gives an ad of that unit, a load
// without one fails; a loaded ad shows once, an ad not loaded fails to show.
package com.anythink;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StandInAd implements MaxAd, MaxError, MaxReward {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** The code of a load that found no ad, and of a show of an ad not loaded. */
    private static final int NO_FILL = 204;

    final String unitId;
    MaxAdListener listener;
    private boolean loading = false;
    private boolean loaded = false;

    StandInAd(String unitId) {
        this.unitId = unitId;
    }

    public void loadAd() {
        if (loading) {
            return;
        }
        loading = true;
        MAIN.post(() -> {
            loading = false;
            loaded = !TextUtils.isEmpty(unitId);
            if (loaded) {
                listener.onAdLoaded(this);
            } else {
                listener.onAdLoadFailed(unitId, this);
            }
        });
    }

    public boolean isReady() {
        return loaded;
    }

    /** Displayed, then the given steps, then hidden: each on its own turn of the main looper. */
    void show(Runnable... steps) {
        if (!loaded) {
            MAIN.post(() -> listener.onAdDisplayFailed(this, this));
            return;
        }
        loaded = false;
        List<Runnable> all = new ArrayList<>();
        all.add(() -> listener.onAdDisplayed(this));
        all.addAll(Arrays.asList(steps));
        all.add(() -> listener.onAdHidden(this));
        runInTurn(all, 0);
    }

    private static void runInTurn(List<Runnable> steps, int next) {
        if (next < steps.size()) {
            MAIN.post(() -> {
                steps.get(next).run();
                runInTurn(steps, next + 1);
            });
        }
    }

    @Override
    public String getAdUnitId() {
        return unitId;
    }

    @Override
    public String getNetworkName() {
        return "stand-in";
    }

    @Override
    public String getPlacement() {
        return null;
    }

    @Override
    public int getCode() {
        return NO_FILL;
    }
}
