// Stand-in for Google Mobile Ads' interstitial ad. A load answers later on the main thread: with
// no active network the callback's a gets a LoadAdError, otherwise b gets an ad that shows nothing.
package g2;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public class a_2 {

    public static void a(Context context, String adUnitId, AdRequest request, b_2 callback) {
        ConnectivityManager connectivity =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        boolean online = network != null && network.isConnected();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (online) callback.b(new a_2());
            else callback.a(new LoadAdError("No network"));
        });
    }

    /** Shows the ad over the activity: the stand-in shows nothing. */
    public void d(Activity activity) {
    }
}
