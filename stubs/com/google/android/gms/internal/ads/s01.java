// Stand-in for the Google Mobile Ads SDK's internal ad event sink: only the members that l11 calls.
package com.google.android.gms.internal.ads;

public interface s01 {
    void a(long currentTime, int reason);
}
