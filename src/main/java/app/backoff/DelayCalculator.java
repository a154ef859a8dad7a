/*
 * Turns a retry attempt number into a delay that grows quadratically, returned as the encoded long
 * of a Kotlin Duration.
 */
package app.backoff;

import kotlin.time.DurationUnit;

public abstract class DelayCalculator {
    public static final long computeBackoffDelay(int attempt) {
        // Quadratischer Backoff: (attempt+1)^2 Sekunden, als kodierte Dauer zurückgegeben
        double backoffFactor = Math.pow(attempt + 1.0, 2);
        kotlin.time.Duration.Companion companion = kotlin.time.Duration.Companion;
        return kotlin.time.DurationKt.toDuration(backoffFactor, DurationUnit.SECONDS);
    }
}
