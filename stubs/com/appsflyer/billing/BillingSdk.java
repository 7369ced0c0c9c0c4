// Stand-in for the billing service; the store is not rebuilt here. It answers unpaid: no prices
// offline, a purchase flow ends with no purchase and the history holds none. Only a test's own
// call to purchase() makes a purchase.
package com.appsflyer.billing;

import android.app.Activity;
import android.util.Log;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class BillingSdk {
    private static final String TAG = "BillingSdk";
    private static BillingListener listener;
    private static final Set<String> products = new LinkedHashSet<>();

    public static void init(Activity activity, BillingListener billingListener) {
        listener = billingListener;
        Log.i(TAG, "ready");
    }

    public static boolean isBillingInitSuccess() {
        return listener != null;
    }

    public static void onResume(Activity activity) {
    }

    public static void onDestroyed(Activity activity) {
        listener = null;
    }

    public static void onLoginSuccess(String uid) {
        Log.i(TAG, "user " + uid);
    }

    public static void queryProductDetails(List<String> includes, List<String> excludes) {
        products.clear();
        if (includes != null) products.addAll(includes);
        if (excludes != null) products.removeAll(excludes);
        Log.i(TAG, "products " + products);
        listener.onBillingQueryItemDetailsFinished();
    }

    public static void queryPurchaseHistory() {
        Log.i(TAG, "purchase history: none");
        listener.onBillingPurchasesResult(0);
    }

    public static void launchBillingFlow(String productId) {
        Log.i(TAG, "purchase flow for " + productId + " ended without a purchase");
        listener.onBillingPurchasesResult(0);
    }

    public static String getProductPrice(String productId) {
        return "";
    }

    public static String getProductOriginalPrice(String productId) {
        return "";
    }

    /** A purchase of a product asked for, made by a test's own call. */
    public static boolean purchase(String productId, String token, boolean subscription) {
        if (listener == null || !products.contains(productId)) {
            return false;
        }
        if (subscription) {
            listener.onBillingSubscribePurchased(productId);
        } else {
            listener.onBillingIapPurchased(productId, token);
        }
        return true;
    }
}
