// Stand-in for the Google Mobile Ads SDK's internal exception thrown when an ad cannot be shown: only the type that l11 uses.
package com.google.android.gms.internal.ads;

public class th1 extends Exception {
}
