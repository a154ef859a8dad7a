/*
 * Holds a single shared IntSpan whose start and end are both 429, the HTTP too-many-requests
 * status.
 */
package app.di2;

import app.ranges.IntSpan;

public abstract class RateLimitRange {
  private static final Iterable<Integer> tooManyRequestsRange = new IntSpan(429, 429);

  public static final Iterable<Integer> getTooManyRequests() {
    return tooManyRequestsRange;
  }
}
