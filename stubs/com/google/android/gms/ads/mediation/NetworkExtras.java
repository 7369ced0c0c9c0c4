// Stand-in for the ads library's network extras type (the library is not served).
package com.google.android.gms.ads.mediation;

public interface NetworkExtras {
}
