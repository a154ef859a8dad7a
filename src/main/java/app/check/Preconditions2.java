package app.check;

import app.functions.CheckHandler;

public abstract class Preconditions2 {

  /**
   * Ensures that {@code count} is greater than zero or throws an
   * {@link IllegalArgumentException} with the given error message.
   *
   * @param count The value to check.
   * @param errorMessage The error message to use if check fails.
   * @return Count, if check succeeds.
   */
  public static int checkPositive(int count, String errorMessage) {
    // Zero is rejected as well. For example, count 0 with message "size" throws "size > 0 required
    // but it was 0".
    if (count <= 0) {
      throw new IllegalArgumentException(errorMessage + " > 0 required but it was " + count);
    }
    return count;
  }

  static final CheckHandler noopInstance = new NoOpHandler();

  static final class NoOpHandler implements CheckHandler {}
}
