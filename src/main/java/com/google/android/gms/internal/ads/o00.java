/*
 * Binder proxy with one call: f3 writes the retriever into a parcel with pg.g and passes it with
 * code 1 to F0.
 */
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.Parcel;

public final class o00 extends ng{
    o00(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.flags.IFlagRetrieverSupplierProxy");
    }

    public final void f3(re0 retriever) {
        Parcel parcel = K();
        pg.g(parcel, retriever);
        F0(1, parcel);
    }
}
