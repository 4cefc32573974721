// Stand-in for the Google Mobile Ads SDK's internal event reporter: only the members that l11 calls (reports nothing).
package com.google.android.gms.internal.ads;

import a.b.b;
import android.content.Context;
import android.os.Looper;

public final class sz2 {
    public sz2(Context context, Looper looper) {
    }

    public void a(b event) {
    }
}
