/*
 * One process-wide map from placement to its rewarded AdInfo, read and filled by AdManager. A
 * placement holds at most one ad, and a put replaces the previous one.
 */
package cache;

import java.util.HashMap;
import java.util.Map;

import reward.AdInfo;

/**
 * The full-screen ads, by placement.
 */
public class AdCacheManager {
    private static final AdCacheManager instance = new AdCacheManager();
    private final Map<String, AdInfo> ads = new HashMap<>();

    public static AdCacheManager getInstance() {
        return instance;
    }

    public AdInfo get(String placement) {
        return ads.get(placement);
    }

    public void put(String placement, AdInfo info) {
        ads.put(placement, info);
    }

    public void remove(String placement) {
        ads.remove(placement);
    }

    /**
     * Recycles each ad, dropping its listener and loaded flag, before clearing the map. remove, by
     * contrast, drops one ad without recycling it.
     */
    public void removeAll() {
        for (AdInfo info : ads.values()) {
            info.recycle();
        }
        ads.clear();
    }
}
