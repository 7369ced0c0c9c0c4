/*
 * Static helpers that copy text to the clipboard and open a share chooser, either generic or aimed
 * at one installed package. Every action name, extra key, MIME type and the preferred package come
 * from StringDecoder at class load. After share starts the chooser, a 3.5-second timer on a shared
 * Handler sets delayPassed, which callers read through isDelayPassed. recycle and scheduleDelay
 * cancel the pending timer, so at most one is queued at a time.
 */
package com.free.tap.money.tree;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import strings.StringDecoder;

import java.util.List;

public class ShareHelper {
    /**
     * createIntentForPackage compares the target package with this value to decide whether to
     * build a fresh intent.
     */
    public static String preferredPackage = StringDecoder.decode(new byte[]{}, "");
    public static final String emptyValue = StringDecoder.decode(new byte[]{}, "");
    /**
     * Primary MIME type, used for generic shares and for every intent that createIntentForPackage
     * returns.
     */
    private static String mimeType = StringDecoder.decode(new byte[]{}, "");
    /**
     * Used only to query which activities accept it, so packages that handle just this type can
     * still be found.
     */
    private static String fallbackMimeType = StringDecoder.decode(new byte[]{}, "");
    /**
     * Cleared whenever a share starts or recycle runs, and set again only by the timer's runnable.
     */
    private static boolean delayPassed = false;
    private static Runnable runnable;
    /**
     * Created with no Looper argument, so it posts to the Looper of the thread that first loads
     * this class.
     */
    private static final Handler HANDLER = new Handler();


    public static void copyToClipboard(Context context, String text, String hint) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(StringDecoder.decode(new byte[]{}, ""));
        ClipData clipData = ClipData.newPlainText(StringDecoder.decode(new byte[]{}, ""), text);
        // If the service lookup returns null, nothing is copied and no toast appears; the toast
        // also needs a non-empty hint.
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(clipData);
            if (!TextUtils.isEmpty(hint)) {
                Toast.makeText(context, hint, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static boolean share(Activity context, String packageName, String text) {
        if (context == null) {
            return false;
        }
        Intent intent;
        // With a package name, the share fails and returns false when no activity from that
        // package accepts either MIME type.
        if (packageName != null) {
            intent = createIntentForPackage(context, packageName);
        } else {
            intent = createShareIntent(context, mimeType);
        }
        if (intent == null) {
            return false;
        }
        intent.putExtra(StringDecoder.decode(new byte[]{}, ""), text);
        Intent chooser = Intent.createChooser(intent, context.getText(R.string.app_name));
        // Request code 10 is what the activity's onActivityResult receives when the chooser
        // returns.
        context.startActivityForResult(chooser, 10);
        // Clears the flag and starts a fresh 3.5-second countdown.
        restartDelay(context);
        return true;
    }

    private static void restartDelay(Activity context) {
        delayPassed = false;
        scheduleDelay();
    }

    private static Intent createShareIntent(Context context, String type) {
        Intent shareIntent = new Intent(StringDecoder.decode(new byte[]{}, ""));
        shareIntent.setType(type);
        shareIntent.putExtra(StringDecoder.decode(new byte[]{}, ""), context.getString(R.string.app_name));
        // Both decoded extras get the app name.
        shareIntent.putExtra(StringDecoder.decode(new byte[]{}, ""), context.getString(R.string.app_name));

        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return shareIntent;
    }

    public static Intent createIntentForPackage(Context context, String targetPackage) {
        Intent intent = createShareIntent(context, mimeType);
        List<ResolveInfo> resInfo = context.getPackageManager().queryIntentActivities(intent, 0);
        Intent fallbackIntent = createShareIntent(context, fallbackMimeType);
        List<ResolveInfo> fallbackInfo = context.getPackageManager().queryIntentActivities(fallbackIntent, 0);
        // The primary-type matches are appended after the fallback ones, so fallback matches are
        // checked first and the first activity whose package matches wins.
        fallbackInfo.addAll(resInfo);
        for (ResolveInfo resolveInfo : fallbackInfo) {
            ActivityInfo activityInfo = resolveInfo.activityInfo;
            if (TextUtils.equals(targetPackage, activityInfo.packageName)) {
                Intent targetedShareIntent;
                // Even when the match came from the fallback query, the returned intent carries
                // the primary MIME type, and its component is set to the matched activity.
                if (TextUtils.equals(targetPackage, preferredPackage)) {
                    targetedShareIntent = createShareIntent(context, mimeType);
                } else {
                    targetedShareIntent = new Intent(intent);
                }
                targetedShareIntent.setComponent(new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name));
                return targetedShareIntent;
            }
        }
        return null;
    }

    public static boolean isDelayPassed() {
        return delayPassed;
    }

    /**
     * Calling this again before 3500 ms have passed cancels the earlier runnable, so the countdown
     * restarts from zero.
     */
    public static void scheduleDelay() {
        recycle();
        runnable = new Runnable() {
            @Override
            public void run() {
                delayPassed = true;
            }
        };
        HANDLER.postDelayed(runnable, 3500);
    }

    /**
     * Also resets delayPassed, so isDelayPassed returns false until a new timer fires.
     */
    public static void recycle() {
        delayPassed = false;
        if (runnable != null) {
            HANDLER.removeCallbacks(runnable);
            runnable = null;
        }
    }
}
