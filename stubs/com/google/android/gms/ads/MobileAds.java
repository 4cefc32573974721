// Stand-in for Google Mobile Ads' MobileAds: initialisation answers at once with an empty status.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;

public final class MobileAds {

    public interface InitializationListener {
        void onInitializationComplete(InitializationStatus status);
    }

    private MobileAds() {
    }

    /**
     * Calls back at once, not after initialising.
     */
    public static void initialize(Context context, InitializationListener listener) {
        listener.onInitializationComplete(new InitializationStatus());
    }
}
