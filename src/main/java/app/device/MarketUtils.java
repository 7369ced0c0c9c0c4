/*
 * Builds an intent whose URI is marketDetailsPrefix followed by a package-based path, optionally
 * only after confirming that a non-VPN network is connected. isNetworkAvailable returns early when
 * there is no connectivity service or active network, then scans all networks for a connected one.
 * buildMarketIntent uses that result as a gate, forms the path from a target package, a channel
 * taken from this app's package name and an optional invite code, and pins the intent to the
 * handler from marketPackageName when one is listed.
 */
package app.device;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import strings.StringDecoder;

import com.free.tap.money.tree.App;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

public class MarketUtils {
    private static String marketPackageName = StringDecoder.decode(new byte[]{}, "");
    public static String marketDetailsPrefix = StringDecoder.decode(new byte[]{}, "");
    private static final String marketSearchPrefix = StringDecoder.decode(new byte[]{}, "") ;

    protected static char hexDigits[] = {'0', '1', '2', '3', '4',
            '5', '6', '7', '8', '9',
            'a', 'b', 'c', 'd', 'e', 'f'
    };

    /**
     * Stays null if the decoded algorithm name is not supported, because the static block only
     * prints the exception.
     */
    protected static MessageDigest messageDigest = null;

    static {
        try {
            messageDigest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, ""));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static boolean isNetworkAvailable(Context context) {
        // The cast result is null-checked because getSystemService may return null for this
        // service.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, ""));
        if (cm == null) {
            return false;
        }

        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null) {
            return false;
        }

        //如果当前没有网络
        if (!info.isAvailable()) return false;
        // On API 21 and above each Network is inspected. VPN entries are skipped, so a VPN alone
        // never counts, and the first CONNECTED non-VPN network returns true. For example,
        // networks [VPN connected, Wi-Fi disconnected] give false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Network[] networks = cm.getAllNetworks();
            NetworkInfo networkInfo;
            for (Network network : networks) {
                networkInfo = cm.getNetworkInfo(network);
                if (networkInfo != null) {
                    if (networkInfo.getType() == ConnectivityManager.TYPE_VPN) {
                        continue;
                    }
                    NetworkInfo.State state = networkInfo.getState();
                    if (state.equals(NetworkInfo.State.CONNECTED)) {
                        return true;
                    }
                }
            }
        } else {
            // Older releases use the getAllNetworkInfo array, which may be null, and accept the
            // first connected entry of any type, VPN included.
            NetworkInfo[] networkInfos = cm.getAllNetworkInfo();
            if (networkInfos == null) {
                return false;
            }
            for (NetworkInfo networkInfo : networkInfos) {
                if (networkInfo.isConnected()) {
                    return true;
                }
            }
        }
        // Reached when the active network reports itself available but no scanned network is
        // connected.
        return false;
    }

    /**
     * An empty package name or the app's own one opens the app's own market page.
     */
    public static Intent buildMarketIntent(Context context, String packageName, boolean checkNetwork) {
        // With checkNetwork true and no usable network the caller receives null and must handle
        // it; with false the check is skipped entirely.
        if (checkNetwork && !isNetworkAvailable(context)) {
            return null;
        }

        String curPackage = context.getPackageName();
        // The channel drops the first four characters of this app's package name and turns dots
        // into underscores; for example, a.b.cde.fg gives cde_fg. Names of four characters or
        // fewer are used whole.
        String channel = (curPackage.length() > 4 ? curPackage.substring(4, curPackage.length()) : curPackage).replace('.', '_');
        String uri;
        // For another package, the path is the target package, a decoded separator and the
        // channel. When App.INVITE_CODE is non-empty, a second separator and that code are
        // appended.
        if (!TextUtils.isEmpty(packageName) && !TextUtils.equals(packageName, context.getPackageName())) {
            uri = packageName + StringDecoder.decode(new byte[]{}, "") + channel;
            String inviteCode = App.INVITE_CODE;
            if (!TextUtils.isEmpty(inviteCode)) {
                uri += StringDecoder.decode(new byte[]{}, "") + inviteCode;
            }
        } else {
            uri = context.getPackageName();
        }

        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, ""), Uri.parse(marketDetailsPrefix + uri));
        // FLAG_ACTIVITY_NEW_TASK lets the intent be started from a non-activity context such as
        // the application.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // queryIntentActivities lists every activity that can handle the intent. If one belongs to
        // marketPackageName the intent is bound to that component; otherwise it stays implicit and
        // the system chooses a handler.
        @SuppressWarnings("all") List<ResolveInfo> resolveInfoList = context.getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo ri : resolveInfoList) {
            if (TextUtils.equals(ri.activityInfo.applicationInfo.packageName, marketPackageName)) {
                // the activityInfo has provided the package name and activity name
                ActivityInfo activityInfo = ri.activityInfo;
                ComponentName component = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
                intent.setComponent(component);
                break;
            }
        }

        return intent;
    }

}
