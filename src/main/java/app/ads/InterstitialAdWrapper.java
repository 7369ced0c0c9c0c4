package app.ads;

import android.content.Context;

import com.anythink.ATInterstitialWrapper;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import ads.AdSdkInitializer;

import app.json.AppConfig;

import strings.StringDecoder;

import common.Log2;

import interstitial.BaseInterstitialAd;

import java.util.Map;

public class InterstitialAdWrapper extends BaseInterstitialAd {
    private String TAG = StringDecoder.decode(new byte[] {}, "");
    private ATInterstitialWrapper interstitialAd = null;
    private MaxAdListener adListener = null;

    public InterstitialAdWrapper(Context context, String adName) {
        super(context, adName);
        // isBidding returns false in this class, so unitId keeps the value the base constructor
        // set unless a subclass overrides isBidding.
        if(this.isBidding()) {
            this.unitId = StringDecoder.decode(new byte[] {}, "");
        }

        this.adListener = new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd applovinAd) {
                Log2.v(InterstitialAdWrapper.this.TAG, StringDecoder.decode(new byte[] {}, "") + applovinAd.getAdUnitId() + StringDecoder.decode(new byte[] {}, "") + applovinAd.getNetworkName());
                InterstitialAdWrapper.this.onLoaded();
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                Log2.v(InterstitialAdWrapper.this.TAG, StringDecoder.decode(new byte[] {}, "") + error.getCode());
                InterstitialAdWrapper.this.onLoadFailed();
            }

            @Override
            public void onAdDisplayed(MaxAd applovinAd) {
                Log2.v(InterstitialAdWrapper.this.TAG, StringDecoder.decode(new byte[] {}, "") + applovinAd.getAdUnitId() + StringDecoder.decode(new byte[] {}, "") + applovinAd.getNetworkName());
                InterstitialAdWrapper.this.onShown();
            }

            @Override
            public void onAdHidden(MaxAd applovinAd) {
                Log2.v(InterstitialAdWrapper.this.TAG, StringDecoder.decode(new byte[] {}, ""));
                InterstitialAdWrapper.this.onClosed();
                // Reloading right after onClosed keeps an ad queued for the next show. loadAd
                // skips the request if one is already in flight.
                InterstitialAdWrapper.this.loadAd();
            }

            @Override
            public void onAdClicked(MaxAd applovinAd) {
                Log2.v(InterstitialAdWrapper.this.TAG, StringDecoder.decode(new byte[] {}, ""));
                InterstitialAdWrapper.this.onClicked();
            }

            @Override
            public void onAdDisplayFailed(MaxAd applovinAd, MaxError error) {
            }
        };

        // The wrapper is created with unitId as it stands at this point, so the bidding override
        // above must come first.
        this.interstitialAd = new ATInterstitialWrapper(this.unitId, AppConfig.activity);
        this.interstitialAd.setListener(adListener);
    }

    @Override
    protected boolean show() {
        // With no ready ad, show starts a load and returns false, telling the caller that nothing
        // was displayed.
        if(this.isAdReady()) {
            this.interstitialAd.showAd();
            return true;
        }
        this.loadAd();
        return false;
    }

    @Override
    protected Map<String, String> getCustomParams() {
        return AdSdkInitializer.customParams;
    }

    @Override
    protected boolean isAdReady() {
        // When checkSdkState is true, readiness comes from the SDK wrapper itself. Otherwise it
        // falls back to the loaded flag kept by the base class callbacks.
        if(this.checkSdkState()) {
            return this.interstitialAd != null && this.interstitialAd.isReady();
        }
        return this.loaded;
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[] {}, "");
    }

    @Override
    protected void clearData() {
    }

    @Override
    public void loadAd() {
        // The order matters. An in-flight load returns at once, and an already-ready ad reports
        // onLoaded again without a new request. Only after both checks do super.loadAd,
        // onLoadStarted and the SDK request run.
        if(this.loading) {
            Log2.v(this.TAG, StringDecoder.decode(new byte[] {}, ""));
            return;
        }

        if(this.isAdReady()) {
            Log2.v(this.TAG, StringDecoder.decode(new byte[] {}, ""));
            this.onLoaded();
            return;
        }

        super.loadAd();
        this.onLoadStarted();
        this.interstitialAd.loadAd();
    }

    public boolean isBidding() {
        return false;
    }
}
