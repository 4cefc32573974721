// Stand-in for the Firebase Realtime Database's path type (b5.k_2): only the members the operations call.
package b5;

import j5.b_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

// An immutable path: a list of child keys from the root.
public final class k_2 {
    private static final k_2 EMPTY = new k_2();

    private final List<b_2> keys;

    public k_2(b_2... keys) {
        this(Arrays.asList(keys.clone()));
    }

    private k_2(List<b_2> keys) {
        this.keys = Collections.unmodifiableList(keys);
    }

    // The empty path.
    public static k_2 r() {
        return EMPTY;
    }

    public boolean isEmpty() {
        return keys.isEmpty();
    }

    // The front key, or null for the empty path.
    public b_2 s() {
        return keys.isEmpty() ? null : keys.get(0);
    }

    // The path without its front key (the empty path stays empty).
    public k_2 v() {
        return keys.size() <= 1 ? EMPTY : new k_2(keys.subList(1, keys.size()));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof k_2 && ((k_2) o).keys.equals(keys);
    }

    @Override
    public int hashCode() {
        return keys.hashCode();
    }

    @Override
    public String toString() {
        if (keys.isEmpty()) {
            return "/";
        }
        StringBuilder sb = new StringBuilder();
        for (b_2 key : keys) {
            sb.append('/').append(key);
        }
        return sb.toString();
    }
}
