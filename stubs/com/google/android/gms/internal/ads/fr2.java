// Stand-in for the Google Mobile Ads SDK's internal ad error: only the members that l11 calls.
package com.google.android.gms.internal.ads;

public final class fr2 {
    public final int a;
    public final String b;
    public final Throwable c;

    private fr2(int code, String message, Throwable cause) {
        this.a = code;
        this.b = message;
        this.c = cause;
    }

    public static fr2 d(int code, String message, Throwable cause) {
        return new fr2(code, message, cause);
    }
}
