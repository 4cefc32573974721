package app.settings;

public class e_2 {
    public static final e_2 d = new e_2(true);
    public static final e_2 e = new e_2(false);

    private final boolean fromUser;

    private e_2(boolean fromUser) {
        this.fromUser = fromUser;
    }

    public boolean d() {
        return this.fromUser;
    }

    @Override
    public String toString() {
        return fromUser ? "User" : "Server";
    }
}
