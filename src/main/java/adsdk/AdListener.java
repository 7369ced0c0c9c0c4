package adsdk;

import reward.AdInfo;

/**
 * Events of every rewarded ad, for the module's owner.
 */
public interface AdListener {
    void onAdLoaded(AdInfo ad);

    void onAdClosed(AdInfo ad);

    void onAdFailed(AdInfo ad, int error, String message);

    void onAdOpened(AdInfo ad);

    void onAdClicked(AdInfo ad);

    void onAdCompleted(AdInfo ad);

    void onAdRewarded(AdInfo ad);
}
