/*
 * Two shared instances, USER and SERVER, stand for where an operation came from; the private
 * constructor keeps them the only ones, so assertSame works on them.
 */
package app.settings;

public class OperationSource {
    public static final OperationSource USER = new OperationSource(true);
    public static final OperationSource SERVER = new OperationSource(false);

    private final boolean fromUser;

    /**
     * Only the two constants above call this, since it is private.
     */
    private OperationSource(boolean fromUser) {
        this.fromUser = fromUser;
    }

    public boolean isFromUser() {
        return this.fromUser;
    }

    @Override
    public String toString() {
        return fromUser ? "User" : "Server";
    }
}
