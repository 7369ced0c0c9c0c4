/*
 * Static helpers that act on the current activity held in AppConfig.activity, which many of these
 * methods read and which must be set before they are called. They show toasts, open store pages,
 * URLs, other apps and email, share text, and read device facts such as an identifier, root, VPN
 * and proxy status, the signing-certificate hash, locale and model. updateApp and share parse
 * their JSON on the calling thread, then post to the UI thread with runOnUiThread before starting
 * activities. The identifier methods poll with 100 ms sleeps, so one call can hold its thread for
 * several seconds.
 */
package com.free.tap.money.tree;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import com.adjust.sdk.Adjust;
import com.google.gson.Gson;
import com.ut.device.UTDevice;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import org.json.JSONObject;

import app.device.DeviceUtils;
import app.device.MarketUtils;
import app.device.RootUtils;
import app.json.AppConfig;
import app.update.PairInfo;
import app.update.UpdateInfo;
import strings.StringDecoder;

public class AppUtils {

  private static String TAG = StringDecoder.decode(new byte[]{}, "");

  /**
   * Posting through runOnUiThread lets this be called from any thread; the toast appears after the
   * post runs, not before this method returns.
   */
  public static void showToast(String message) {
    AppConfig.activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        Toast.makeText(AppConfig.activity, message, Toast.LENGTH_SHORT).show();
      }
    });
  }

  /**
   * Parsing happens before the post, so bad JSON throws on the caller's thread, while any
   * exception inside the posted runnable is swallowed by its empty catch. The fileName field is
   * used as a package name: if it equals this app's package, the store page or the given URL
   * opens; otherwise the installed app is launched, or, if it is not installed, the same
   * store-or-URL choice is made.
   */
  public static void updateApp(String updateJson) {
    UpdateInfo updateInfo = AppConfig.gson.fromJson(updateJson, UpdateInfo.class);
    AppConfig.activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {

        try {
          // Target is this app itself
          if (TextUtils.equals(updateInfo.getFileName(), AppConfig.activity.getPackageName())) {
            // A null or empty URL means going through MarketUtils; if buildMarketIntent returns
            // null, nothing is opened.
            if (TextUtils.isEmpty(updateInfo.getUrl())) {
              Intent intent = MarketUtils.buildMarketIntent(AppConfig.activity, updateInfo.getFileName(), false);
              if (intent != null) {
                AppConfig.activity.startActivity(intent);
              }
            } else {
              // With a URL, an intent using the action from StringDecoder and the URL as its data
              // is started.
              Intent intent = new Intent(StringDecoder.decode(new byte[]{}, ""));
              intent.setData(Uri.parse(updateInfo.getUrl()));
              AppConfig.activity.startActivity(intent);
            }
          } else {
            // Jump to others
            Intent launchIntent = AppConfig.activity.getPackageManager().getLaunchIntentForPackage(updateInfo.getFileName());
            // getLaunchIntentForPackage returns null when the package is not installed or has no
            // launchable activity, which is what routes to the store-or-URL branch.
            if (launchIntent == null) {
              // Not installed: open the market or the given URL
              if (TextUtils.isEmpty(updateInfo.getUrl())) {
                Intent intent = MarketUtils.buildMarketIntent(AppConfig.activity, updateInfo.getFileName(), false);
                if (intent != null) {
                  AppConfig.activity.startActivity(intent);
                }
              } else {

                Intent intent = new Intent(StringDecoder.decode(new byte[]{}, ""));
                intent.setData(Uri.parse(updateInfo.getUrl()));
                AppConfig.activity.startActivity(intent);
              }
            } else {
              // Jump to other apps
              AppConfig.activity.startActivity(launchIntent);
            }
          }
        } catch (Exception ex) {
        }
      }
    });
  }

  public static boolean isRoot() {
    return RootUtils.isRooted();
  }

  public static boolean isVPN() {
    return DeviceUtils.isVPN();
  }

  public static boolean isProxy() {
    return DeviceUtils.isProxy();
  }

  /**
   * Returns the first non-empty value from three sources, in order: the Adjust ID (up to about 3 s
   * of polling), then the stored ID (another 3 s or so), then the Settings.Secure value. In the
   * worst case the caller waits about 6 s before reaching the last source, which always returns a
   * value or its fallback.
   */
  public static String getDeviceId() {
    // Prefer the Adjust ID, retrying briefly.
    String adjustId = getAdjustIdWithRetry();
    if (!TextUtils.isEmpty(adjustId)) {
      return adjustId;
    }

    // Then wait briefly for a stored ID
    String stored = waitForStoredId();
    if (!TextUtils.isEmpty(stored)) {
      return stored;
    }

    // Finally, fall back to the secure settings value
    return readSecureSetting();
  }

  /**
   * Thirty checks with a 100 ms sleep after each failed one give about 3 s in total. On
   * interruption, one final read is returned as is and may be empty; if every check is empty, the
   * result is an empty string, never null.
   */
  public static String waitForStoredId() {
    for (int i = 0; i < 30; i++) {
      try {
        String stored = getStoredId();
        if (!TextUtils.isEmpty(stored)) return stored;
        Thread.sleep(100);
      } catch (InterruptedException e) {
        e.printStackTrace();
        return getStoredId();
      }
    }
    return "";
  }

  /**
   * Builds a two-key JSON object from the Adjust ID and the secure-settings value, with key names
   * from StringDecoder. It can block for up to about 3 s inside getAdjustIdWithRetry and returns
   * null if any step throws.
   */
  public static String buildDeviceInfoJson() {
    try {
      String adjustId = getAdjustIdWithRetry();
      String secureId = getSecureId();
      JSONObject json = new JSONObject();
      json.put(StringDecoder.decode(new byte[]{}, ""), adjustId);
      json.put(StringDecoder.decode(new byte[]{}, ""), secureId);
      return json.toString();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  /** Return Adjust ID; retry briefly if not yet available. */
  public static String getAdjustIdWithRetry() {
    // Thirty polls spaced 100 ms apart give the Adjust SDK about 3 s to produce an ID. Returning
    // an empty string rather than null on exhaustion lets getDeviceId's isEmpty check move on to
    // the next source.
    for (int i = 0; i < 30; i++) {
      try {
        String id = Adjust.getAdid();
        if (!TextUtils.isEmpty(id)) return id;
        Thread.sleep(100);
      } catch (InterruptedException e) {
        e.printStackTrace();
        return Adjust.getAdid();
      }
    }
    return "";
  }

  /** Same as the secure settings value. */
  public static String getSecureId() {
    return readSecureSetting();
  }

  /** Reads a value from Settings.Secure, with a fallback. */
  public static String readSecureSetting() {
    // A thrown exception, a null value and an empty value all yield the same fallback string from
    // StringDecoder, so callers do not receive the raw empty setting.
    try {
      String v = Settings.Secure.getString(
        AppConfig.activity.getContentResolver(),
        StringDecoder.decode(new byte[]{}, "")
      );
      return TextUtils.isEmpty(v) ? StringDecoder.decode(new byte[]{}, "") : v;
    } catch (Exception e) {
      return StringDecoder.decode(new byte[]{}, "");
    }
  }

  /**
   * Reads through DeviceUtils.getByKey with App.instance, not the activity, as its context, and
   * passes an empty string as the default so a missing key reads as empty.
   */
  private static String getStoredId() {
    return DeviceUtils.getByKey(
      App.instance,
      StringDecoder.decode(new byte[]{}, ""),
     ""
    );
  }


  public static String getUtdid() {
    return UTDevice.getUtdid(AppConfig.activity);
  }

  /**
   * Takes this package's first signing certificate, parses it as an X509Certificate, hashes its
   * encoded bytes with the digest named by StringDecoder, and returns the hash as Base64 without
   * line breaks (NO_WRAP). Returns an empty string when AppConfig.activity is null, and null when
   * the digest lookup or certificate encoding throws.
   */
  public static String getSignatureHash() {
    Context context = AppConfig.activity;
    if (context == null) return "";
    PackageManager pm = context.getPackageManager();
    String packageName = context.getPackageName();

    // First signing certificate
    PackageInfo packageInfo = null;
    try {
      packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    // Only the first entry of signatures is hashed; any further signers are not included in the
    // result.
    byte[] rawCert = packageInfo.signatures[0].toByteArray();
    ByteArrayInputStream certStream = new ByteArrayInputStream(rawCert);

    CertificateFactory cf = null;
    try {
      cf = CertificateFactory.getInstance(StringDecoder.decode(new byte[]{}, ""));
    } catch (CertificateException e) {
      e.printStackTrace();
    }
    X509Certificate x509 = null;
    try {
      x509 = (X509Certificate) cf.generateCertificate(certStream);
    } catch (CertificateException e) {
      e.printStackTrace();
    }

    String hashBase64 = null;
    try {
      MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, ""));
      byte[] fingerprint = digest.digest(x509.getEncoded());
      hashBase64 = android.util.Base64.encodeToString(
        fingerprint, android.util.Base64.NO_WRAP
      );
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    } catch (CertificateEncodingException e) {
      e.printStackTrace();
    }
    return hashBase64;
  }

  public static String getVersion(){
    return StringDecoder.decode(new byte[]{}, "");
  }

  public static int getSdkVersion(){
    return Build.VERSION.SDK_INT;
  }

  public static String getLocaleString(){
    return AppConfig.activity.getResources().getConfiguration().locale.toString();
  }

  public static String getManufacturer(){
    return DeviceUtils.removeNonAscii(Build.MANUFACTURER);
  }

  public static String getModel() {
    return DeviceUtils.removeNonAscii(Build.MODEL);
  }

  public static String getNetworkType() {
    return DeviceUtils.getNetString(AppConfig.activity);
  }
  /**
   * Because isRelease returns true, this returns false without reaching isDebugBuild.
   */
  public static boolean isDebug() {
    if (isRelease()) return false;
    if (isDebugBuild()) return true;
    return false;
  }

  public static boolean isDebugBuild() {
    return TextUtils.equals(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
  }
  public static boolean isRelease() {
    return true;
  }

  /**
   * Parses shareJson into PairInfo on the caller's thread. On the UI thread it first calls
   * ShareHelper.share with a StringDecoder string and pair.key, and only if that returns false
   * does it copy pair.value to the clipboard and then share pair.value with a null second
   * argument.
   */
  public static void share(String shareJson) {
    PairInfo pair = new Gson().fromJson(shareJson, PairInfo.class);
    AppConfig.activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (ShareHelper.share(AppConfig.activity, StringDecoder.decode(new byte[]{}, ""), pair.key)) return;
        ShareHelper.copyToClipboard(AppConfig.activity, pair.value, StringDecoder.decode(new byte[]{}, ""));
        ShareHelper.share(AppConfig.activity, null, pair.value);
      }
    });
  }

  /**
   * If MarketUtils returns null, it falls back to an intent whose action and URI prefix come from
   * StringDecoder, with packageName appended to the prefix. Exceptions from starting either intent
   * are swallowed.
   */
  public static void openMarketPage(String packageName) {
    try {
      Intent intent = MarketUtils.buildMarketIntent(AppConfig.activity, packageName, false);
      if (intent != null) {
        AppConfig.activity.startActivity(intent);
      } else {
        intent = new Intent(StringDecoder.decode(new byte[]{}, ""));
        intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, "") + packageName));
        AppConfig.activity.startActivity(intent);
      }
    } catch (Exception ex) {
    }
  }

  /**
   * The subject is the app name plus versionName. The body is text followed by labelled lines for
   * the description (only when non-empty), invite code, device maker and model, OS release,
   * package, version and locale. The recipient, subject and body are joined into one URI for an
   * intent, and the chooser title and fallback toast come from StringDecoder.
   */
  public static void sendFeedbackEmail(Context context, String email, int subjectRes, String text, String inviteCode, String description) {

    // Stays empty if the package lookup fails, so the subject becomes the app name followed by a
    // single space.
    String appVersion = "";
    try {
      PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
      appVersion = pi.versionName;
    } catch (PackageManager.NameNotFoundException ignored) {
    }

    String appTitle = context.getString(R.string.app_name);
    String emailSubject = appTitle + " " + appVersion;

    String supportEmailBody = text + "\n\n";

    if (!TextUtils.isEmpty(description)) {
      supportEmailBody += StringDecoder.decode(new byte[]{}, "") +  description + "";
    }

    supportEmailBody += StringDecoder.decode(new byte[]{}, "") + inviteCode +  "";
    supportEmailBody += StringDecoder.decode(new byte[]{}, "") + Build.MANUFACTURER + " " + Build.MODEL;
    supportEmailBody += StringDecoder.decode(new byte[]{}, "") +  Build.VERSION.RELEASE;
    supportEmailBody += StringDecoder.decode(new byte[]{}, "") +  context.getPackageName();
    supportEmailBody += StringDecoder.decode(new byte[]{}, "") +  appVersion;
    supportEmailBody += StringDecoder.decode(new byte[]{}, "") +  context.getResources().getConfiguration().locale.toString();
    supportEmailBody += "\n\n";

    // Each part goes through Uri.encode, so spaces, newlines and reserved characters in the
    // address, subject or body cannot break the URI structure.
    String uriText =
      StringDecoder.decode(new byte[]{}, "") +
        Uri.encode(email) +
        StringDecoder.decode(new byte[]{}, "") + Uri.encode(emailSubject) +
        StringDecoder.decode(new byte[]{}, "") + Uri.encode(supportEmailBody);
    Intent sendEmail = new Intent(StringDecoder.decode(new byte[]{}, ""));
    sendEmail.setData(Uri.parse(uriText));

    // Checking resolveActivity first means that, when no app can handle the intent, the user sees
    // a toast instead of startActivity throwing ActivityNotFoundException.
    if (sendEmail.resolveActivity(context.getPackageManager()) != null) {
      context.startActivity(Intent.createChooser(sendEmail, StringDecoder.decode(new byte[]{}, "")));
    } else {
      Toast.makeText(context, StringDecoder.decode(new byte[]{}, ""), Toast.LENGTH_SHORT).show();
    }
  }

  public static void copyToClipboard(String text, String hint) {
    ShareHelper.copyToClipboard(AppConfig.activity, text, hint);
  }

  /**
   * Unlike the other openers, this runs on the caller's thread with no catch, so a missing handler
   * reaches the caller as an exception.
   */
  public static void openUrl(String url) {
    Intent intent = new Intent(StringDecoder.decode(new byte[]{}, ""), Uri.parse(url));
    AppConfig.activity.startActivity(intent);
  }

  public static Boolean isAppInstalled(String packageName) {
    return DeviceUtils.checkAppInstalled(AppConfig.activity, packageName);
  }
  public static void openApp(final String packageName) {
    AppConfig.activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        DeviceUtils.openApp(AppConfig.activity, packageName);
      }
    });
  }

  /**
   * These three return fixed values: an empty OS version and channel, and version code 22,
   * regardless of the installed package.
   */
  public static String getOsVersion() { return ""; }

  public static int getVersionCode() { return 22; }

  public static String getChannel() { return ""; }
}
