/*
 * Turns a JSON object of named entries into AdConfigStore.entries. parseAdConfig calls
 * AdConfigStore.recycle and then parseIntervals. parseIntervals builds one AdConfigEntry per
 * top-level key from up to three optional integer fields and stores it under that key.
 */
package ads;

import common.AdConfigStore;

import strings.StringDecoder;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class AdConfigParser {

    /**
     * Each top-level value must itself be a JSON object, or getJSONObject throws and parsing stops
     * at that key. Fields absent from an item keep whatever defaults AdConfigEntry gives them.
     */
    private static void parseIntervals(String jsonArrayString) throws JSONException {
        JSONObject root = new JSONObject(jsonArrayString);
        Iterator<String> keys = root.keys();

        while (keys.hasNext()) {
            String key = keys.next();
            AdConfigStore.AdConfigEntry interval = new AdConfigStore.AdConfigEntry();
            JSONObject item = root.getJSONObject(key);

            if(item.has(StringDecoder.decode(new byte[] {}, ""))) {
                interval.primaryLimit = item.getInt(StringDecoder.decode(new byte[] {}, ""));
            }
            if(item.has(StringDecoder.decode(new byte[] {}, ""))) {
                interval.secondaryLimit = item.getInt(StringDecoder.decode(new byte[] {}, ""));
            }
            if(item.has(StringDecoder.decode(new byte[] {}, ""))) {
                // configured in seconds, stored in milliseconds
                interval.intervalMillis = 1000 * item.getInt(StringDecoder.decode(new byte[] {}, ""));
            }

            AdConfigStore.entries.put(key, interval);
        }
    }

    public static void parseAdConfig(String jsonString) {
        AdConfigStore.recycle();
        try {
            // A malformed string is only logged. By then recycle has already run, and entries put
            // before the failure stay in the store.
            parseIntervals(jsonString);
        } catch (JSONException jsonerror) {
            jsonerror.printStackTrace();
        }
    }
}
