package crypto.ghash;

/**
 * Raises a fixed GHASH factor to a given power.
 */
public interface BitMultiplierApi {
    /**
     * Must run before multiply, and key is read as one 16-byte block.
     */
    void init(byte[] key);
    /**
     * aL is the exponent; the result overwrites b.
     */
    void multiply(long aL, byte[] b);
}
