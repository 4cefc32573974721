// Stand-in for Google Mobile Ads' MediaView: a plain view that keeps its media content.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    private NativeAd.MediaContent mediaContent;

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only keeps it; the SDK displays it.
     */
    public void setMediaContent(NativeAd.MediaContent mediaContent) {
        this.mediaContent = mediaContent;
    }

    public NativeAd.MediaContent getMediaContent() {
        return mediaContent;
    }
}
