// Stand-in for Google Mobile Ads' interstitial load callback: a on failure, b with the loaded ad.
package g2;

import com.google.android.gms.ads.LoadAdError;

public abstract class b_2 {

    public abstract void a(LoadAdError error);

    public abstract void b(a_2 interstitialAd);
}
