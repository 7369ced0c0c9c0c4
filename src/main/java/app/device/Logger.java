/*
 * Verbose logging gated by DEBUG, which is private and never assigned in this class, so it keeps
 * its default false and both methods drop every message.
 */
package app.device;

import android.util.Log;

import strings.StringDecoder;

public class Logger {
    private static boolean DEBUG;
    private static String TAG = StringDecoder.decode(new byte[]{}, "");

    public static void logVerbose(String msg) {
        if (DEBUG) {
            Log.v(TAG, msg);
        }
    }

    public static void logVerbose(String name, String msg) {
        if (DEBUG) {
            Log.v(name, msg);
        }
    }
}
