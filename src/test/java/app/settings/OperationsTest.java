/*
 * Checks operationForChild for each Operation subclass. The key and path helpers build j5.b_2 keys
 * and k_2 paths from strings. Each case compares the returned operation's path, payload and source
 * with the expected narrowing, or expects null or an exception.
 */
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
        // A tree with no root value whose child "a" holds true.
        e5.d_2<Boolean> tree = new e5.d_2<>(null, Map.of(key("a"), new e5.d_2<>(true)));
        // The path a/b narrowed by "a" should give b, keep the same tree by identity and keep the
        // revert flag.
        AckUserWrite popped = (AckUserWrite) new AckUserWrite(path("a", "b"), tree, true)
                .operationForChild(key("a"));
        assertEquals(path("b"), popped.getPath());
        assertSame(tree, popped.getAffectedTree());
        assertTrue(popped.isRevert());
        // A path starting with "a" narrowed by "x" is expected to throw rather than return null.
        assertThrows(IllegalStateException.class,
            () -> new AckUserWrite(path("a"), tree, true).operationForChild(key("x")));

        // At the root, a tree whose root value is set should come back as the same instance.
        AckUserWrite rooted = new AckUserWrite(k_2.r(), new e5.d_2<>(true), false);
        assertSame(rooted, rooted.operationForChild(key("a")));
        // A root value together with child entries is expected to throw when narrowed at the root.
        assertThrows(IllegalStateException.class,
            () -> new AckUserWrite(k_2.r(), new e5.d_2<>(true, tree.r()), false)
                    .operationForChild(key("a")));

        // At the root with no root value, the tree narrows to the subtree under "a" (value true),
        // and the source is expected to be USER.
        AckUserWrite narrowed = (AckUserWrite) new AckUserWrite(k_2.r(), tree, true)
                .operationForChild(key("a"));
        assertEquals(k_2.r(), narrowed.getPath());
        assertEquals(new e5.d_2<>(true), narrowed.getAffectedTree());
        assertTrue(narrowed.isRevert());
        assertSame(OperationSource.USER, narrowed.getSource());
    }

    @Test
    public void listenComplete() {
        // A root completion narrows to another root completion from the same source.
        Operation op = new ListenComplete(OperationSource.SERVER, k_2.r())
                .operationForChild(key("a"));
        assertEquals(k_2.r(), op.getPath());
        assertSame(OperationSource.SERVER, op.getSource());
        op = new ListenComplete(OperationSource.SERVER, path("a", "b")).operationForChild(key("a"));
        assertTrue(op instanceof ListenComplete);
        assertEquals(path("b"), op.getPath());
        assertSame(OperationSource.SERVER, op.getSource());
        // A USER source fails already in the constructor, before any narrowing.
        assertThrows(IllegalStateException.class,
            () -> new ListenComplete(OperationSource.USER, k_2.r()));
    }

    @Test
    public void merge() {
        n_2 leaf = new n_2(1);
        // The writes are "a" → leaf and "b/c" → leaf; the three keys below cover the null,
        // Overwrite and Merge results.
        b5.a_2 writes = b5.a_2.empty().with(path("a"), leaf).with(path("b", "c"), leaf);
        Merge merge = new Merge(OperationSource.SERVER, k_2.r(), writes);
        assertNull(merge.operationForChild(key("x")));
        Overwrite over = (Overwrite) merge.operationForChild(key("a"));
        assertEquals(k_2.r(), over.getPath());
        assertSame(leaf, over.getSnapshot());
        assertSame(OperationSource.SERVER, over.getSource());
        Merge deeper = (Merge) merge.operationForChild(key("b"));
        assertEquals(k_2.r(), deeper.getPath());
        assertEquals(b5.a_2.empty().with(path("c"), leaf), deeper.getChildren());

        // Below the root, only the leading key is dropped, and the writes tree comes back as the
        // same object.
        Merge popped = (Merge) new Merge(OperationSource.USER, path("a", "b"), writes)
                .operationForChild(key("a"));
        assertEquals(path("b"), popped.getPath());
        assertSame(writes, popped.getChildren());
        assertSame(OperationSource.USER, popped.getSource());
        // Path "a" narrowed by "x" touches nothing, so null is expected.
        assertNull(new Merge(OperationSource.USER, path("a"), writes).operationForChild(key("x")));
    }

    @Test
    public void overwrite() {
        n_2 child = new n_2(1);
        n_2 node = new n_2(Map.of(key("a"), child));
        // At the root, the child's snapshot is taken out of node, so it is expected to be the same
        // object as child.
        Overwrite op = (Overwrite) new Overwrite(OperationSource.SERVER, k_2.r(), node)
                .operationForChild(key("a"));
        assertEquals(k_2.r(), op.getPath());
        assertSame(child, op.getSnapshot());
        // Below the root, the snapshot is passed on whole and only the path is shortened.
        op = (Overwrite) new Overwrite(OperationSource.USER, path("a", "b"), node)
                .operationForChild(key("a"));
        assertEquals(path("b"), op.getPath());
        assertSame(node, op.getSnapshot());
        assertSame(OperationSource.USER, op.getSource());
    }
}
