/*
 * Thin static wrappers over MobclickAgent that pass the event id, label, parameter map or numeric
 * value through unchanged, so callers such as the ad listener do not touch the analytics library
 * directly.
 */
package app.device;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class Analytics {

    public static void onEvent(Context context, String eventId, String label) {
        MobclickAgent.onEvent(context, eventId, label);
    }

    public static void onEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> eventParams) {
        MobclickAgent.onEvent(context, eventId, eventParams);
    }

    /**
     * The int is forwarded alongside the map as the event's numeric value.
     */
    public static void onEventValue(Context context, String eventId, Map<String, String> eventParams, int value) {
        MobclickAgent.onEventValue(context, eventId, eventParams, value);
    }
}
