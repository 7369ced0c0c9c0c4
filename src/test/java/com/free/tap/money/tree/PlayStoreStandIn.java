package com.free.tap.money.tree;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;

/**
 * Stands in for the Play Store's install referrer service (the Play Store is not rebuilt):
 * installed before the app starts, it hands the referrer client the given referrer URL, with a
 * click a minute before now and an install half a minute before.
 */
public class PlayStoreStandIn extends IGetInstallReferrerService.Stub {
    private static final String STORE = "com.android.vending";
    private final String referrer;

    private PlayStoreStandIn(String referrer) {
        this.referrer = referrer;
    }

    @Override
    public Bundle c(Bundle request) {
        long now = System.currentTimeMillis() / 1000;
        Bundle details = new Bundle();
        details.putString("install_referrer", referrer);
        details.putLong("referrer_click_timestamp_seconds", now - 60);
        details.putLong("install_begin_timestamp_seconds", now - 30);
        return details;
    }

    public static void install(Application app, String referrer) {
        PackageInfo store = new PackageInfo();
        store.packageName = STORE;
        store.versionCode = 80837300;
        shadowOf(app.getPackageManager()).installPackage(store);
        ComponentName service = new ComponentName(STORE, "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        String action = "com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE";
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(app.getPackageManager()).addIntentFilterForService(service, new IntentFilter(action));
        Intent bind = new Intent(action).setComponent(service);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, service, new PlayStoreStandIn(referrer));
        // As on a phone, unbinding does not report the service as disconnected.
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
    }

    /** The app, with the Play Store installed first when there is a referrer (-Dreferrer=URL). */
    public static class StoreApp extends App {
        protected String referrer() {
            return System.getProperty("referrer");
        }

        @Override
        public void onCreate() {
            if (referrer() != null) {
                install(this, referrer());
            }
            super.onCreate();
        }
    }
}
