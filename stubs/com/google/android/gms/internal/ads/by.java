// Stand-in for the Google Mobile Ads SDK's internal flag definitions: only the flags that l11 reads.
package com.google.android.gms.internal.ads;

public final class by {
    public static final Object m4 = new Object();
    public static final Object y0 = new Object();
    public static final Object z0 = new Object();

    private by() {
    }
}
