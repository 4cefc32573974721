/*
 * Joins two io sources at offset b: positions before b come from a, positions from b onward come
 * from c. d() splits an incoming ko spec into a part for each side and opens only the parts that
 * exist. It then resets the shared position d to the spec start, and a() advances d across the
 * boundary. e() closes both sources.
 */
package com.google.android.gms.internal.ads;

import android.net.Uri;

import java.io.IOException;

final class oo0 implements io {
    private final long b;
    private final io c;
    private final io a;
    private long d;
    private Uri e;

    oo0(
            io firstSource,
            int firstLength,
            io secondSource
    ) {
        this.a = firstSource;
        this.b = firstLength;
        this.c = secondSource;
    }

    @Override
    public final int a(byte[] buffer, int offset, int readLength) {
        long position;
        long bytesRead = this.d;
        int readBytes = 0;
        if (bytesRead < this.b) {
            // Caps the request to a at the boundary: with b=120, d=100 and readLength=50, at most
            // 20 are asked for.
            int maxReadLength = (int) Math.min(readLength, this.b - bytesRead);
            readBytes = this.a.a(buffer, offset, maxReadLength);
            position = this.d + readBytes;
            this.d = position;
        } else {
            position = bytesRead;
        }

        // Below the boundary the call returns a's count alone, even if it is short. Only once the
        // boundary is reached does the rest of the request go to c, written at offset+readBytes.
        if (position < this.b) {
            return readBytes;
        } else {
            readLength -= readBytes;
            int readExtraBytes = this.c.a(buffer, offset + readBytes, readLength);
            readBytes += readExtraBytes;
            this.d += readExtraBytes;
            return readBytes;
        }

    }

    @Override
    public final Uri b() {
        return this.e;
    }

    @Override
    public final long d(ko spec) {
        this.e = spec.a;

        long start = spec.c;
        long firstLength = this.b;
        long specAOpenedLength = 0L;
        ko firstSpec;
        if (start >= firstLength) {
            firstSpec = null;
        } else {
            long length = spec.d;
            long remaining = firstLength - start;
            long specALength;
            if (length != -1L) {
                specALength = Math.min(length, remaining);
            } else {
                specALength = remaining;
            }

            firstSpec = new ko(spec.a, null, start, start, specALength, null, 0);
        }

        ko secondSpec;
        // A second part is needed for unbounded specs or ones ending past b. For spec.c=100,
        // spec.d=50, b=120, the first part covers 100..120 with length 20, and the second starts
        // at 120 with length 30.
        if (spec.d == -1L || spec.c + spec.d > this.b) {
            long secondStart = Math.max(this.b, spec.c);
            long secondLength;
            if (spec.d != -1L) {
                secondLength = Math.min(spec.d, spec.c + spec.d - this.b);
            } else {
                secondLength = -1L;
            }

            secondSpec = new ko(spec.a, null, secondStart, secondStart, secondLength, null, 0);
        } else {
            secondSpec = null;
        }

        if (firstSpec != null) {
            specAOpenedLength = this.a.d(firstSpec);
        }

        long specBOpenedLength = 0L;
        if (secondSpec != null) {
            specBOpenedLength = this.c.d(secondSpec);
        }
        this.d = spec.c;
        // An unknown length (-1) from c makes the combined length unknown.
        if (specBOpenedLength == -1L) return -1L;
        return specAOpenedLength + specBOpenedLength;
    }

    @Override
    public final void e() throws IOException {
        this.a.e();
        this.c.e();
    }
}
