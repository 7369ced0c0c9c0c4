// Stand-in for the billing service's constants; the store is not rebuilt here (see BillingSdk).
package com.appsflyer.billing;

import android.content.Context;

public class BillingConstants {

    /** A build for billing tests carries a package name that ends in ".test". */
    public static boolean isBillingTestPackName(Context context) {
        return context.getPackageName().endsWith(".test");
    }
}
