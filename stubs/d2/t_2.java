// Stand-in for the Google Mobile Ads SDK's internal flag store accessor: only the members that l11 calls (every flag is off).
package d2;

public final class t_2 {
    private static final t_2 INSTANCE = new t_2();

    private t_2() {
    }

    public static t_2 c() {
        return INSTANCE;
    }

    public Object b(Object flag) {
        return Boolean.FALSE;
    }
}
