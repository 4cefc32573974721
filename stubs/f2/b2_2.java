// Stand-in for the Google Mobile Ads SDK's internal app state utility: only the members that l11 calls (the app is never in the background).
package f2;

import android.content.Context;

public final class b2_2 {
    private b2_2() {
    }

    public static boolean c(Context context) {
        return false;
    }
}
