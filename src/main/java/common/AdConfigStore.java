package common;

import java.util.HashMap;
import java.util.Map;

/**
 * The limits the game set for each ad id.
 */
public class AdConfigStore {
    public static final Map<String, AdConfigEntry> entries = new HashMap<>();

    public static class AdConfigEntry {
        /** Most shows of the ad, 0 for no limit. */
        public int primaryLimit;
        /** Most clicks on the ad, 0 for no limit. */
        public int secondaryLimit;
        /** Least time between two shows of the ad. */
        public long intervalMillis;
    }

    public static void recycle() {
        entries.clear();
    }
}
