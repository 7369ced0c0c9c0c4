/*
 * Times named steps. logStart stamps elapsedRealtime under the step name, and logEnd removes the
 * stamp and logs the elapsed milliseconds under the activity's class name.
 */
package logging;

import android.app.Activity;
import android.os.SystemClock;

import common.Log2;

import java.util.HashMap;
import java.util.Map;

/**
 * 记录启动步骤的耗时
 */
public class ActivityLogger {
    private static final Map<String, Long> startTimes = new HashMap<>();

    public static void logStart(Activity activity, String step) {
        // A second start of the same step overwrites the first stamp.
        startTimes.put(step, SystemClock.elapsedRealtime());
    }

    public static void logEnd(Activity activity, String step) {
        Long start = startTimes.remove(step);
        // An end without a matching start, or a second end, logs nothing.
        if (start != null) {
            Log2.d(activity.getClass().getSimpleName(), step + " took " + (SystemClock.elapsedRealtime() - start) + " ms");
        }
    }
}
