// Stand-in for the Google Mobile Ads SDK's internal data spec: only the constructor and fields that oo0 uses.
package com.google.android.gms.internal.ads;

import android.net.Uri;

public final class ko {
    public final Uri a;
    public final long c;
    public final long d;

    public ko(Uri uri, byte[] body, long absolutePosition, long position, long length, String key, int flags) {
        this.a = uri;
        this.c = position;
        this.d = length;
    }
}
