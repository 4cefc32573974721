// Stand-in for Firebase Analytics: getInstance returns a plain object that records nothing.
package com.google.firebase.analytics;

import android.content.Context;

public final class FirebaseAnalytics {

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        // Each call gives a new object here, unlike Firebase, which keeps one instance.
        return new FirebaseAnalytics();
    }
}
