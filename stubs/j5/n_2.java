// Stand-in for the Firebase Realtime Database's node type (j5.n_2): only the members the operations call.
package j5;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

// An immutable node: a leaf value, or children by key (an empty node has neither).
public final class n_2 {
    private static final n_2 EMPTY = new n_2(null, Collections.emptyMap());

    private final Object value;
    private final Map<b_2, n_2> children;

    public n_2(Object value) {
        this(value, Collections.emptyMap());
    }

    public n_2(Map<b_2, n_2> children) {
        this(null, children);
    }

    private n_2(Object value, Map<b_2, n_2> children) {
        this.value = value;
        // Children keep insertion order here, unlike Firebase, whose nodes sort them by key.
        this.children = Collections.unmodifiableMap(new LinkedHashMap<>(children));
    }

    // The immediate child at key, or an empty node when there is none.
    public n_2 e0(b_2 key) {
        n_2 child = children.get(key);
        return child == null ? EMPTY : child;
    }

    @Override
    public String toString() {
        return children.isEmpty() ? String.valueOf(value) : children.toString();
    }
}
