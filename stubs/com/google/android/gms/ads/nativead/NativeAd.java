// Stand-in for Google Mobile Ads' NativeAd: an ad with no content. Every text, the icon, price,
// store, rating and advertiser are null, and its media content has no video.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import w1.u_2;

/**
 * This stub's getters all return null, unlike the SDK, which returns the loaded ad's assets.
 */
public class NativeAd {

    public interface LoadedListener {
        void onLoaded(NativeAd nativeAd);
    }

    public abstract static class Image {
        public abstract Drawable a();
    }

    public static class MediaContent {
        private final u_2 videoController = new u_2();

        public u_2 getVideoController() {
            return videoController;
        }
    }

    private final MediaContent mediaContent = new MediaContent();

    /** Advertiser. */
    public String a() {
        return null;
    }

    /** Body. */
    public String b() {
        return null;
    }

    /** Call to action. */
    public String c() {
        return null;
    }

    /** Headline. */
    public String d() {
        return null;
    }

    /** Icon. */
    public Image e() {
        return null;
    }

    public MediaContent f() {
        return mediaContent;
    }

    /** Price. */
    public String g() {
        return null;
    }

    /** Star rating. */
    public Double h() {
        return null;
    }

    /** Store. */
    public String i() {
        return null;
    }
}
