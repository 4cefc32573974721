// Stand-in for the Google Mobile Ads SDK's internal ad listener: only the members that l11 calls.
package com.google.android.gms.internal.ads;

public interface l81 {
    void a();

    void r(fr2 error);

    void P(th1 e);
}
