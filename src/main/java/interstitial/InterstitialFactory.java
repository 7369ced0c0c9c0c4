/*
 * Makes a BaseInterstitialAd for a type and name; InterstitialAdModule calls it with its TYPE.
 */
package interstitial;

import android.content.Context;

public abstract class InterstitialFactory {

    public abstract BaseInterstitialAd createAd(Context context, int type, String id);
}
