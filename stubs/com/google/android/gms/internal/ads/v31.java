// Stand-in for the Google Mobile Ads SDK's internal queue passed to ad presenters: only the type that l11 uses.
package com.google.android.gms.internal.ads;

public class v31 {
}
