/*
 * Requests a native ad through the Google Mobile Ads SDK and fills a NativeAdView inside a given
 * row with the ad's assets. loadAd passes the builder a lambda that hands each loaded ad to
 * onNativeAdLoaded. It also passes a failure handler that repeats the request once.
 * onNativeAdLoaded finds the ad view under R.id.nativeAdView, and populateNativeAdView binds every
 * asset view, hiding those whose value is null. The adLoaded flag belongs to one instance, so each
 * new loader gets its own single retry.
 */
package app.settings;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.welvara.usyc.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import k2.b_2;

import w1.c_2;
import w1.e_2;
import w1.u_2;

public class NativeAdLoader {
    /**
     * Set by the first failure-triggered retry, so any later failure on this loader requests
     * nothing more.
     */
    boolean adLoaded = false;

    /**
     * True only with an active network that reports connected; getActiveNetworkInfo returns null
     * when there is none.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }




    private void onNativeAdLoaded(View v, NativeAd nativeAd) {
        // v must contain a NativeAdView with id nativeAdView, and every asset view is then looked
        // up inside that view.
        populateNativeAdView(nativeAd, v.findViewById(R.id.nativeAdView));
    }



    private void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {


        // Registers each asset view before any value is set, so the getters below return them. The
        // layout must hold each of these ids, with the view type that its cast below expects.
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.d());

        adView.getMediaView().setMediaContent(nativeAd.f());


        // Each optional asset below follows the same rule: a null value hides its view, and any
        // other value shows the view and fills it.
        if (nativeAd.b() == null) {
            adView.getBodyView().setVisibility(View.GONE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);


            ((TextView) adView.getBodyView()).setText(nativeAd.b());
        }

        // Some apps may choose not to show a call to action button if there is no "call to
        // action" asset in the ad.
        if (nativeAd.c() == null) {
            adView.getCallToActionView().setVisibility(View.GONE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.c());

        }


        // If there is no app icon, your app may choose not to show the app icon view.
        if (nativeAd.e() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.e().a());
            adView.getIconView().setVisibility(View.VISIBLE);


        }

        if (nativeAd.g() == null) {
            adView.getPriceView().setVisibility(View.GONE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.g());
        }

        // Only show the store asset if it is available.
        if (nativeAd.i() == null) {
            adView.getStoreView().setVisibility(View.GONE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.i());
        }


        if (nativeAd.h() == null) {
            adView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.h().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }


        if (nativeAd.a() == null) {
            adView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.a());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }


        // Called only after every asset view is registered and filled, the order the SDK expects.
        adView.setNativeAd(nativeAd);
        u_2 vc = nativeAd.f().getVideoController();

        // Adds a callback to the media content's controller only when vc.a() is true, and the
        // callback only calls its superclass method.
        if (vc.a()) {
            vc.b(new u_2.a_2() {
                @Override
                public void a() {
                    super.a();

                }
            });
        }
    }

    public void loadAd(final Context context, View v, String key, int layoutId) {
        // Built from the context and the ad unit key. The chained setup and the retry inside the
        // failure handler both use this one builder.
        e_2.a_2 builder = new e_2.a_2(context, key);

        // Chains onto the builder the success lambda, the failure handler with its one retry, and
        // a value built from b_2.a_2.
        builder.c(nativeAd -> onNativeAdLoaded(v,nativeAd)).e(new c_2() {
            @Override
            public void g(LoadAdError adError) {
                // Retry loading only once after a failure
                if (!adLoaded) {
                    builder.a().a(new AdRequest.Builder().build());
                    adLoaded = true;
                }

            }
        }).f(new b_2.a_2()
                .a()).a();
        // First request; if it fails, the handler above repeats this same call once.
        builder.a().a(new AdRequest.Builder().build());
    }
}
