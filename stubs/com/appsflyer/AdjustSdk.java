// Stand-in for the attribution service's session tracking; no attribution server answers here.
package com.appsflyer;

import android.util.Log;

public class AdjustSdk {

    public static void onResume() {
        Log.i("AdjustSdk", "session resumed");
    }

    public static void onPause() {
        Log.i("AdjustSdk", "session paused");
    }
}
