/*
 * Holds process-wide static state: a set of decoded key names, the current activity and its class,
 * a message callback and one shared Gson instance. init must run with a non-null activity before
 * anything reads activity or activityClass, which stay null until then. setCallback replaces any
 * earlier callback.
 */
package app.json;

import android.app.Activity;

import callback.MessageCallback;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import strings.StringDecoder;

public class AppConfig {

    public static final String facebookUidKey = StringDecoder.decode(new byte[]{}, "");
    public static final String adwordsReferrerKey = StringDecoder.decode(new byte[]{}, "");
    public static final String launcherTypeKey = StringDecoder.decode(new byte[]{}, "");
    public static final String firebaseTokenKey = StringDecoder.decode(new byte[]{}, "");
    public static final String idfaKey = StringDecoder.decode(new byte[]{}, "");
    public static final String KEY_REPORT_ERROR = StringDecoder.decode(new byte[]{}, "");
    public static final String uid = StringDecoder.decode(new byte[]{}, "");

    /**
     * This static reference keeps the activity reachable until init is called again with a
     * different one.
     */
    public static Activity activity;
    public static Class activityClass = null;
    public static MessageCallback callback;
    public static Gson gson = new GsonBuilder().create();

    public static void init(Activity activity) {
        AppConfig.activity = activity;
        AppConfig.activityClass = activity.getClass();
    }

    public static void setCallback(MessageCallback callback) {
        AppConfig.callback = callback;
    }

}
