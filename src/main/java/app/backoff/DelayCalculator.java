package app.backoff;

import Rd.d_2;

public abstract class DelayCalculator {
    /**
     * Attempt 0 gives a factor of 1.0, and attempt 3 gives 16.0.
     */
    public static final long computeBackoffDelay(int attempt) {
        // Quadratischer Backoff: (attempt+1)^2 Sekunden, als kodierte Dauer zurückgegeben
        double backoffFactor = Math.pow(attempt + 1.0, 2);
        Rd.a_2.a_3 companion = Rd.a_2.c;
        return Rd.c_2.r(backoffFactor, d_2.SECONDS);
    }
}
