// Stand-in for the Google Mobile Ads SDK's internal flag retriever binder interface: only the type that o00 uses.
package com.google.android.gms.internal.ads;

import android.os.IInterface;

public interface re0 extends IInterface {
}
