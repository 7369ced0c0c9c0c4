// Stand-in for the attribution service's client; no attribution server answers here.
package com.adjust.sdk;

import android.util.Log;

public class Adjust {

    /** The id the attribution server gave this device: none here. */
    public static String getAdid() {
        return null;
    }

    public static void onResume() {
        Log.i("Adjust", "session resumed");
    }

    public static void onPause() {
        Log.i("Adjust", "session paused");
    }
}
