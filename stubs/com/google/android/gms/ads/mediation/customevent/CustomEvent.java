// Stand-in for the ads library's custom event type (the library is not served).
package com.google.android.gms.ads.mediation.customevent;

public interface CustomEvent {
}
