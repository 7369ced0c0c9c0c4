/*
 * Application entry point. It keeps itself in a static field, then calls AdSdkInitializer.init and
 * ReferrerTracker's init with itself. getGson hands out AppConfig's shared instance.
 */
package com.free.tap.money.tree;

import android.app.Application;

import ads.AdSdkInitializer;
import app.json.AppConfig;

import com.google.gson.Gson;

public class App extends Application {
    public static App instance;
    public static String UID;
    public static String INVITE_CODE;

    public static Gson getGson() {
        return AppConfig.gson;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AdSdkInitializer.init(this);
        ReferrerTracker.getInstance().init(this);
    }
}
