// Stand-in for the analytics service's client; the service is not reachable here. It logs each
// event with its data and keeps it, so that a run and a test can see what was reported.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    public static final List<String> reported = new ArrayList<>();

    private static void report(String event) {
        reported.add(event);
        Log.i("MobclickAgent", event);
    }

    public static void onEvent(Context context, String eventId) {
        report("onEvent [" + eventId + "]");
    }

    public static void onEvent(Context context, String eventId, String label) {
        report("onEvent [" + eventId + "] label [" + label + "]");
    }

    public static void onEvent(Context context, String eventId, Map<String, String> params) {
        report("onEvent [" + eventId + "] " + params);
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> params, int value) {
        report("onEventValue [" + eventId + "] " + params + " value " + value);
    }

    public static void onResume(Context context) {
        report("onResume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        report("onPause " + context.getClass().getSimpleName());
    }

    public static void onProfileSignIn(String userId) {
        report("onProfileSignIn [" + userId + "]");
    }

    public static void reportError(Context context, String error) {
        report("reportError [" + error + "]");
    }
}
