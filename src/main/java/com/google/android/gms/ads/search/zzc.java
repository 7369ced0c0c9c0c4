package com.google.android.gms.ads.search;

import android.os.Bundle;

import com.google.android.gms.ads.mediation.MediationAdapter;
import com.google.android.gms.ads.mediation.NetworkExtras;
import com.google.android.gms.ads.mediation.customevent.CustomEvent;
import com.google.android.gms.internal.ads.zzbdp;

public final class zzc {
    final zzbdp Op;

    String zzb;

    public zzc() {
        Op = new zzbdp();
    }

    public final zzc zza(NetworkExtras networkExtras) {
        Op.zzb(networkExtras);
        return this;
    }

    public final zzc zzb(Class<? extends MediationAdapter> adapterClass, Bundle networkExtras) {
        Op.zzc(adapterClass, networkExtras);
        return this;
    }

    public final zzc zzc(Class<? extends CustomEvent> adapterClass, Bundle networkExtras) {
        Op.zzd(adapterClass, networkExtras);
        return this;
    }

    public final zzc zzd(String query) {
        this.zzb = query;
        return this;
    }
}
