/*
 * Callbacks that BaseInterstitialAd's hooks fire, one each for load start, load, load failure,
 * show, click and close, each passing the ad.
 */
package interstitial;

public interface InterstitialAdListener {
    void onAdLoaded(BaseInterstitialAd adModule);

    void onAdLoadStarted(BaseInterstitialAd adModule);

    void onAdShown(BaseInterstitialAd adModule);

    void onAdLoadFailed(BaseInterstitialAd adModule);

    void onAdClicked(BaseInterstitialAd adModule);

    void onAdClosed(BaseInterstitialAd adModule);
}
