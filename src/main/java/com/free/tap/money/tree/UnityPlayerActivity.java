/*
 * Hosts the Unity game as a full-screen activity and forwards lifecycle, input, memory, focus and
 * configuration events to the UnityPlayer. It also sends lifecycle names back into the game as
 * messages. onCreate records first-launch analytics, loads config, creates the player, starts the
 * ad SDKs and billing, and shows a loading overlay that is removed by a 10-second timer or by
 * tree_hideSplashPage. The public tree_* methods expose device info, analytics, ads, billing,
 * sharing, vibration and string encryption; those that touch views or ad modules post their work
 * to the UI thread. Every outgoing message goes through the static UnitySendMessage, which drops
 * messages until tree_hideSplashPage sets directorInitSuccess.
 */
package com.free.tap.money.tree;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import app.ads.tree.TreeAdView;
import app.ads.tree.UnityAdController;

import ads.AdConfigParser;
import ads.AdSdkInitializer;
import ads.AdsInitializer;
import ads.BannerAdInitializer;

import cache.AdCacheManager;
import callback.MessageCallback;
import app.json.AppConfig;
import crypto.CryptoHelper;
import strings.StringDecoder;
import app.device.Analytics;
import app.device.DeviceUtils;
import app.device.MarketUtils;
import app.device.VibrateUtils;
import interstitial.InterstitialAdModule;
import logging.ActivityLogger;
import app.update.ResourceList;

import com.adjust.sdk.Adjust;
import com.appsflyer.MediationSdk;
import com.appsflyer.billing.BillingConstants;
import com.appsflyer.billing.BillingListener;
import com.appsflyer.billing.BillingSdk;
import com.umeng.analytics.MobclickAgent;
import com.unity3d.player.UnityPlayer;

import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * Also acts as the BillingSdk listener: the billing callbacks at the end turn purchase events into
 * game messages.
 */
public class UnityPlayerActivity extends Activity implements BillingListener {

    /**
     * Decoded once, when the instance is constructed, and used as the log tag by most log calls
     * here.
     */
    private String TAG = StringDecoder.decode(new byte[]{}, "");
    protected UnityPlayer mUnityPlayer;

    /**
     * Null while no banner exists; created and destroyed only on the UI thread by
     * tree_showBannerAdView, tree_hideBannerAdView and resetAdConfig.
     */
    private TreeAdView bannerAdModule;
    /**
     * Created in initAd during onCreate and replaced in resetAdConfig; tree_showVideoAd and
     * tree_preLoadVideoAd use it without a null check.
     */
    private UnityAdController videoAdModule;
    /**
     * Records that a banner was requested, so resetAdConfig can recreate it; resetAdConfig leaves
     * it set while it destroys the banner.
     */
    private boolean isShowingBanner = false;
    /**
     * Static, so it outlives this activity instance for as long as the process runs; once true it
     * is never reset here.
     */
    public static boolean directorInitSuccess = false;   // 是否游戏图初始化成功

    public NetworkChangedReceiver networkChangedReceiver;

    /**
     * The video controller is built last, so AdsInitializer.defaultTag is read only after
     * AdsInitializer.init has run.
     */
    private void initAd() {
        MediationSdk.initSdk(this);
        BannerAdInitializer.init(this);
        AdsInitializer.init(this);
        AdSdkInitializer.init(this);
        videoAdModule = new UnityAdController(this, AdsInitializer.defaultTag);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // Launch analytics run before AppConfig.init, so the first-launch check does not depend on
        // loaded config.
        calculateLauncherPage();
        ActivityLogger.logStart(this, StringDecoder.decode(new byte[]{}, ""));
        AppConfig.init(UnityPlayerActivity.this);

        initAccountCheck();

        // 接收指定消息
        receiverPushMessage(getIntent());

        // 初始化网络
        initNetWork();
        // The player becomes the whole content view and takes focus, so the key and touch
        // overrides below receive input for it.
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        // Restores the user id saved by tree_sendUID in an earlier session, defaulting to an empty
        // value on first run.
        App.UID = DeviceUtils.getByKey(UnityPlayerActivity.this, StringDecoder.decode(new byte[]{}, ""), "");

        initAd();
        // The overlay covers the player while the game loads; the delayed task is a fallback that
        // removes it after 10 seconds if tree_hideSplashPage has not already done so.
        LoadingOverlay.getInstance().show(this, mUnityPlayer);
        mUnityPlayer.postDelayed(new Runnable() {
            @Override
            public void run() {
                LoadingOverlay.getInstance().dismiss();
            }
        }, 10000);

        statisticsOsArch();
        // Registers this activity as the billing listener; BillingSdk.onDestroyed in onDestroy is
        // the matching teardown.
        BillingSdk.init(this, this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Replacing the stored intent makes later getIntent calls return this newest launch intent
        // rather than the one from onCreate.
        setIntent(intent);
        receiverPushMessage(intent);
    }

    /**
     * Sends one analytics event whose value is an architecture key followed by the device model,
     * if the model is known.
     */
    private void statisticsOsArch() {
        String key = StringDecoder.decode(new byte[]{}, "");
        try {
            // Build.SUPPORTED_64_BIT_ABIS only exists from API 21, so older devices keep the first
            // key.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (Build.SUPPORTED_64_BIT_ABIS.length > 0) {
                    key = StringDecoder.decode(new byte[]{}, "");
                }
            }
        } catch (Exception e) {
            // Any failure while reading the ABI list falls back to a third key instead of aborting
            // the event.
            key = StringDecoder.decode(new byte[]{}, "");
        }

        String value = key;
        if (!TextUtils.isEmpty(Build.MODEL)) {
            value = key + "" + Build.MODEL;
        }
        Analytics.onEvent(UnityPlayerActivity.this, StringDecoder.decode(new byte[]{}, ""), value);
    }

    /**
     * 接收推送消息
     */
    private void receiverPushMessage(Intent intent) {
        // Handles the intent from both onCreate and onNewIntent; when the extra is absent the
        // intent is ignored.
        String key = intent.getStringExtra(StringDecoder.decode(new byte[]{}, ""));
        if (!(key == null)) {
            Log.d(TAG, StringDecoder.decode(new byte[]{}, "") + key);
        }
    }

    private void initNetWork() {
        // 注册网络监听
        networkChangedReceiver = new NetworkChangedReceiver(this);

        // Config data pushed by AppConfig is forwarded to the game unchanged; it goes through the
        // gated UnitySendMessage, so data arriving before the splash is hidden is dropped.
        AppConfig.setCallback(new MessageCallback() {
            @Override
            public void onData(String jsonData) {
                UnityPlayerActivity.UnitySendMessage(StringDecoder.decode(new byte[]{}, ""), jsonData);
            }
        });
    }


    @Override
    protected void onDestroy() {
        // The lifecycle message is sent before quit, while the player still exists.
        unityOnLifecycle(StringDecoder.decode(new byte[]{}, ""));
        mUnityPlayer.quit();
        super.onDestroy();
        // The receiver built in initNetWork is unregistered only when it exists.
        if (networkChangedReceiver != null) {
            unregisterReceiver(networkChangedReceiver);
        }
        BillingSdk.onDestroyed(this);
    }

    // 准备暂停
    @Override
    protected void onPause() {
        super.onPause();

        // The pause message goes out before the player pauses, so the game can react while it
        // still runs.
        unityOnLifecycle(StringDecoder.decode(new byte[]{}, ""));
        mUnityPlayer.pause();

        Adjust.onPause();
        MobclickAgent.onPause(this);

    }

    // 重新启动
    @Override
    protected void onResume() {
        super.onResume();

        Adjust.onResume();
        // The player resumes before the resume message is sent, so the game is running when the
        // message arrives.
        mUnityPlayer.resume();

        unityOnLifecycle(StringDecoder.decode(new byte[]{}, ""));
        MobclickAgent.onResume(this);
        calculateOnResume();

        // When the share delay has passed, the game receives the check result as a string
        // ("true"), and recycle resets the helper so the message is sent only once.
        if (ShareHelper.isDelayPassed()) {
            UnitySendMessage(StringDecoder.decode(new byte[]{}, ""), String.valueOf(ShareHelper.isDelayPassed()));
            ShareHelper.recycle();
        }

        BillingSdk.onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The player is started after the message is queued; as with every lifecycle message, it
        // is dropped while directorInitSuccess is false.
        unityOnLifecycle(StringDecoder.decode(new byte[]{}, ""));
        mUnityPlayer.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        unityOnLifecycle(StringDecoder.decode(new byte[]{}, ""));
        mUnityPlayer.stop();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the critical trim level frees player memory; milder levels are passed to the
        // superclass alone.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer.lowMemory();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // ACTION_MULTIPLE events do not reach onKeyDown or onKeyUp, so they are injected into the
        // player here; all other keys take the normal path to the overrides below.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Every key release goes to the player, and the player's return value decides whether the
        // event counts as handled.
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    /*API12*/
    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        // Joystick, mouse-hover and other non-touch pointer events are sent to the player the same
        // way as touches.
        return mUnityPlayer.injectEvent(event);
    }


    /*
     * 计算首次启动
     * */
    public void calculateLauncherPage() {
        // 通过Preference记录新用户
        Boolean isFirstPlay = DeviceUtils.getByKey(this, StringDecoder.decode(new byte[]{}, ""), true);
        // The stored flag defaults to true, so a device with no saved value counts as a first
        // launch; committing false right after the event makes later launches take the else
        // branch.
        if (isFirstPlay) {
            Analytics.onEvent(UnityPlayerActivity.this, StringDecoder.decode(new byte[]{}, ""));
            DeviceUtils.putAndCommitKey(UnityPlayerActivity.this, StringDecoder.decode(new byte[]{}, ""), false);
        } else {
            Analytics.onEvent(UnityPlayerActivity.this, StringDecoder.decode(new byte[]{}, ""));
        }
    }

    /*
     * 进入游戏画面
     * */
    public void calculateOnResume() {
        // 通过Preference记录新用户
        Boolean isFirstPlay = DeviceUtils.getByKey(this, StringDecoder.decode(new byte[]{}, ""), true);
        // Works like calculateLauncherPage with its own key and event, but on later resumes it
        // sends nothing once the flag is cleared.
        if (isFirstPlay) {
            Analytics.onEvent(UnityPlayerActivity.this, StringDecoder.decode(new byte[]{}, ""));
            DeviceUtils.putAndCommitKey(UnityPlayerActivity.this, StringDecoder.decode(new byte[]{}, ""), false);
        }
    }

    /*
     * 游戏生命周期
     * */
    public void unityOnLifecycle(String Lifecycle) {
        // Wraps the lifecycle name as the parameter of a single game message, so it follows the
        // same directorInitSuccess gate.
        UnitySendMessage(StringDecoder.decode(new byte[]{}, ""), Lifecycle);
    }

    private void initAccountCheck() {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only passes the result to the superclass; nothing here handles request codes.
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Rebuilds the ad state: the old video controller is recycled and a new one starts preloading
     * the default tag, the banner is destroyed, and cached full-screen ads are cleared.
     */
    public void resetAdConfig() {
        // 关闭资源
        if (videoAdModule != null) {
            videoAdModule.recycle();
            videoAdModule = null;
        }
        videoAdModule = new UnityAdController(this, AdsInitializer.defaultTag);
        videoAdModule.preload(AdsInitializer.defaultTag);
        if (bannerAdModule != null) {
            bannerAdModule.onDestroy();
            bannerAdModule = null;
        }
        AdCacheManager.getInstance().removeAll();     // 关闭全屏广告
        // The flag still holds its earlier value, so a banner that was showing is recreated; the
        // recreation is posted to the UI thread and happens after this method returns.
        if (isShowingBanner) {
            tree_showBannerAdView();
        }
    }

    public boolean tree_isNetworkAvailable() {
        return MarketUtils.isNetworkAvailable(this);
    }

    public int tree_ver_code() {
        return AppUtils.getVersionCode();
    }

    public String tree_pg() {
        // 使用测试时pg为测试包
        String pg = StringDecoder.decode(new byte[]{}, "");
        // A billing test package gets a suffix added to the base package value, so test and live
        // builds report different values.
        boolean isTest = BillingConstants.isBillingTestPackName(UnityPlayerActivity.this);
        if (isTest) {
            pg += StringDecoder.decode(new byte[]{}, "");
        }
        return pg;
    }

    public boolean tree_debug() {
        return AppUtils.isDebug();
    }

    public String tree_lang() {
        return AppUtils.getLocaleString();
    }

    public String tree_ver() {
        Log.e(TAG, AppUtils.getVersion());
        return AppUtils.getVersion();
    }

    public String tree_dev_fac() {
        return AppUtils.getManufacturer();
    }

    public String tree_imsi() {
        return "";
    }

    public String tree_channel() {
        return AppUtils.getChannel();
    }

    public int tree_sdk_int() {
        return AppUtils.getSdkVersion();
    }

    public String tree_dev_model() {
        return AppUtils.getModel();
    }

    public String tree_network() {
        return AppUtils.getNetworkType();
    }

    public boolean tree_isRoot() {
        return AppUtils.isRoot();
    }

    public String tree_os_ver() {
        return AppUtils.getOsVersion();
    }

    public boolean tree_isProxy() {
        return AppUtils.isProxy();
    }

    public boolean tree_isVPN() {
        return AppUtils.isVPN();
    }

    public String tree_umid() {
        return AppUtils.getUtdid();
    }

    public String tree_aid() {
        return AppUtils.getDeviceId();
    }

    public String tree_hash() {
        return AppUtils.getSignatureHash();
    }

    /**
     * Locale.getCountry returns an empty string when the default locale has no region.
     */
    public String tree_getCountry() {
        return Locale.getDefault().getCountry();
    }

    public String tree_getFirebaseToken() {
        // Reads a stored preference and returns an empty string when nothing has been saved.
        return DeviceUtils.getByKey(UnityPlayerActivity.this, StringDecoder.decode(new byte[]{}, ""), "");
    }

    public String tree_getAdWords() {
        return DeviceUtils.getByKey(UnityPlayerActivity.this, StringDecoder.decode(new byte[]{}, ""), "");
    }

    public void tree_clearAdWords() {
        // Clears the value by writing an empty string, so a later tree_getAdWords returns the same
        // result as if it had never been set.
        DeviceUtils.putAndCommitKey(UnityPlayerActivity.this, StringDecoder.decode(new byte[]{}, ""), "");
    }

    public void tree_feedback(String data) {
        // The feedback email is built on the UI thread and includes the invite code current at the
        // time it runs, plus the caller's data.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppUtils.sendFeedbackEmail(UnityPlayerActivity.this,
                        StringDecoder.decode(new byte[]{}, ""),
                        R.string.feedback_subject,
                        getString(R.string.feedback_text),
                        App.INVITE_CODE,
                        data);
            }
        });
    }

    public void tree_copy(String text, String hint) {
        AppUtils.copyToClipboard(text, hint);
    }

    public void tree_share(final String data) {
        AppUtils.share(data);
    }

    public void tree_toast(String msg) {
        AppUtils.showToast(msg);
    }

    public void tree_onProfileSignIn(String userId) {
        // The raw id becomes the invite code, while analytics gets only its hash as a decimal
        // string; for example "abc" signs in as "96354". userId must not be null, since hashCode
        // is called on it.
        App.INVITE_CODE = userId;
        MobclickAgent.onProfileSignIn(String.valueOf(userId.hashCode()));
    }

    public void tree_onFBEvent(String name) {
    }

    public void tree_onFBEvent(String name, double value) {
    }

    public void tree_onFBEvent(String name, double value, String currency) {
    }

    public void tree_onFBEvent(String name, String params) {
    }

    public void tree_onEvent(String eventId) {
        Analytics.onEvent(this, eventId);
    }

    public void tree_onEventParam(String eventId, String paramName) {
        Analytics.onEvent(this, eventId, paramName);
    }

    public void tree_onEvent(String eventId, Map<String, String> params) {
        Analytics.onEvent(this, eventId, params);
    }

    public void tree_onEventValue(String eventId, int value) {
        // Passes a null parameter map, so the value is recorded without any named parameter.
        Analytics.onEventValue(this, eventId, null, value);
    }

    public void tree_openAppInGooglePlay() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppUtils.openMarketPage(getPackageName());
            }
        });
    }

    public void tree_updateApp(final String url) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppUtils.updateApp(url);
            }
        });
    }

    public void tree_firebaseSignOut() {
    }

    /**
     * Rating opens the same store page as tree_openAppInGooglePlay.
     */
    public void tree_rateStar() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppUtils.openMarketPage(getPackageName());
            }
        });
    }


    public void tree_preLoadInterstitialAd(final String adId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                InterstitialAdModule.preLoad(adId);
            }
        });
    }

    /**
     * Only logs the config; the ad modules are not changed by it.
     */
    public void tree_setAdConfig(String config) {
        Log.d(TAG, StringDecoder.decode(new byte[]{}, "") + config);
    }

    public void tree_setAdLimitConfig(final String config) {
        Log.d(TAG, StringDecoder.decode(new byte[]{}, "") + config);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Parsing runs on the UI thread, after this method has returned.
                AdConfigParser.parseAdConfig(config);
            }
        });
    }

    public void tree_setIntstitlAdInterval(final int seconds) {
        Log.d(TAG, StringDecoder.decode(new byte[]{}, "") + seconds);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                InterstitialAdModule.setInterval(seconds);
            }
        });
    }

    public boolean tree_isPreLoadIntersititialAd(String adId) {
        Log.d(TAG, StringDecoder.decode(new byte[]{}, "") + adId);
        // Runs on the caller's thread, unlike the show and preload calls, which post to the UI
        // thread.
        return InterstitialAdModule.isLoaded(adId);
    }

    public void tree_showInterstitialAd(final String adId) {
        Log.d(TAG, StringDecoder.decode(new byte[]{}, "") + adId);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The ready check is repeated on the UI thread just before showing; an
                // interstitial that is not loaded is skipped without telling the game.
                if (InterstitialAdModule.isLoaded(adId)) {
                    InterstitialAdModule.show(adId);
                }
            }
        });
    }

    public void tree_preLoadVideoAd(final String adId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                videoAdModule.preload(adId);
            }
        });
    }

    public boolean tree_isPreLoadVideoAdSuccess(String adId) {
        Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        // The null check covers the short window in resetAdConfig when the controller is being
        // replaced.
        return videoAdModule != null && videoAdModule.isReady(adId);
    }

    public void tree_showVideoAd(final String adId) {
        Log.d(TAG, StringDecoder.decode(new byte[]{}, "") + adId);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When the video is not ready, the game receives the ad id in a message so it can
                // react.
                if (videoAdModule.isReady(adId)) {
                    videoAdModule.show(adId);
                } else {
                    // 通知拉取失败
                    UnityPlayerActivity.UnitySendMessage(StringDecoder.decode(new byte[]{}, ""), adId);
                }
            }
        });
    }

    public void tree_sendUID(String uid) {
        Log.d(TAG, StringDecoder.decode(new byte[]{}, "") + uid);
        // The in-memory id, the saved preference and the billing login are all updated together on
        // the UI thread, so they change later than this call returns.
        runOnUiThread(() -> {
            App.UID = uid;
            DeviceUtils.putAndCommitKey(UnityPlayerActivity.this, StringDecoder.decode(new byte[]{}, ""), uid);
            BillingSdk.onLoginSuccess(uid);
        });
    }

    public boolean tree_firebaseIsLogin() {
        return true;
    }

    public void tree_openFyber() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    public void tree_openIronsource() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    public void tree_openTayjor() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    public void tree_showBannerAdView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any existing banner is destroyed first, so at most one TreeAdView is attached to
                // the player at a time.
                if (bannerAdModule != null)
                    bannerAdModule.onDestroy();
                bannerAdModule = new TreeAdView(UnityPlayerActivity.this, mUnityPlayer);
                bannerAdModule.onResume();
                isShowingBanner = true;
            }
        });
    }

    public void tree_hideBannerAdView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Hiding with no banner present leaves isShowingBanner unchanged.
                if (bannerAdModule != null) {
                    bannerAdModule.onDestroy();
                    bannerAdModule = null;
                    isShowingBanner = false;
                }
            }
        });
    }

    public void tree_hideSplashPage() {
        // The flag is set on the calling thread before the UI work is posted, so messages sent
        // right after this call are delivered at once.
        directorInitSuccess = true;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ActivityLogger.logEnd(UnityPlayerActivity.this, StringDecoder.decode(new byte[]{}, ""));
                // Removes the overlay before the 10-second fallback in onCreate would.
                LoadingOverlay.getInstance().dismiss();
            }
        });
    }

    public void tree_googleLogin() {

    }

    public void tree_facebookLogin() {

    }

    public void tree_startLevel(String level) {
    }

    public void tree_finishLevel(String level) {
    }

    public void tree_failLevel(String level) {

    }

    public void tree_setPlayerLevel(int level) {

    }

    public void tree_accountKitTokenCheck(String body) {

    }

    public void tree_directorInitSuccess() {

    }

    public void tree_clickSubscribeBtn(String productId) {
        runOnUiThread(() -> {
        });
    }

    public void tree_clickInAppBtn(String productId) {
        runOnUiThread(() -> {
        });
    }

    public void tree_queryPurchaseHistory() {
        runOnUiThread(() -> {
        });
    }

    public void tree_openAppInGooglePlayByPg(String pg) {
        runOnUiThread(() -> {
            AppUtils.openMarketPage(pg);
        });
    }

    public void tree_openWebPage(String url) {
        runOnUiThread(() -> {
            AppUtils.openUrl(url);
        });
    }

    public boolean tree_checkAppInstalled(String pg) {
        return AppUtils.isAppInstalled(pg);
    }

    public void tree_openApp(String packageName) {
        runOnUiThread(() -> {
            AppUtils.openApp(packageName);
        });
    }

    public void tree_vibrate(long millisecond, int percent) {
        // Each call starts a new thread, so overlapping calls may vibrate at the same time.
        new Thread(new Runnable() {
            @Override
            public void run() {
                VibrateUtils.vibrate(UnityPlayerActivity.this, millisecond, percent);
            }
        }).start();
    }

    public void tree_virateCancel() {
        runOnUiThread(() -> {
            VibrateUtils.cancel(UnityPlayerActivity.this);
        });
    }

    public String tree_encryptedString(String key, String subKey, String dataSceneType) {
        // Encryption is attempted only from API 23; older devices and any failure both return an
        // empty string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                // With no scene type, only subKey is encrypted; otherwise the scene type is
                // appended after a separator, e.g. subKey "100" and scene "gold" encrypt "100" +
                // separator + "gold". tree_decryptedString checks for and removes this suffix.
                String text = TextUtils.isEmpty(dataSceneType) ? subKey : subKey + StringDecoder.decode(new byte[]{},"") + dataSceneType;
                return CryptoHelper.getInstance(App.instance).encrypt(text, null);
            } catch (Exception e) {
                // key is never encrypted; it appears only in this log line and in the error
                // report.
                Log.e(StringDecoder.decode(new byte[]{},""), StringDecoder.decode(new byte[]{},"") + key);
                MobclickAgent.reportError(App.instance, StringDecoder.decode(new byte[]{},"") + key + StringDecoder.decode(new byte[]{},"") + e.toString());
                e.printStackTrace();
            }
        }
        return "";

    }

    public String tree_decryptedString(String key, String subKey, String dataSceneType) {
        // An empty subKey returns an empty string without calling decrypt.
        if (TextUtils.isEmpty(subKey)) {
            return "";
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                String decryptedString = CryptoHelper.getInstance(App.instance).decrypt(subKey, null);
                // Without a scene type, or when decryption yields nothing, the plaintext is
                // returned as is.
                if (TextUtils.isEmpty(dataSceneType) || TextUtils.isEmpty(decryptedString)) {
                    return decryptedString;
                }

                String subEndStr = StringDecoder.decode(new byte[]{},"") + dataSceneType;

                // Plaintext tagged with a different scene, or with none, yields an empty string
                // instead of the value.
                if (!decryptedString.endsWith(subEndStr)) {
                    return "";
                }
                // Strips the last occurrence of the suffix, so the "100"+separator+"gold" example
                // from tree_encryptedString gives back "100".
                return decryptedString.substring(0, decryptedString.lastIndexOf(subEndStr));
            } catch (Exception e) {
                Log.e(StringDecoder.decode(new byte[]{},""), StringDecoder.decode(new byte[]{},"") + key);
                MobclickAgent.reportError(App.instance, StringDecoder.decode(new byte[]{},"") + key + StringDecoder.decode(new byte[]{},"") + e.toString());
                e.printStackTrace();
            }
        }
        return "";
    }

    public String tree_ids() {
        return AppUtils.buildDeviceInfoJson();
    }

    public String tree_idfa() {
        return AppUtils.waitForStoredId();
    }

    public String tree_getAppName() {
        try {
            PackageManager packageManager = this.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    this.getPackageName(), 0);
            // labelRes is 0 when the label is not a resource; getString then throws, and the catch
            // returns an empty string.
            int labelRes = packageInfo.applicationInfo.labelRes;
            return this.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public int tree_buildType() {
        // Release wins over the other checks: 3 means release, 1 debug and 2 any other build.
        if (AppUtils.isRelease()) {
            return 3;
        } else {
            if (AppUtils.isDebugBuild()) {
                return 1;
            } else {
                return 2;
            }
        }
    }

    public void tree_reportError(String data) {
        // Adding the version code makes the same error text in a new version count as a new
        // report.
        String preKey = AppUtils.getVersionCode() + data;    //防止不同版本收集重复报错
        int key = preKey.hashCode();
        int lastKey = DeviceUtils.getByKey(UnityPlayerActivity.this, StringDecoder.decode(new byte[]{},""), 0);
        // Only the hash of the most recently reported error is stored, so only an immediate repeat
        // is suppressed: errors A, A, B, A report A twice.
        if (key != lastKey) {
            MobclickAgent.reportError(this, data);
            DeviceUtils.putAndCommitKey(UnityPlayerActivity.this, StringDecoder.decode(new byte[]{},""), key);
        }
    }

    /**
     * Static, so callbacks and other threads can use it without an activity reference. Every
     * message before directorInitSuccess becomes true is silently dropped.
     */
    public static void UnitySendMessage(String message, String param) {
        if (directorInitSuccess) {
            UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, ""), message, param);
        }
    }

    public void tree_queryBillingProductDetails(String body) {
        runOnUiThread(() -> {
            // 查询商品详情
            ResourceList resourceList = App.getGson().fromJson(body, ResourceList.class);
            BillingSdk.queryProductDetails(resourceList.includes, resourceList.excludes);
        });
    }

    public void tree_queryBillingPurchaseHistory() {
        runOnUiThread(() -> {
            BillingSdk.queryPurchaseHistory();
        });
    }

    public boolean tree_isBillingInitSuccess() {
        return BillingSdk.isBillingInitSuccess();
    }


    public void tree_launchBillingFlow(String productId) {
        runOnUiThread(() -> {
            BillingSdk.launchBillingFlow(productId);
        });
    }

    public String tree_getBillingProductPrice(String productId) {
        return BillingSdk.getProductPrice(productId);
    }

    /**
     * Package-private, unlike the other price getter, so it is reachable only from this package.
     */
    String tree_getBillingProductOriginalPrice(String productId) {
        return BillingSdk.getProductOriginalPrice(productId);
    }

    @Override
    public void onBillingSubscribePurchased(String productId) {
        UnitySendMessage(StringDecoder.decode(new byte[]{},""), productId);
    }

    @Override
    public void onBillingIapPurchased(String productId, String token) {
        // Product id, purchase token and package name go into one JSON message; if a put throws,
        // the catch skips sending.
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{},""), productId);
            json.put(StringDecoder.decode(new byte[]{},""), token);
            json.put(StringDecoder.decode(new byte[]{},""), getPackageName());
            UnitySendMessage(StringDecoder.decode(new byte[]{},""), json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBillingQueryItemDetailsFinished() {

    }

    @Override
    public void onBillingPurchasesResult(int billingPurchases) {
        // The purchase count reaches the game as a decimal string.
        UnitySendMessage(StringDecoder.decode(new byte[]{},""), billingPurchases + "");
    }


}
