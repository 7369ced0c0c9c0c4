/*
 * Maps an interstitial request to its implementation: only InterstitialAdModule.TYPE creates an
 * InterstitialAdWrapper for the given context and id, and any other type returns null.
 */
package app.ads.tree;

import android.content.Context;

import app.ads.InterstitialAdWrapper;
import interstitial.BaseInterstitialAd;
import interstitial.InterstitialAdModule;
import interstitial.InterstitialFactory;

public class InterstitialViewFactory extends InterstitialFactory {

    /**
     * 创建  插屏广告
     *
     * @param context 上下文
     * @param type    广告类型
     * @param id      广告id
     */
    @Override
    public BaseInterstitialAd createAd(Context context, int type, String id) {
        if (type == InterstitialAdModule.TYPE)
            return new InterstitialAdWrapper(context, id);
        return null;
    }
}
