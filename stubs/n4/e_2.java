// Stand-in for Firebase App Check: c returns the instance, e takes a provider factory and does nothing.
package n4;

import r4.a_2;

public final class e_2 {
    private static final e_2 INSTANCE = new e_2();

    private e_2() {
    }

    public static e_2 c() {
        return INSTANCE;
    }

    public void e(a_2 factory) {
    }
}
