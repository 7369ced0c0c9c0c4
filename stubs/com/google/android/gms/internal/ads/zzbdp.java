// Stand-in for the ads library's ad request data (the library is not served): it keeps what it
// is given, the network extras by their class, the adapter and custom-event extras by the
// adapter's class.
package com.google.android.gms.internal.ads;

import android.os.Bundle;

import com.google.android.gms.ads.mediation.MediationAdapter;
import com.google.android.gms.ads.mediation.NetworkExtras;
import com.google.android.gms.ads.mediation.customevent.CustomEvent;

import java.util.HashMap;
import java.util.Map;

public final class zzbdp {
    public final Map<Class<? extends NetworkExtras>, NetworkExtras> networkExtras = new HashMap<>();
    public final Map<Class<? extends MediationAdapter>, Bundle> adapterExtras = new HashMap<>();
    public final Map<Class<? extends CustomEvent>, Bundle> customEventExtras = new HashMap<>();

    public void zzb(NetworkExtras extras) {
        networkExtras.put(extras.getClass(), extras);
    }

    public void zzc(Class<? extends MediationAdapter> adapterClass, Bundle extras) {
        adapterExtras.put(adapterClass, extras);
    }

    public void zzd(Class<? extends CustomEvent> adapterClass, Bundle extras) {
        customEventExtras.put(adapterClass, extras);
    }
}
