/*
 * Marks that a listen has completed at a path. It can come only from a non-user source: the
 * constructor hands l_2.g a false flag for a user source, and OperationsTest expects
 * IllegalStateException in that case. operationForChild keeps the source. At the root it stays at
 * the root, and otherwise it drops the path's first key through path.v().
 */
package app.settings;

import b5.k_2;

import e5.l_2;

public class ListenComplete extends Operation {

    public ListenComplete(OperationSource source, k_2 path) {
        super(OperationType.ListenComplete, source, path);
        // Only sources whose isFromUser() is false are allowed; a true one fails the check.
        l_2.g(!source.isFromUser(),
            "Can't have a listen complete from a user source");
    }

    @Override
    public Operation operationForChild(j5.b_2 childKey) {
        // A completion at the root covers every child, so the child gets its own completion at the
        // root.
        if (path.isEmpty()) {
            return new ListenComplete(source, k_2.r());
        } else {
            return new ListenComplete(source, path.v());
        }
    }

    @Override
    public String toString() {
        return String.format("ListenComplete { path=%s, source=%s }", getPath(), getSource());
    }
}
