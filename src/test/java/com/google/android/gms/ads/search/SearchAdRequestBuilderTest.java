/*
 * Checks that the builder zzc stores each object handed to its chained calls. zza files network
 * extras under their class, zzb and zzc file bundles under the adapter and custom event classes,
 * and zzd sets the query. assertSame shows that the very objects passed are stored, not copies.
 */
package com.google.android.gms.ads.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Bundle;

import com.google.android.gms.ads.mediation.MediationAdapter;
import com.google.android.gms.ads.mediation.NetworkExtras;
import com.google.android.gms.ads.mediation.customevent.CustomEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchAdRequestBuilderTest {

    @Test
    public void builderHoldsWhatItWasGiven() {
        // The anonymous class gives the extras a runtime class of their own, which is the key
        // checked below.
        NetworkExtras extras = new NetworkExtras() {
        };
        Bundle adapterExtras = new Bundle();
        Bundle eventExtras = new Bundle();
        zzc builder = new zzc().zza(extras).zzb(MediationAdapter.class, adapterExtras).zzc(CustomEvent.class, eventExtras).zzd("shoes");

        // Network extras are looked up by the runtime class of the object passed in.
        assertSame(extras, builder.requestData.networkExtras.get(extras.getClass()));
        assertSame(adapterExtras, builder.requestData.adapterExtras.get(MediationAdapter.class));
        assertSame(eventExtras, builder.requestData.customEventExtras.get(CustomEvent.class));
        assertEquals("shoes", builder.query);
    }
}
