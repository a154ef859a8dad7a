package crypto.ghash;

import util.BigEndian;

/**
 * A multiplier for GHASH. It does the precomputation needed for fast
 * multiplication with a fixed factor. The table takes 256 * 16 bytes.
 */
public class TableMultiplier implements TableMultiplierApi {

    /**
     * The initial hash key H
     */
    private byte[] key;

    /**
     * Precomputed multiples of the hash key, indexed by byte value.
     */
    private long[/* 256 */][/* 2 */] table;

    /**
     * Does the precomputations for the given hash key; nothing is done
     * if the key equals the one already in use.
     *
     * @param hashKey A binary representation of H
     */
    @Override
    public void init(byte[] hashKey) {
        // The first call allocates the table. isEqual returns -1 on a match, so a repeated key
        // returns early and keeps the table.
        if (table == null) {
            this.table = new long[256][2];
        } else if (GcmUtil.isEqual(key, hashKey) != 0) {
            return;
        }

        // Copied so that later changes to the caller's array do not affect the equality check.
        key = new byte[16];
        GcmUtil.copyBlock(hashKey, key);

        GcmUtil.fromBytes(key, table[1]);
        GcmUtil.divideX(table[1], table[1]);

        // table[i >> 1] is always filled by an earlier step. Each odd entry is the even one XOR
        // table[1], so table[a ^ b] == table[a] ^ table[b].
        for (int i = 2; i < 256; i += 2) {
            GcmUtil.multiplyX(table[i >> 1], table[i]);
            // table[i+1] = table[i] + table[1].
            GcmUtil.xorLongs(table[i], table[1], table[i + 1]);
        }
    }

    /**
     * Multiplies z with H.
     *
     * @param z The value to multiply with H.
     */
    @Override
    public void multiply(byte[] z) {
        // Processes bytes from 15 down to 0, shifting 8 bits per step and folding the bits shifted
        // out back in through t; the result overwrites z.
        long[] z_ = table[z[15] & 0xff];
        long z0 = z_[0];
        long z1 = z_[1];

        for (int i = 14; i >= 0; i--) {
            long t = z1 << 56;
            z1 = (z1 >>> 8) | (z0 << 56);
            long[] v = table[z[i] & 0xff];
            z0 = (z0 >>> 8) ^ v[0] ^ t ^ (t >>> 1) ^ (t >>> 2) ^ (t >>> 7);
            z1 ^= v[1];
        }
        BigEndian.longToBytes(z0, z, 0);
        BigEndian.longToBytes(z1, z, 8);
    }
}
