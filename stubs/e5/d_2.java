// Stand-in for the Firebase Realtime Database's immutable tree (e5.d_2): only the members the operations call.
package e5;

import b5.k_2;
import j5.b_2;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

// An immutable tree: an optional value at the root and subtrees by child key.
public final class d_2<T> {
    private final T value;
    private final Map<b_2, d_2<T>> children;

    public d_2(T value) {
        this(value, Collections.emptyMap());
    }

    public d_2(T value, Map<b_2, d_2<T>> children) {
        this.value = value;
        // Children keep insertion order here, unlike Firebase, whose tree keeps them sorted by
        // key.
        this.children = Collections.unmodifiableMap(new LinkedHashMap<>(children));
    }

    public T getValue() {
        return value;
    }

    // The subtrees by child key.
    public Map<b_2, d_2<T>> r() {
        return children;
    }

    // The subtree at path, or an empty tree when there is none.
    public d_2<T> A(k_2 path) {
        if (path.isEmpty()) {
            return this;
        }
        d_2<T> child = children.get(path.s());
        return child == null ? new d_2<T>(null) : child.A(path.v());
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof d_2)) {
            return false;
        }
        d_2<?> other = (d_2<?>) o;
        return Objects.equals(value, other.value) && children.equals(other.children);
    }

    @Override
    public int hashCode() {
        return Objects.hash(value, children);
    }

    @Override
    public String toString() {
        return "{value=" + value + ", children=" + children + "}";
    }
}
