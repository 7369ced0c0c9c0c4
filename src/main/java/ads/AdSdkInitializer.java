package ads;

import android.app.Activity;
import android.content.Context;

import app.ads.tree.InterstitialViewFactory;

import strings.StringDecoder;

import com.free.tap.money.tree.AppConstants;
import com.free.tap.money.tree.AppConstants.ExtraParamsHolder;
import com.free.tap.money.tree.UnityPlayerActivity;

import common.Log2;

import interstitial.BaseInterstitialAd;
import interstitial.InterstitialAdListener;
import interstitial.InterstitialAdModule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdSdkInitializer {
    /**
     * defaultUnitId is both the first element of unitIds and the only unit that init(Activity)
     * registers.
     */
    public static String defaultUnitId = StringDecoder.decode(new byte[] {}, "");
    public static List<String> unitIds = new ArrayList<>();
    public static HashMap<String, String> pendingUnits = new HashMap<>();
    public static Map<String, String> extraParams = new HashMap<>();
    public static Map<String, String> customParams = new HashMap<>();

    static {
        unitIds.add(defaultUnitId);
        // putAll copies the entries of ExtraParamsHolder.interstitialParams once, at class load,
        // so customParams does not follow later changes to that source map.
        customParams.putAll(ExtraParamsHolder.interstitialParams);
    }

    public static void init(Context context) {
        InterstitialAdModule.init(context, AppConstants.interstitialAppKey);
        InterstitialAdModule.setViewFactory(new InterstitialViewFactory());
        // Every callback writes a verbose log. All but onAdLoadStarted also forward
        // adModule.getName() to Unity, so the receiving side tells ads apart by name rather than
        // by unit id.
        InterstitialAdModule.setListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(BaseInterstitialAd adModule) {
                Log2.v(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, "") + adModule.getName() + StringDecoder.decode(new byte[] {}, "") + adModule.getUnitId());

                UnityPlayerActivity.UnitySendMessage(StringDecoder.decode(new byte[] {}, ""), adModule.getName());
            }

            @Override
            public void onAdLoadStarted(BaseInterstitialAd adModule) {
                Log2.v(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""));
            }

            @Override
            public void onAdShown(BaseInterstitialAd adModule) {
                Log2.v(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""));
                UnityPlayerActivity.UnitySendMessage(StringDecoder.decode(new byte[] {}, ""), adModule.getName());
            }

            @Override
            public void onAdLoadFailed(BaseInterstitialAd adModule) {
                // The failure log joins the module's error code, message and detail into a single
                // line.
                Log2.v(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, "") + adModule.getErrorCode() + StringDecoder.decode(new byte[] {}, "") + adModule.getErrorMessage() + StringDecoder.decode(new byte[] {}, "") + adModule.getErrorDetail());

                UnityPlayerActivity.UnitySendMessage(StringDecoder.decode(new byte[] {}, ""), adModule.getName());
            }

            @Override
            public void onAdClicked(BaseInterstitialAd adModule) {
                Log2.v(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""));
                UnityPlayerActivity.UnitySendMessage(StringDecoder.decode(new byte[] {}, ""), adModule.getName());
            }

            @Override
            public void onAdClosed(BaseInterstitialAd adModule) {
                Log2.v(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""));
                UnityPlayerActivity.UnitySendMessage(StringDecoder.decode(new byte[] {}, ""), adModule.getName());
            }
        });
    }

    /**
     * clearAll runs before addUnit, so after this call defaultUnitId is the unit the module has
     * been given here, whatever was added before.
     */
    public static void init(Activity activity) {
        InterstitialAdModule.clearAll();
        InterstitialAdModule.addUnit(defaultUnitId);
    }
}
