package com.free.tap.money.tree;

import strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

/**
 * Ad account settings. The account's real keys and unit ids are not known here: these are
 * placeholders, to be replaced by the real ones.
 */
public class AppConstants {
    public static final String appId = "placeholder-app-id";
    public static final String bannerAppId = "placeholder-banner-app-id";
    public static final String bannerAppKey = "placeholder-banner-app-key";
    public static final String interstitialAppKey = "placeholder-interstitial-app-key";

    /**
     * Unit ids by placement name.
     */
    public static class ExtraParamsHolder {
        public static final Map<String, String> bannerUnitIds = new HashMap<>();
        public static final Map<String, String> interstitialParams = new HashMap<>();
        public static final Map<String, String> params = new HashMap<>();

        static {
            bannerUnitIds.put(StringDecoder.decode(new byte[]{}, ""), "placeholder-banner-unit");
            interstitialParams.put(StringDecoder.decode(new byte[]{}, ""), "placeholder-interstitial-unit");
            params.put(StringDecoder.decode(new byte[]{}, ""), "placeholder-rewarded-unit");
        }
    }
}
