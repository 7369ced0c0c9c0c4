// Stand-in for the ad network SDK's error type; the ad networks are not rebuilt here (see com.anythink).
package com.applovin.mediation;

public interface MaxError {
    int getCode();
}
