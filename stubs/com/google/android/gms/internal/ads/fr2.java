// Stand-in for the Google Mobile Ads SDK's internal ad error: only the members that l11 calls.
package com.google.android.gms.internal.ads;

public final class fr2 {
    private fr2() {
    }

    public static fr2 d(int code, String message, Throwable cause) {
        return new fr2();
    }
}
