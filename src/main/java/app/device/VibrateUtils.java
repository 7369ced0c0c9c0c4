/*
 * Vibrates the device once for a given time at a strength given as a percent, or stops it. Both do
 * nothing when there is no vibrator service.
 */
package app.device;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

public class VibrateUtils {

    private static Vibrator vibrator(Context context) {
        return (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * @param percent strength, 1 to 100 of the vibrator's range
     */
    public static void vibrate(Context context, long millis, int percent) {
        Vibrator vibrator = vibrator(context);
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Maps the percent onto the amplitude range 1 to 255. With integer division 50 gives
            // 127, 0 or less gives 1, and anything above 100 gives 255.
            int amplitude = Math.max(1, Math.min(255, percent * 255 / 100));
            vibrator.vibrate(VibrationEffect.createOneShot(millis, amplitude));
        } else {
            // Before Android O there is no amplitude control, so the percent is ignored.
            vibrator.vibrate(millis);
        }
    }

    public static void cancel(Context context) {
        Vibrator vibrator = vibrator(context);
        if (vibrator != null) {
            vibrator.cancel();
        }
    }
}
