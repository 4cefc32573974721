/*
 * Represents an operation of type AckUserWrite from the user source at a path. It carries a
 * Boolean-valued d_2 tree and a revert flag, and produces the matching operation for one child
 * key. The tree and the flag pass on unchanged while the path still has segments left.
 */
package app.settings;

import b5.k_2;

import e5.l_2;

public class AckUserWrite extends Operation {
    private final e5.d_2<Boolean> affectedTree;
    private final boolean revert;

    public AckUserWrite(k_2 path, e5.d_2<Boolean> affectedTree, boolean revert) {
        super(OperationType.AckUserWrite, OperationSource.USER, path);
        this.affectedTree = affectedTree;
        this.revert = revert;
    }

    @Override
    public Operation operationForChild(j5.b_2 childKey) {
        // While path is non-empty, only the child equal to path.s() is accepted. The result keeps
        // path.v(), the same tree and revert.
        if (!path.isEmpty()) {
            l_2.g(path.s().equals(childKey),
                "operationForChild called for unrelated child.");
            return new AckUserWrite(path.v(), affectedTree, revert);
        } else if (affectedTree.getValue() != null) {
            l_2.g(affectedTree.r().isEmpty(),
                "affectedTree should not have overlapping affected paths.");
            return this;
        } else {
            // Otherwise the subtree under childKey becomes the new tree, at the path k_2.r()
            // returns.
            e5.d_2<Boolean> childTree = affectedTree.A(new k_2(childKey));
            return new AckUserWrite(k_2.r(), childTree, revert);
        }
    }

    public e5.d_2<Boolean> getAffectedTree() {
        return this.affectedTree;
    }

    public boolean isRevert() {
        return this.revert;
    }

    @Override
    public String toString() {
        return String.format("AckUserWrite { path=%s, revert=%s, affectedTree=%s }", getPath(),
            revert, affectedTree);
    }
}
