// Stand-in for the Google Mobile Ads SDK's internal service registry: only the members that l11 calls.
package c2;

import android.os.Looper;

public final class t_2 {
    private static final t_2 INSTANCE = new t_2();

    private t_2() {
    }

    public static void q() {
    }

    public static t_2 u() {
        return INSTANCE;
    }

    public Looper b() {
        return Looper.myLooper();
    }
}
