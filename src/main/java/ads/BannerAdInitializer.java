package ads;

import android.content.Context;
import android.view.View;

import app.ads.tree.BannerViewFactory;

import strings.StringDecoder;

import com.free.tap.money.tree.AppConstants;
import com.free.tap.money.tree.AppConstants.ExtraParamsHolder;

import common.Log2;

import adview.AdAdapter;
import banner.BannerAdListener;
import banner.BannerAdModule;

import java.util.HashMap;
import java.util.Map;

public class BannerAdInitializer {
    public static final String placeholder = StringDecoder.decode(new byte[] {}, "");
    public static final Map<String, String> unitNameMap = new HashMap<String, String>();
    public static final Map<String, String> unitIdMap = new HashMap<String, String>();

    static {
        // putAll copies the entries once, so unitIdMap does not track later changes to
        // bannerUnitIds.
        unitIdMap.putAll(ExtraParamsHolder.bannerUnitIds);
    }

    public static void init(Context context) {
        BannerAdModule.setViewFactory(new BannerViewFactory());
        BannerAdModule.init(context, AppConstants.bannerAppId, AppConstants.bannerAppKey);
        // Each callback receives the banner view and its AdAdapter, but neither is used beyond the
        // call to Log2.v.
        BannerAdModule.setListener(new BannerAdListener() {
            @Override
            public void onAdLoaded(View layout, AdAdapter adContainer) {
                Log2.v(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""));
            }

            @Override
            public void onAdShown(View layout, AdAdapter adContainer) {
                Log2.v(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""));
            }

            @Override
            public void onAdFailed(View v, AdAdapter adContainer, Object code, String message) {
                Log2.v(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""));
            }

            @Override
            public void onAdClicked(View layout, AdAdapter adContainer) {
                Log2.v(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""));
            }

            @Override
            public void onAdClosed(View layout, AdAdapter adContainer) {
                Log2.v(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""));
            }

            @Override
            public void onAdRemoved(View layout, AdAdapter adContainer) {
                Log2.v(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""));
            }
        });
    }
}
