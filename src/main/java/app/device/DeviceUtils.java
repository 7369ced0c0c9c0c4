/*
 * Static device helpers: typed reads and committed writes of the default shared preferences,
 * checks for an up VPN-style interface or a system HTTP proxy, the active network's type, a filter
 * that keeps printable ASCII, and a check and launch of other installed apps. The helpers keep no
 * state of their own. Each call looks up the preferences, connectivity service or package manager
 * through the context it is given.
 */
package app.device;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.net.NetworkInterface;
import java.util.Collections;

public class DeviceUtils {

    private static SharedPreferences preferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * The stored value, or the default when there is none or it was stored as another type.
     */
    @SuppressWarnings("unchecked")
    private static <T> T read(Context context, String key, T defValue) {
        // getAll returns stored values boxed, so a stored int comes back as Integer and matches
        // the Integer boxed from defValue. A String stored under a key read as int fails the class
        // test, and the default is returned instead of a ClassCastException. defValue must not be
        // null, because its class is read.
        Object value = preferences(context).getAll().get(key);
        return value != null && value.getClass() == defValue.getClass() ? (T) value : defValue;
    }

    public static String getByKey(Context context, String key, String defValue) {
        return read(context, key, defValue);
    }

    public static boolean getByKey(Context context, String key, boolean defValue) {
        return read(context, key, defValue);
    }

    public static int getByKey(Context context, String key, int defValue) {
        return read(context, key, defValue);
    }

    public static void putAndCommitKey(Context context, String key, String value) {
        // commit writes synchronously before returning; its boolean result is ignored.
        preferences(context).edit().putString(key, value).commit();
    }

    public static void putAndCommitKey(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).commit();
    }

    public static void putAndCommitKey(Context context, String key, int value) {
        preferences(context).edit().putInt(key, value).commit();
    }

    /**
     * A VPN shows as a tunnel or point-to-point interface that is up.
     */
    public static boolean isVPN() {
        try {
            // Any exception during the scan, such as a SocketException from listing interfaces,
            // ends it through the catch below, and the result is false.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                String name = networkInterface.getName();
                // Example: an up interface named tun0 counts, while a ppp0 that is down does not.
                if (networkInterface.isUp() && (name.startsWith("tun") || name.startsWith("ppp") || name.startsWith("pptp"))) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isProxy() {
        String host = System.getProperty("http.proxyHost");
        String port = System.getProperty("http.proxyPort");
        // Both system properties must be non-empty, so a host set without a port reads as no
        // proxy.
        return !TextUtils.isEmpty(host) && !TextUtils.isEmpty(port);
    }

    public static String removeNonAscii(String text) {
        // Keeps only characters from space through tilde. "Café 1" becomes "Caf 1", and null gives
        // an empty result.
        return text == null ? "" : text.replaceAll("[^\\x20-\\x7E]", "");
    }

    /**
     * The type of the active network, named as NetworkInfo.getTypeName() names it, or "" without one.
     */
    public static String getNetString(Context context) {
        // A missing ConnectivityManager, no active network, or a network that is not connected all
        // give an empty string.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "";
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return "WIFI";
            case ConnectivityManager.TYPE_MOBILE:
                return "MOBILE";
            default:
                // Other network types, such as Ethernet, return the platform's own type name.
                return info.getTypeName();
        }
    }

    public static Boolean checkAppInstalled(Context context, String packageName) {
        try {
            // Flag 0 asks for no extra details, because finding the package at all is the test;
            // NameNotFoundException means the app is not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openApp(Context context, String packageName) {
        // getLaunchIntentForPackage gives null for an app that is not installed or has no launcher
        // activity, and then nothing happens.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            // NEW_TASK lets the start work from a non-activity context, such as the application.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
