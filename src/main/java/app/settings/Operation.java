package app.settings;

import b5.k_2;

public abstract class Operation {

    public enum OperationType {
        Overwrite, Merge, AckUserWrite, ListenComplete
    }

    protected final OperationType type;
    protected final OperationSource source;
    /**
     * Path from the current node to where the operation applies. It is empty once
     * operationForChild has consumed every key.
     */
    protected final k_2 path;

    protected Operation(OperationType type, OperationSource source, k_2 path) {
        this.type = type;
        this.source = source;
        this.path = path;
    }

    public k_2 getPath() {
        return this.path;
    }

    public OperationSource getSource() {
        return this.source;
    }

    // The operation as it applies below childKey, or null when it touches nothing there.
    public abstract Operation operationForChild(j5.b_2 childKey);
}
