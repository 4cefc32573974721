// Stand-in for the Google Mobile Ads SDK's internal base class of ad presenters: only the members that l11 calls.
package com.google.android.gms.internal.ads;

public class w31 {
    protected w31(v31 queue) {
    }

    public void a() {
    }
}
