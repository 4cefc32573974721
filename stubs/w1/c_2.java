// Stand-in for Google Mobile Ads' ad listener: g is told when an ad failed to load.
package w1;

import com.google.android.gms.ads.LoadAdError;

public abstract class c_2 {

    public void g(LoadAdError error) {
    }
}
