package app.settings;

import b5.k_2;

public abstract class d_2 {

    public enum a_2 {
        Overwrite, Merge, AckUserWrite, ListenComplete
    }

    protected final a_2 a;
    protected final e_2 b;
    protected final k_2 c;

    protected d_2(a_2 type, e_2 source, k_2 path) {
        this.a = type;
        this.b = source;
        this.c = path;
    }

    public k_2 a() {
        return this.c;
    }

    public e_2 b() {
        return this.b;
    }

    // The operation as it applies below childKey, or null when it touches nothing there.
    public abstract d_2 d(j5.b_2 childKey);
}
