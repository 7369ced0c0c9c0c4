/*
 * Callbacks for a banner's life. AdAdapter reports loaded, failed and clicked; AdHost reports
 * shown, closed and removed. Each call passes the layout and its adapter.
 */
package banner;

import android.view.View;

import adview.AdAdapter;

public interface BannerAdListener {
    void onAdLoaded(View layout, AdAdapter adContainer);

    void onAdShown(View layout, AdAdapter adContainer);

    void onAdFailed(View v, AdAdapter adContainer, Object code, String message);

    void onAdClicked(View layout, AdAdapter adContainer);

    void onAdClosed(View layout, AdAdapter adContainer);

    void onAdRemoved(View layout, AdAdapter adContainer);
}
