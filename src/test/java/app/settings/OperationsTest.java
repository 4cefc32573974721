package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import b5.k_2;
import j5.n_2;
import java.util.Map;
import org.junit.Test;

public class OperationsTest {
    private static j5.b_2 key(String k) {
        return new j5.b_2(k);
    }

    private static k_2 path(String... keys) {
        j5.b_2[] ks = new j5.b_2[keys.length];
        for (int i = 0; i < keys.length; i++) {
            ks[i] = key(keys[i]);
        }
        return new k_2(ks);
    }

    @Test
    public void ackUserWrite() {
        e5.d_2<Boolean> tree = new e5.d_2<>(null, Map.of(key("a"), new e5.d_2<>(true)));
        a_2 popped = (a_2) new a_2(path("a", "b"), tree, true).d(key("a"));
        assertEquals(path("b"), popped.a());
        assertSame(tree, popped.e());
        assertTrue(popped.f());
        assertThrows(IllegalStateException.class, () -> new a_2(path("a"), tree, true).d(key("x")));

        a_2 rooted = new a_2(k_2.r(), new e5.d_2<>(true), false);
        assertSame(rooted, rooted.d(key("a")));
        assertThrows(IllegalStateException.class,
            () -> new a_2(k_2.r(), new e5.d_2<>(true, tree.r()), false).d(key("a")));

        a_2 narrowed = (a_2) new a_2(k_2.r(), tree, true).d(key("a"));
        assertEquals(k_2.r(), narrowed.a());
        assertEquals(new e5.d_2<>(true), narrowed.e());
        assertTrue(narrowed.f());
        assertSame(e_2.d, narrowed.b());
    }

    @Test
    public void listenComplete() {
        d_2 op = new b_2(e_2.e, k_2.r()).d(key("a"));
        assertEquals(k_2.r(), op.a());
        assertSame(e_2.e, op.b());
        op = new b_2(e_2.e, path("a", "b")).d(key("a"));
        assertTrue(op instanceof b_2);
        assertEquals(path("b"), op.a());
        assertSame(e_2.e, op.b());
        assertThrows(IllegalStateException.class, () -> new b_2(e_2.d, k_2.r()));
    }

    @Test
    public void merge() {
        n_2 leaf = new n_2(1);
        b5.a_2 writes = b5.a_2.empty().with(path("a"), leaf).with(path("b", "c"), leaf);
        c_2 merge = new c_2(e_2.e, k_2.r(), writes);
        assertNull(merge.d(key("x")));
        f_2 over = (f_2) merge.d(key("a"));
        assertEquals(k_2.r(), over.a());
        assertSame(leaf, over.e());
        assertSame(e_2.e, over.b());
        c_2 deeper = (c_2) merge.d(key("b"));
        assertEquals(k_2.r(), deeper.a());
        assertEquals(b5.a_2.empty().with(path("c"), leaf), deeper.e());

        c_2 popped = (c_2) new c_2(e_2.d, path("a", "b"), writes).d(key("a"));
        assertEquals(path("b"), popped.a());
        assertSame(writes, popped.e());
        assertSame(e_2.d, popped.b());
        assertNull(new c_2(e_2.d, path("a"), writes).d(key("x")));
    }

    @Test
    public void overwrite() {
        n_2 child = new n_2(1);
        n_2 node = new n_2(Map.of(key("a"), child));
        f_2 op = (f_2) new f_2(e_2.e, k_2.r(), node).d(key("a"));
        assertEquals(k_2.r(), op.a());
        assertSame(child, op.e());
        op = (f_2) new f_2(e_2.d, path("a", "b"), node).d(key("a"));
        assertEquals(path("b"), op.a());
        assertSame(node, op.e());
        assertSame(e_2.d, op.b());
    }
}
