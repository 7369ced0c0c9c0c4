// Stand-in for the attribution service's client; no attribution server answers here.
package com.adjust.sdk;

public class Adjust {

    /** The id the attribution server gave this device: none here. */
    public static String getAdid() {
        return null;
    }
}
