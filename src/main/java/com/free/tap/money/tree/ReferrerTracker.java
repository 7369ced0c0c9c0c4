/*
 * Reads the install referrer through a singleton: init opens an InstallReferrerClient connection,
 * and on an OK response with a non-zero install or click timestamp and a non-empty referrer,
 * saveReferrer reports selected query parameters to Analytics, stores the referrer cut to 1024
 * characters through DeviceUtils, and passes it to the one-shot AppConfig.callback. The connection
 * is ended after every setup result. After a service disconnect, the static referrerHandled and
 * retryCount fields decide whether init re-runs at once, re-runs three minutes later on the static
 * handler, or stops.
 */
package com.free.tap.money.tree;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.device.Analytics;
import app.device.DeviceUtils;
import app.json.AppConfig;
import strings.StringDecoder;

public class ReferrerTracker {
    public static String TAG = StringDecoder.decode(new byte[]{}, "");
    /**
     * Set only after a non-empty referrer is saved; once true, later disconnects skip the
     * immediate-retry branch.
     */
    private static boolean referrerHandled = false; // Track if we've already processed the referrer
    /**
     * Incremented on every disconnect and never reset. For example, the 100th disconnect (99 to
     * 100) still retries at once, the 101st through 119th post delayed retries, and the 120th
     * cancels any pending one and stops.
     */
    private static int retryCount = 0; // Track retry attempts for new install scenarios
    /**
     * Replaced by a new client on each init call; the listener always reads and ends whichever
     * client is current.
     */
    private InstallReferrerClient referrerClient;
    /**
     * A single runnable is kept so the handler can cancel it with removeCallbacks once the retry
     * limit is reached.
     */
    private Runnable runnable = null;

    public static ReferrerTracker getInstance() {
        return SingletonHolder.instance;
    }
    /**
     * Handler() binds to the Looper of the thread that first loads this class, so that thread
     * needs a Looper.
     */
    private final static Handler handler = new Handler();
    private ReferrerTracker() {
    }

    /**
     * The holder class is initialized on the first getInstance call, and JVM class initialization
     * creates exactly one instance even under concurrent calls.
     */
    private static class SingletonHolder {
        private static final ReferrerTracker instance = new ReferrerTracker();
    }

    public void init(final Context context) {
        // In restricted mode, we skip referrer tracking
        if (context.isRestricted())
            return;

        // Each call builds a fresh client from the application context and starts an asynchronous
        // connection; the results arrive in the listener below, which can call init again.
        referrerClient = InstallReferrerClient
        .newBuilder(context.getApplicationContext())
        .build();
        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(final int responseCode) {
                switch (responseCode) {
                    case InstallReferrerClient.InstallReferrerResponse.OK:
                        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                        // Connection established.
                        ReferrerDetails response = null;
                        try {
                            response = referrerClient.getInstallReferrer();
                            long begin = response.getInstallBeginTimestampSeconds();
                            long click = response.getReferrerClickTimestampSeconds();
                            // If both timestamps are zero, no referrer is treated as recorded, so
                            // nothing is saved and referrerHandled stays false.
                            if(begin > 0 || click > 0) {
                                final String referrerUrl = response.getInstallReferrer();
                                Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + referrerUrl);
                                if (!TextUtils.isEmpty(referrerUrl)) {
                                    saveReferrer(context.getApplicationContext(), referrerUrl);
                                    referrerHandled = true; // Mark as successfully handled
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } break;
                    case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                        // API not available on the current Play Store app.
                        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                        // Connection couldn't be established.
                        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                        break;
                }
                // Closed after every setup result, including response codes the switch does not
                // list.
                if(referrerClient != null)
                    referrerClient.endConnection();
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
                Log.v(StringDecoder.decode(new byte[]{}, ""),  StringDecoder.decode(new byte[]{}, ""));
                // Try to reconnect immediately
                if(referrerClient != null)
                    referrerClient.endConnection();
                // Immediate re-inits continue only while no referrer has been handled and fewer
                // than 100 retries have happened.
                if(!referrerHandled && retryCount < 100) { // Retry up to 100 times immediately
                    retryCount++;
                    init(context.getApplicationContext());
                } else {
                    retryCount++;
                    // After immediate retries, stop when we've done enough following attempts
                    if (retryCount >= 120) {
                        // At the limit, any pending delayed retry is removed and no further ones
                        // are posted.
                        if(runnable != null) {
                            handler.removeCallbacks(runnable);
                            runnable = null;
                        }
                        return;
                    }
                    if(runnable == null) {
                        runnable = new Runnable() {
                            @Override
                            public void run() {
                                init(context.getApplicationContext());
                            }
                        };
                    }

                    // 3 * 60000L is 180000 ms, so each delayed retry runs three minutes after the
                    // disconnect.
                    handler.postDelayed(runnable, 3 * 60000L);
                }
            }
        });

    }

    /**
     * Analytics receives the full referrer; only the stored value and the callback value are cut
     * to 1024 characters. The callback is cleared after one call, so a later referrer does not
     * reach it again.
     */
    private void saveReferrer(Context context, String referrerUrl) {

        reportReferrerParams(context, referrerUrl);

        if (referrerUrl.length() > 1024)
            referrerUrl = referrerUrl.substring(0, 1024);

        DeviceUtils.putAndCommitKey(context, StringDecoder.decode(new byte[]{},""),referrerUrl);
        if(AppConfig.callback != null) {
            AppConfig.callback.onData(referrerUrl);
            AppConfig.callback = null;
        }
    }

    private void reportReferrerParams(Context context, String referrerUrl) {
        // Prefixing the referrer turns it into a URI whose key=value pairs Uri.getQueryParameter
        // can read.
        Uri referrerUri  = Uri.parse(StringDecoder.decode(new byte[]{}, "") + referrerUrl);
        List<String> params = Arrays.asList( StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""));

        // LinkedHashMap keeps the order of the params list in the log lines and in the event map;
        // parameters that are absent or empty are left out.
        Map<String, String> referrerMap = new LinkedHashMap<>();
        for (String param : params) {
            collectParam(referrerUri, param, referrerMap);
        }
        for (Map.Entry<String, String> entry : referrerMap.entrySet()) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + entry.getKey() +  StringDecoder.decode(new byte[]{}, "") + entry.getValue());
        }

        Analytics.onEvent(context, StringDecoder.decode(new byte[]{},""), referrerMap);
    }

    private void collectParam(Uri referrerUri, String paramName, Map<String, String> referrerMap) {
        // getQueryParameter returns the decoded first value, or null when the name is absent.
        String paramValue = referrerUri.getQueryParameter(paramName);
        if (!TextUtils.isEmpty(paramValue)) {
            referrerMap.put(paramName, paramValue);
        }
    }
}
