// Stand-in for the Firebase Realtime Database's assertion helper (e5.l_2): only the members the operations call.
package e5;

public final class l_2 {
    private l_2() {
    }

    // Throws IllegalStateException with message when condition is false.
    public static void g(boolean condition, String message) {
        if (!condition) {
            // Throws IllegalStateException here, unlike Firebase, which throws AssertionError.
            throw new IllegalStateException(message);
        }
    }
}
