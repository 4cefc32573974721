// Stand-in for Google Mobile Ads' native-ad loader, built by its a_2 builder. A load answers later
// on the main thread: with no active network the listener's g gets a LoadAdError, otherwise the
// ad-loaded listener gets a NativeAd with no content.
package w1;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

import k2.b_2;

public final class e_2 {
    private final Context context;
    private final NativeAd.LoadedListener loadedListener;
    private final c_2 adListener;

    private e_2(a_2 builder) {
        context = builder.context;
        loadedListener = builder.loadedListener;
        adListener = builder.adListener;
    }

    public void a(AdRequest request) {
        ConnectivityManager connectivity =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        boolean online = network != null && network.isConnected();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!online) {
                if (adListener != null) adListener.g(new LoadAdError("No network"));
            } else if (loadedListener != null) {
                loadedListener.onLoaded(new NativeAd());
            }
        });
    }

    public static final class a_2 {
        private final Context context;
        private NativeAd.LoadedListener loadedListener;
        private c_2 adListener;

        public a_2(Context context, String adUnitId) {
            this.context = context;
        }

        /** Sets the ad-loaded listener. */
        public a_2 c(NativeAd.LoadedListener listener) {
            loadedListener = listener;
            return this;
        }

        /** Sets the ad listener. */
        public a_2 e(c_2 listener) {
            adListener = listener;
            return this;
        }

        /** Sets the native-ad options. */
        public a_2 f(b_2 options) {
            // The options are ignored here, unlike the SDK's builder, which passes them to the
            // loader.
            return this;
        }

        /** Builds the loader. */
        public e_2 a() {
            return new e_2(this);
        }
    }
}
