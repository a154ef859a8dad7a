/*
 * Computes H to the power aL by square-and-multiply, which needs init to store H from 16 bytes
 * first. multiply then writes the 16-byte result into b.
 */
package crypto.ghash;

public class BitMultiplier implements BitMultiplierApi {

    private long[] hashKey;

    @Override
    public void init(byte[] key) {
        hashKey = GcmUtil.unpack(key);
    }

    // Square-and-multiply over the bits of the exponent.
    @Override
    public void multiply(long aL, byte[] b) {
        // zeroBlock is the field's one, so any aL <= 0 yields one.
        long[] result = GcmUtil.zeroBlock();
        if (aL > 0) {
            long[] power = new long[2];
            GcmUtil.copyLongs(hashKey, power);
            do {
                if ((aL & 1) != 0) {
                    GcmUtil.multiplyGf(result, power);
                }
                GcmUtil.square(power, power);
                aL >>>= 1;
            }
            while (aL > 0);
        }
        GcmUtil.toBytes(result, b);
    }
}
