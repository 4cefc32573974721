package app.settings;

import b5.k_2;

import e5.l_2;

public class a_2 extends d_2 {
    private final e5.d_2<Boolean> affectedTree;
    private final boolean revert;

    public a_2(k_2 path, e5.d_2<Boolean> affectedTree, boolean revert) {
        super(d_2.a_2.AckUserWrite, e_2.d, path);
        this.affectedTree = affectedTree;
        this.revert = revert;
    }

    @Override
    public d_2 d(j5.b_2 childKey) {
        // While c is non-empty, only the child equal to c.s() is accepted. The result keeps c.v(),
        // the same tree and revert.
        if (!c.isEmpty()) {
            l_2.g(c.s().equals(childKey),
                "operationForChild called for unrelated child.");
            return new app.settings.a_2(c.v(), affectedTree, revert);
        } else if (affectedTree.getValue() != null) {
            l_2.g(affectedTree.r().isEmpty(),
                "affectedTree should not have overlapping affected paths.");
            return this;
        } else {
            // Otherwise the tree is narrowed to childKey and revert carries over.
            e5.d_2<Boolean> childTree = affectedTree.A(new k_2(childKey));
            return new app.settings.a_2(k_2.r(), childTree, revert);
        }
    }

    public e5.d_2<Boolean> e() {
        return this.affectedTree;
    }

    public boolean f() {
        return this.revert;
    }

    @Override
    public String toString() {
        return String.format("AckUserWrite { path=%s, revert=%s, affectedTree=%s }", a(),
            revert, affectedTree);
    }
}
