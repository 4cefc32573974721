// Stand-in for the Google Mobile Ads SDK's internal ad callback: only the type that l11 uses.
package com.google.android.gms.internal.ads;

public interface cs {
}
