// Stand-in for the ad mediation SDK's start; the ad networks are not rebuilt here (see com.anythink).
package com.appsflyer;

import android.app.Activity;
import android.util.Log;

public class MediationSdk {

    public static void initSdk(Activity activity) {
        Log.i("MediationSdk", "started for " + activity.getPackageName());
    }
}
