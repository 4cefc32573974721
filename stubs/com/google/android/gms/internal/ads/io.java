// Stand-in for the Google Mobile Ads SDK's internal data source: only the members that oo0 calls and overrides.
package com.google.android.gms.internal.ads;

import android.net.Uri;
import java.io.IOException;

public interface io {
    int a(byte[] buffer, int offset, int length);

    Uri b();

    long d(ko spec);

    void e() throws IOException;
}
