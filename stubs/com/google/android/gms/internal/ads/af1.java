// Stand-in for the Google Mobile Ads SDK's internal ad show tracker: only the members that l11 calls.
package com.google.android.gms.internal.ads;

public interface af1 {
    void a();

    void zza();
}
