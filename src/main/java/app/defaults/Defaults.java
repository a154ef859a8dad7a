/*
 * Offers one shared instance and a fixed default timeout of 60.
 */
package app.defaults;

public final class Defaults {
  public static final Defaults INSTANCE = new Defaults();

  private Defaults() {}

  public static final int defaultTimeout() {
    return 60;
  }
}
