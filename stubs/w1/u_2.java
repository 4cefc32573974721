// Stand-in for Google Mobile Ads' video controller: the stand-in's ads carry no video.
package w1;

public final class u_2 {
    /** Whether the ad has video content. */
    public boolean a() {
        return false;
    }

    /** Sets the video lifecycle callbacks. */
    public void b(a_2 callbacks) {
    }

    public abstract static class a_2 {
        /** The video ended. */
        public void a() {
        }
    }
}
