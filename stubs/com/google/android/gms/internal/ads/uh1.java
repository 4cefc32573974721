// Stand-in for the Google Mobile Ads SDK's internal ad show loader: only the members that l11 calls.
package com.google.android.gms.internal.ads;

import android.content.Context;

public interface uh1 {
    void a(boolean flag, Context context, l81 listener) throws th1;
}
