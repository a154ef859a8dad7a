package app.reactive;

/**
 * Utility methods to deal with hash arrays.
 */
public abstract class HashUtils {

    /**
     * Returns the next power of two if the given argument is not a power of two.
     * @param x the positive value to round up, but must not be 0 or negative
     * @return x if it is already power of 2, else the next power of 2
     */
    public static int tableSizeFor(int x) {
        // Subtraction binds first: 1 << (32 - nlz(x - 1)); x = 10 gives 16, and x = 16 stays 16.
        return 1 << 32 - Integer.numberOfLeadingZeros(x - 1);
    }

}
