// Stand-in for the Firebase Realtime Database's error type (w4.a_2): only the members MainActivity calls.
package w4;

public final class a_2 {
    private final String message;

    public a_2(String message) {
        this.message = message;
    }

    // Says why the read failed.
    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
