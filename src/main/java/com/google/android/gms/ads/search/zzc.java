/*
 * Builder that collects ad-network extras, adapter bundles and a query string. Each adder method
 * forwards its arguments to the zzbdp held in requestData. Every method returns this, so calls can
 * be chained in any order.
 */
package com.google.android.gms.ads.search;

import android.os.Bundle;

import com.google.android.gms.ads.mediation.MediationAdapter;
import com.google.android.gms.ads.mediation.NetworkExtras;
import com.google.android.gms.ads.mediation.customevent.CustomEvent;
import com.google.android.gms.internal.ads.zzbdp;

public final class zzc {
    /**
     * Created once per builder and never replaced, so every forwarded call adds to the same
     * object.
     */
    final zzbdp requestData;

    String query;

    public zzc() {
        requestData = new zzbdp();
    }

    public final zzc zza(NetworkExtras networkExtras) {
        requestData.zzb(networkExtras);
        return this;
    }

    public final zzc zzb(Class<? extends MediationAdapter> adapterClass, Bundle networkExtras) {
        requestData.zzc(adapterClass, networkExtras);
        return this;
    }

    public final zzc zzc(Class<? extends CustomEvent> adapterClass, Bundle networkExtras) {
        requestData.zzd(adapterClass, networkExtras);
        return this;
    }

    public final zzc zzd(String query) {
        // Stored as given, null included; a later call overwrites the earlier value.
        this.query = query;
        return this;
    }
}
