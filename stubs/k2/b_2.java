// Stand-in for Google Mobile Ads' native-ad options, built by its a_2 builder: empty.
package k2;

public final class b_2 {

    private b_2() {
    }

    public static final class a_2 {
        /** Builds the options. */
        public b_2 a() {
            return new b_2();
        }
    }
}
