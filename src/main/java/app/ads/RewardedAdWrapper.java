package app.ads;

import android.app.Activity;

import ads.AdsInitializer;

import app.json.AppConfig;

import app.device.Logger;

import strings.StringDecoder;

import com.anythink.ATRewardVideoAdWrapper;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import common.Log2;

import reward.AdInfo;

public class RewardedAdWrapper extends AdInfo {
    private String TAG = StringDecoder.decode(new byte[] {}, "");
    private static boolean isInitialized = false;

    private ATRewardVideoAdWrapper rewardedAd;
    private MaxRewardedAdListener rewardedListener;

    public RewardedAdWrapper(Activity activity, String id) {
        super(activity, id);
        this.setAdFormat(StringDecoder.decode(new byte[] {}, ""));

        this.rewardedListener = new MaxRewardedAdListener() {
            @Override
            public void onRewardedVideoStarted(MaxAd applovinAd) {
            }

            @Override
            public void onRewardedVideoCompleted(MaxAd applovinAd) {
                Log2.v(RewardedAdWrapper.this.TAG, StringDecoder.decode(new byte[] {}, "") + applovinAd.getAdUnitId() + StringDecoder.decode(new byte[] {}, "") + applovinAd.getNetworkName());
            }

            @Override
            public void onUserRewarded(MaxAd applovinAd, MaxReward reward) {
                Log2.v(RewardedAdWrapper.this.TAG, StringDecoder.decode(new byte[] {}, "") + applovinAd.getAdUnitId() + StringDecoder.decode(new byte[] {}, "") + applovinAd.getNetworkName());
                // onRewarded is called directly on whichever thread the SDK uses for this
                // callback, not through mainHandler like the callbacks below.
                RewardedAdWrapper.this.onRewarded();
            }

            @Override
            public void onAdLoaded(final MaxAd appAd) {
                Logger.logVerbose(RewardedAdWrapper.this.TAG, StringDecoder.decode(new byte[] {}, "") + appAd.getNetworkName() + StringDecoder.decode(new byte[] {}, "") + appAd.getAdUnitId() + StringDecoder.decode(new byte[] {}, "") + appAd.getPlacement());
                // Logs once on the calling thread, then posts onLoaded to mainHandler. appAd is
                // final so the Runnable can capture it.
                AdInfo.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Logger.logVerbose(RewardedAdWrapper.this.TAG, StringDecoder.decode(new byte[] {}, "") + appAd.getAdUnitId() + StringDecoder.decode(new byte[] {}, "") + appAd.getNetworkName());
                        RewardedAdWrapper.this.onLoaded();
                    }
                });
            }

            @Override
            public void onAdLoadFailed(String adUnitId, final MaxError error) {
                AdInfo.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Logger.logVerbose(RewardedAdWrapper.this.TAG, StringDecoder.decode(new byte[] {}, "") + error.getCode());
                        // Only the SDK error code reaches onLoadFailed; the message argument is
                        // always an empty string.
                        RewardedAdWrapper.this.onLoadFailed(error.getCode(), "");
                    }
                });
            }

            @Override
            public void onAdDisplayed(final MaxAd appAd) {
                AdInfo.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Logger.logVerbose(RewardedAdWrapper.this.TAG, StringDecoder.decode(new byte[] {}, "") + appAd.getAdUnitId() + StringDecoder.decode(new byte[] {}, "") + appAd.getNetworkName());
                        RewardedAdWrapper.this.onShown();
                    }
                });
            }

            @Override
            public void onAdHidden(MaxAd applovinAd) {
                AdInfo.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Logger.logVerbose(RewardedAdWrapper.this.TAG, StringDecoder.decode(new byte[] {}, ""));
                        RewardedAdWrapper.this.onClosed();
                    }
                    
                });
            }

            @Override
            public void onAdClicked(MaxAd applovinAd) {
                AdInfo.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Log2.v(RewardedAdWrapper.this.TAG, StringDecoder.decode(new byte[] {}, ""));
                        RewardedAdWrapper.this.onClicked();
                    }
                });
            }

            @Override
            public void onAdDisplayFailed(MaxAd applovinAd, MaxError error) {

            }
        };

        // getInstance runs after super and setAdFormat, using this.unitId. loadAd is issued
        // straight away, so every wrapper starts fetching as soon as it is constructed, before any
        // prepareAd call.
        rewardedAd = ATRewardVideoAdWrapper.getInstance(this.unitId, AppConfig.activity);
        rewardedAd.setListener(this.rewardedListener);
        rewardedAd.loadAd();
    }

    @Override
    public String getUnitId() {
        // Because isBidding returns false here, the id comes from AdsInitializer.extraParams under
        // this.placementKey.
        if(this.isBidding()) {
            return StringDecoder.decode(new byte[] {}, "");
        }
        return AdsInitializer.extraParams.get(this.placementKey);
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[] {}, "");
    }

    @Override
    public void showRewardedAd() {
        // When the ad is not ready, this does nothing. It neither starts a load nor reports a
        // result, unlike the interstitial wrapper's show.
        if(this.isAdReady()) {
            rewardedAd.showAd();
        }
    }

    @Override
    public boolean isAdReady() {
        // Readiness rests on the loaded flag set through onLoaded, not on a fresh SDK query.
        // prepareAd is where the SDK's own isReady is consulted.
        return rewardedAd != null && this.loaded;
    }

    @Override
    public void prepareAd() {
        // Disabled ads and in-flight loads are ignored. If the SDK already holds an ad, onLoaded
        // is reported without a new request. Otherwise super.prepareAd and onLoadStarted run
        // before the SDK load.
        if(this.isEnabled() && !this.loading) {
            if(rewardedAd.isReady()) {
                this.onLoaded();
                return;
            }

            super.prepareAd();
            this.onLoadStarted();
            rewardedAd.loadAd();
        }
    }

    public boolean isBidding() {
        return false;
    }
}
