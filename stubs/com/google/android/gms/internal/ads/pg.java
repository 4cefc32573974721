// Stand-in for the Google Mobile Ads SDK's internal parcel helpers: only the members that o00 calls.
package com.google.android.gms.internal.ads;

import android.os.IInterface;
import android.os.Parcel;

public final class pg {
    private pg() {
    }

    public static void g(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
