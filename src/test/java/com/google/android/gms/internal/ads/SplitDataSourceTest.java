/*
 * Checks that oo0 reads across two sources meeting at position 5. Each ArraySource serves ASCII
 * text as if it sat at a fixed stream position and records the spec it was opened with. The test
 * opens the split source and checks how the request was divided between the two parts. Then it
 * reads four bytes through the boundary.
 */
package com.google.android.gms.internal.ads;

import static org.junit.Assert.assertEquals;

import android.net.Uri;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplitDataSourceTest {

    // A source over bytes that sit at stream position `base`.
    static final class ArraySource implements io {
        /**
         * ArraySource reads the spec's c as the stream position and its d as the length, -1
         * meaning "to the end".
         */
        final byte[] data;
        final int base;
        ko opened;
        int pos;

        ArraySource(String text, int base) {
            this.data = text.getBytes(StandardCharsets.US_ASCII);
            this.base = base;
        }

        @Override
        public long d(ko spec) {
            opened = spec;
            // Turns the stream position into an index into data; the second part opened at 5 with
            // base 5 starts at index 0.
            pos = (int) spec.c - base;
            // For -1, the remaining length is reported; for example, opened at 3 over "abcde" that
            // is 5 - 3 = 2.
            return spec.d == -1 ? data.length - pos : spec.d;
        }

        @Override
        public int a(byte[] buffer, int offset, int length) {
            // Never reads past the array, and at the end it returns 0 bytes.
            int n = Math.min(length, data.length - pos);
            System.arraycopy(data, pos, buffer, offset, n);
            pos += n;
            return n;
        }

        @Override
        public Uri b() {
            // Reports the uri of the last spec opened, which the test compares with source.b().
            return opened.a;
        }

        @Override
        public void e() {
        }
    }

    @Test
    public void readsAcrossTheBoundary() {
        // "abcde" sits at positions 0-4 and "fghij" at positions 5-9.
        ArraySource first = new ArraySource("abcde", 0);
        ArraySource second = new ArraySource("fghij", 5);
        oo0 source = new oo0(first, 5, second);
        Uri uri = Uri.parse("test://split");

        // The asserts show the request covering positions 3 to 6: the first part opens at 3 for 2
        // bytes, the second at 5 for 2 bytes, and the total is 4.
        assertEquals(4, source.d(new ko(uri, null, 3, 3, 4, null, 0)));
        assertEquals(3, first.opened.c);
        assertEquals(2, first.opened.d);
        assertEquals(5, second.opened.c);
        assertEquals(2, second.opened.d);
        assertEquals(uri, source.b());

        byte[] buffer = new byte[4];
        assertEquals(4, source.a(buffer, 0, 4));
        // Positions 3 and 4 give "de" from the first part and positions 5 and 6 give "fg" from the
        // second, so one read crosses the boundary.
        assertEquals("defg", new String(buffer, StandardCharsets.US_ASCII));
    }
}
