/*
 * Base of one named interstitial. Subclasses load and show the ad and call the protected on...
 * hooks. Those hooks set the loaded and loading flags, record an error on failure, count clicks
 * and forward each event to InterstitialAdModule's listener. shows and lastShownAt are package
 * fields that InterstitialAdModule.show reads for its limits and updates after a show.
 */
package interstitial;

import android.content.Context;

import java.util.Map;

/**
 * One named interstitial: its unit, its load state, and how often it was shown and clicked.
 */
public abstract class BaseInterstitialAd {
    protected final String name;
    protected String unitId;
    protected boolean loaded = false;
    protected boolean loading = false;
    int shows = 0;
    int clicks = 0;
    Long lastShownAt;
    private int errorCode = 0;
    private String errorMessage = "";
    private String errorDetail = "";

    public BaseInterstitialAd(Context context, String name) {
        this.name = name;
        // The unit id comes from the subclass's map by this ad's name, and is null when the name
        // is missing. getCustomParams runs inside this constructor before subclass fields are
        // initialised, so an override must not rely on them.
        this.unitId = getCustomParams().get(name);
    }

    protected abstract Map<String, String> getCustomParams();

    protected abstract boolean show();

    protected abstract boolean isAdReady();

    protected abstract void clearData();

    public String getName() {
        return name;
    }

    public String getUnitId() {
        return unitId;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    /** The module was initialised. */
    protected boolean checkSdkState() {
        return InterstitialAdModule.isInitialized();
    }

    public void loadAd() {
        // Only loaded is cleared here; the hooks below set it again when a load ends.
        loaded = false;
    }

    protected void onLoadStarted() {
        loading = true;
        // InterstitialAdModule.setListener must have run first, because every hook calls the
        // listener without a null check.
        InterstitialAdModule.listener.onAdLoadStarted(this);
    }

    protected void onLoaded() {
        loading = false;
        loaded = true;
        InterstitialAdModule.listener.onAdLoaded(this);
    }

    protected void onLoadFailed() {
        loading = false;
        loaded = false;
        // The failure details are fixed here, -1 and a message naming the unit, whatever the
        // network reported.
        errorCode = -1;
        errorMessage = "load failed";
        errorDetail = "unit " + unitId;
        InterstitialAdModule.listener.onAdLoadFailed(this);
    }

    protected void onShown() {
        // A shown ad is spent, so loaded stays false until the next load.
        loaded = false;
        InterstitialAdModule.listener.onAdShown(this);
    }

    protected void onClicked() {
        // clicks feeds the module's click limit. shows is not counted here but in
        // InterstitialAdModule.show, once show() succeeds.
        clicks++;
        InterstitialAdModule.listener.onAdClicked(this);
    }

    protected void onClosed() {
        InterstitialAdModule.listener.onAdClosed(this);
    }
}
