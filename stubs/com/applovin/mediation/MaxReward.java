// Stand-in for the ad network SDK's reward type; the ad networks are not rebuilt here (see com.anythink).
package com.applovin.mediation;

public interface MaxReward {
}
