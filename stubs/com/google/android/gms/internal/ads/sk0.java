// Stand-in for the Google Mobile Ads SDK's internal logger: only the members that l11 calls (logs nothing).
package com.google.android.gms.internal.ads;

public final class sk0 {
    private sk0() {
    }

    public static void g(String message) {
    }
}
