// Stand-in for Firebase App Check's provider factory: b returns a plain object.
package r4;

public final class a_2 {
    private static final a_2 INSTANCE = new a_2();

    private a_2() {
    }

    public static a_2 b() {
        return INSTANCE;
    }
}
