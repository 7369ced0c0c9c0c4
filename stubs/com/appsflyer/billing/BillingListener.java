// Stand-in for the billing service's callbacks; the store is not rebuilt here (see BillingSdk).
package com.appsflyer.billing;

public interface BillingListener {
    void onBillingSubscribePurchased(String productId);

    void onBillingIapPurchased(String productId, String token);

    void onBillingQueryItemDetailsFinished();

    void onBillingPurchasesResult(int billingPurchases);
}
