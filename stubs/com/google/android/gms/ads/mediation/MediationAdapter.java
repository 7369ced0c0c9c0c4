// Stand-in for the ads library's mediation adapter type (the library is not served).
package com.google.android.gms.ads.mediation;

public interface MediationAdapter {
}
