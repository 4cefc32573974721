// Stand-in for the Google Mobile Ads SDK's internal interstitial ad: only the members that l11 calls.
package com.google.android.gms.internal.ads;

public interface yq0 {
    void destroy();

    void m1(cs callback);
}
