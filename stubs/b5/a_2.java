// Stand-in for the Firebase Realtime Database's compound write (b5.a_2): only the members the operations call.
package b5;

import e5.l_2;
import j5.b_2;
import j5.n_2;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

// An immutable set of node writes at paths: either one write at the root, or writes below it by child key.
public final class a_2 {
    private static final a_2 EMPTY = new a_2(null, Collections.emptyMap());

    private final n_2 root;
    private final Map<b_2, a_2> children;

    private a_2(n_2 root, Map<b_2, a_2> children) {
        this.root = root;
        this.children = Collections.unmodifiableMap(children);
    }

    public static a_2 empty() {
        return EMPTY;
    }

    // This write plus node written at path; a write replaces those below it and may not go below another.
    public a_2 with(k_2 path, n_2 node) {
        if (path.isEmpty()) {
            return new a_2(node, Collections.emptyMap());
        }
        l_2.g(root == null, "Can't add a write below an existing write at " + path);
        Map<b_2, a_2> copy = new LinkedHashMap<>(children);
        copy.put(path.s(), children.getOrDefault(path.s(), EMPTY).with(path.v(), node));
        return new a_2(null, copy);
    }

    // The writes at and below path, re-rooted at path; a write above path gives its part at path.
    public a_2 m(k_2 path) {
        if (path.isEmpty()) {
            return this;
        }
        if (root != null) {
            return new a_2(root.e0(path.s()), Collections.emptyMap()).m(path.v());
        }
        a_2 child = children.get(path.s());
        return child == null ? EMPTY : child.m(path.v());
    }

    public boolean isEmpty() {
        return root == null && children.isEmpty();
    }

    // The write at the root, or null.
    public n_2 y() {
        return root;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof a_2)) {
            return false;
        }
        a_2 other = (a_2) o;
        return Objects.equals(root, other.root) && children.equals(other.children);
    }

    @Override
    public int hashCode() {
        return Objects.hash(root, children);
    }

    @Override
    public String toString() {
        return root != null ? "{root=" + root + "}" : children.toString();
    }
}
