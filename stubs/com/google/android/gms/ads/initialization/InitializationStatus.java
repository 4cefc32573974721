// Stand-in for Google Mobile Ads' InitializationStatus: empty.
package com.google.android.gms.ads.initialization;

public final class InitializationStatus {
}
