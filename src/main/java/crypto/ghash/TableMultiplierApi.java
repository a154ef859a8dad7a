package crypto.ghash;

/**
 * Multiplies 16-byte blocks by a fixed GHASH factor.
 */
public interface TableMultiplierApi {
    /**
     * Must run before multiply, which replaces a 16-byte block in place.
     */
    void init(byte[] key);
    void multiply(byte[] b);
}
