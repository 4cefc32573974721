package app.settings;

import b5.k_2;

import e5.l_2;

public class b_2 extends d_2 {

    public b_2(e_2 source, k_2 path) {
        super(d_2.a_2.ListenComplete, source, path);
        // Only sources whose d() is false are allowed; a true one fails the check.
        l_2.g(!source.d(),
            "Can't have a listen complete from a user source");
    }

    @Override
    public d_2 d(j5.b_2 childKey) {
        // Never returns null: every child gets an operation with the same source.
        if (c.isEmpty()) {
            return new b_2(b, k_2.r());
        } else {
            return new b_2(b, c.v());
        }
    }

    @Override
    public String toString() {
        return String.format("ListenComplete { path=%s, source=%s }", a(), b());
    }
}
