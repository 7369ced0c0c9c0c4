package ads;

import android.app.Activity;

import adsdk.AdInfo;
import adsdk.AdListener;
import adsdk.AdManager;

import codec.StringDecoder;

import com.free.tap.money.tree.App;
import com.free.tap.money.tree.AppConstants;

import app.device.Analytics;

import logging.Log2;

import loader.AdLoader;

import java.util.HashMap;
import java.util.Map;

public class AdsInitializer {

    public static final Map<String, String> pendingCache = new HashMap<String, String>();
    public static final Map<String, String> extraParams = new HashMap<String, String>();
    public static String defaultTag = StringDecoder.decode(new byte[]{}, "");

    static {
        extraParams.putAll(AppConstants.ExtraParamsHolder.params);
    }

    public static void init(Activity activity) {
        AdManager.init(activity, AppConstants.appId);
        AdManager.setLoader(new AdLoader());
        AdManager.setListener(new AdListener() {

            @Override
            public void onAdLoaded(AdInfo ad) {
                Log2.logVerbose(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "")+ad.adType+StringDecoder.decode(new byte[]{}, "")+ad.getUnitId());
            }

            @Override
            public void onAdClosed(AdInfo ad) {
                Log2.logVerbose(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onAdFailed(AdInfo ad, int error, String message) {
                Log2.logVerbose(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onAdOpened(AdInfo ad) {
                Log2.logVerbose(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "")+ad.adType+StringDecoder.decode(new byte[]{}, "")+ad.getUnitId());
            }

            @Override
            public void onAdClicked(AdInfo ad) {
                Log2.logVerbose(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "")+ad.adType+StringDecoder.decode(new byte[]{}, "")+ad.getUnitId());
                Analytics.onEvent(App.instance, StringDecoder.decode(new byte[]{}, ""), ad.eventParams());
            }

            @Override
            public void onAdCompleted(AdInfo ad) {
                Log2.logVerbose(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "")+ad.adType+StringDecoder.decode(new byte[]{}, "")+ad.getUnitId());
            }

            @Override
            public void onAdRewarded(AdInfo ad) {
                Log2.logVerbose(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "")+ad.adType+StringDecoder.decode(new byte[]{}, "")+ad.getUnitId());
            }
        });
        AdManager.preload(StringDecoder.decode(new byte[]{}, ""));
    }

}
