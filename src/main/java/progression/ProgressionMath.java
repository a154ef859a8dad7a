/*
 * Computes the last value an arithmetic progression actually reaches before or at its end bound,
 * for int and long. Each public method picks a branch by the sign of step and corrects end by a
 * remainder from the private modulo helpers, whose results always lie in [0, c).
 */
package progression;

public abstract class ProgressionMath {

    /**
     * Reducing both operands mod c before subtracting keeps the difference inside (-c, c), so end
     * - start itself is never computed and cannot overflow.
     */
    private static final int  differenceModulo(int a, final int b, final int c) {
        return modulo(modulo(a, c) - modulo(b, c), c);
    }

    private static final  long differenceModuloLong(long reference, final long k2, final long c) {
        return moduloLong(moduloLong(reference, c) - moduloLong(k2, c), c);
    }

    /**
     * Example: start 0, end 10, step 3 gives mod(1 - 0, 3) = 1, so 9; start 10, end 0, step -3
     * gives 0 + 1 = 1. If the range is empty or a single point, end comes back unchanged.
     */
    public static final int progressionLast(int start, int end, int step) {
        if (step > 0) {
            return start >= end ? end : end - differenceModulo(end, start, step);
        }
        if (step < 0) {
            return start <= end ? end : end + differenceModulo(start, end, -step);
        }
        throw new IllegalArgumentException("Step is zero.");
    }

    public static final long progressionLastLong(long start, long end, long step) {
        if (step > 0) {
            return start >= end ? end : end - differenceModuloLong(end, start, step);
        }
        if (step < 0) {
            return start <= end ? end : end + differenceModuloLong(start, end, -step);
        }
        throw new IllegalArgumentException("Step is zero.");
    }

    /**
     * Java's % keeps the dividend's sign, so -1 % 3 is -1; adding k2 turns it into 2.
     */
    private static final int modulo(int k1, int k2) {
        int temp = k1 % k2;
        return temp >= 0 ? temp : temp + k2;
    }

    private static final long moduloLong(long k1, long k2) {
        long temp = k1 % k2;
        return temp >= 0 ? temp : temp + k2;
    }

}
