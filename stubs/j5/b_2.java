// Stand-in for the Firebase Realtime Database's child key type (j5.b_2): only the members the operations call.
package j5;

public final class b_2 {
    private final String key;

    public b_2(String key) {
        this.key = key;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof b_2 && ((b_2) o).key.equals(key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return key;
    }
}
