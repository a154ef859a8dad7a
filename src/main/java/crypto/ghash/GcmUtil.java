/*
 * GF(2^128) arithmetic and 16-byte block helpers for the GHASH multipliers. An element is two
 * longs read big-endian from 16 bytes in GCM's reflected bit order, so the field's one is the top
 * bit of the first word. multiplyGf, square and divideX fold overflow back using the pattern of
 * x^128 + x^7 + x^2 + x + 1. The block helpers assume 16-byte arrays.
 */
package crypto.ghash;

import bits.Interleaving;
import util.BigEndian;
import util.Bits;

public abstract class GcmUtil {
    public static byte isEqual(byte[] x, byte[] y) {
        int i, res;
        for (i = 0, res = 0; i < 16; i++) {
            // Bytes widen to int with their sign, yet any nonzero res still yields 0 below. For
            // example, res = 4 gives (0|2)-1 = 1, shifted to 0, while res = 0 gives -1.
            res |= x[i] ^ y[i];
        }
        // -1 when all 16 bytes match, otherwise 0, without branching on the data
        return (byte) (((res & 1) | (res >>> 1)) - 1 >> 31);
    }

    public static void toBytes(long[] x, byte[] z) {
        BigEndian.longsToBytes(x, 0, 2, z, 0);
    }

    public static void fromBytes(byte[] x, long[] z) {
        BigEndian.bytesToLongs(x, 0, z, 0, 2);
    }

    public static long[] unpack(byte[] x) {
        long[] z = new long[2];
        BigEndian.bytesToLongs(x, 0, z, 0, 2);
        return z;
    }

    public static void copyBlock(byte[] x, byte[] z) {
        for (int i = 0; i < 16; ++i) {
            z[i] = x[i];
        }
    }

    public static void copyLongs(long[] x, long[] z) {
        z[0] = x[0];
        z[1] = x[1];
    }

    /**
     * XORs len bytes of y, starting at yOff, into x from index 0, last byte first; len <= 0 does
     * nothing.
     */
    public static void xorPartial(byte[] x, byte[] y, int yOff, int len) {
        while (--len >= 0) {
            x[len] ^= y[yOff + len];
        }
    }

    public static void multiplyX(long[] x, long[] z) {
        long x0 = x[0];
        long x1 = x[1];
        // t is -1 when bit 63 of x[0] is set, else 0. Only then is R folded in and a 1 set in the
        // low bit of z[1].
        long t = x0 >> 63;
        z[0] = ((x0 ^ (R & t)) << 1) | (x1 >>> 63);
        z[1] = (x1 << 1) | (-t);
    }

    public static void divideX(long[] x, long[] z) {
        long x0 = x[0];
        long x1 = x[1];
        // The seven bits shifted out of x[1] are folded into z[0] with the reduction pattern
        // instead of being dropped.
        long t = x1 << 57;
        z[0] = (x0 >>> 7) ^ (t >>> 7) ^ t ^ (t >>> 1) ^ (t >>> 2);
        z[1] = (x1 >>> 7) | (x0 << 57);
    }

    /**
     * Reduction constant of x^128 + x^7 + x^2 + x + 1 in reflected bit order.
     */
    private static final long R = 0xe100000000000000L;

    // Carry-less multiplication of two 64-bit words, keeping the low 64 bits.

    private static long multiplyNibbles(long a, long b) {
        // Keeping one bit in four leaves room for carries inside each four-bit slot. Each result
        // class XORs the four products whose classes sum to it mod 4; for example, i1*j3 lands in
        // class 0.
        long i0 = a & 0x1111111111111111L,
                i1 = a & 0x2222222222222222L,
                i2 = a & 0x4444444444444444L,
                i3 = a & 0x8888888888888888L;
        long j0 = b & 0x1111111111111111L,
                j1 = b & 0x2222222222222222L,
                j2 = b & 0x4444444444444444L,
                j3 = b & 0x8888888888888888L;
        return ((i0 * j0) ^ (i1 * j3) ^ (i2 * j2) ^ (i3 * j1)) & 0x1111111111111111L |
                ((i0 * j1) ^ (i1 * j0) ^ (i2 * j3) ^ (i3 * j2)) & 0x2222222222222222L |
                ((i0 * j2) ^ (i1 * j1) ^ (i2 * j0) ^ (i3 * j3)) & 0x4444444444444444L |
                ((i0 * j3) ^ (i1 * j2) ^ (i2 * j1) ^ (i3 * j0)) & 0x8888888888888888L;
    }

    /**
     * Multiplies block by val in place; val is left unchanged.
     */
    public static void multiplyBlocks(byte[] block, byte[] val) {
        long[] t = unpack(block);
        long[] v = unpack(val);
        multiplyGf(t, v);
        toBytes(t, block);
    }

    // Multiplies x by y in GF(2^128) and stores the product in x.
    public static void multiplyGf(long[] x, long[] y) {
        long x0 = x[0], x1 = x[1];
        long y0 = y[0], y1 = y[1];
        // Reversing the inputs and the output makes the low-64-bit multiplyNibbles give the upper
        // half of each carry-less product. So each half-product needs one reversed call and one
        // direct call.
        long x0r = Bits.reverse(x0);
        long x1r = Bits.reverse(x1);
        long y0r = Bits.reverse(y0);
        long y1r = Bits.reverse(y1);
        long z0 = Bits.reverse(multiplyNibbles(x0r, y0r));
        long z1 = multiplyNibbles(x0, y0) << 1;
        long z2 = Bits.reverse(multiplyNibbles(x1r, y1r));
        long z3 = multiplyNibbles(x1, y1);
        long z3s = z3 << 1;
        // The x0^x1 by y0^y1 products form the middle term, Karatsuba style.
        long z4 = Bits.reverse(multiplyNibbles(x0r ^ x1r, y0r ^ y1r));
        long z5 = multiplyNibbles(x0 ^ x1, y0 ^ y1) << 1 ^ (z2 ^ z1 ^ z3s) ^ (z3 << 63 ^ z3 << 58);
        // reduction modulo x^128 + x^7 + x^2 + x + 1
        x[0] = z0 ^ (z5 >>> 2 ^ (z5 >>> 1 ^ z5) ^ z5 >>> 7);
        x[1] = z5 << 57 ^ (z5 << 63 ^ z5 << 62) ^ (z4 ^ (z1 ^ z0 ^ z2) ^ (z3s ^ z3s >>> 1 ^ z3s >>> 2 ^ z3s >>> 7));
    }

    public static void square(long[] x, long[] z) {
        long[] a = new long[4];
        long x0 = x[0];
        long x1 = x[1];
        // Squaring has no cross terms in GF(2), so each word widens to two words and the upper
        // pair is folded back with the reduction pattern.
        Interleaving.expand(x0, a, 0);
        Interleaving.expand(x1, a, 2);
        long a0 = a[0];
        long a1 = a[1];
        long a2 = a[2];
        long a3 = a[3];
        a2 ^= (a3 << 63) ^ (a3 << 62) ^ (a3 << 57);
        z[0] = a0 ^ (a2 >>> 1) ^ a2 ^ (a2 >>> 2) ^ (a2 >>> 7);
        z[1] = a1 ^ (a3 >>> 1) ^ a3 ^ (a3 >>> 2) ^ (a3 >>> 7) ^ (a2 << 63) ^ (a2 << 62) ^ (a2 << 57);
    }

    // the field's one element in reflected bit order
    public static long[] zeroBlock() {
        return new long[]{(long) 0x8000000000000000L, 0};
    }

    public static void xorInto(byte[] x, int xOff, byte[] y, int yOff, int n) {
        while (--n >= 0) {
            x[xOff + n] ^= y[yOff + n];
        }
    }

    /**
     * z may equal a or b at the same offset, because each byte is read before it is written.
     */
    public static void xor4(byte[] a, int aOff, byte[] b, int bOff, byte[] z, int zOff) {
        int i = 0;
        do {
            z[zOff + i] = (byte) (a[aOff + i] ^ b[bOff + i]);
            ++i;
            z[zOff + i] = (byte) (a[aOff + i] ^ b[bOff + i]);
            ++i;
            z[zOff + i] = (byte) (a[aOff + i] ^ b[bOff + i]);
            ++i;
            z[zOff + i] = (byte) (a[aOff + i] ^ b[bOff + i]);
            ++i;
        } while (i < 16);
    }

    public static void xorBlock(byte[] x, byte[] y) {
        int i = 0;
        do {
            x[i] ^= y[i];
            ++i;
            x[i] ^= y[i];
            ++i;
            x[i] ^= y[i];
            ++i;
            x[i] ^= y[i];
            ++i;
        } while (i < 16);
    }

    public static void xorWithOffset(byte[] x, byte[] y, int yOff) {
        int i = 0;
        do {
            x[i] = (byte) (x[i] ^ y[yOff + i]);
            ++i;
            x[i] = (byte) (x[i] ^ y[yOff + i]);
            ++i;
            x[i] = (byte) (x[i] ^ y[yOff + i]);
            ++i;
            x[i] = (byte) (x[i] ^ y[yOff + i]);
            ++i;
        } while (i < 16);
    }

    /**
     * z may be the same array as x or y, since each word is read before it is written.
     */
    public static void xorLongs(long[] x, long[] y, long[] z) {
        z[0] = x[0] ^ y[0];
        z[1] = x[1] ^ y[1];
    }
}
