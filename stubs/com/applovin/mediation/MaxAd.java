// Stand-in for the ad network SDK's ad type; the ad networks are not rebuilt here (see com.anythink).
package com.applovin.mediation;

public interface MaxAd {
    String getAdUnitId();

    String getNetworkName();

    String getPlacement();
}
