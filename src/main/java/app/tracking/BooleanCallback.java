/*
 * Receives a single true or false outcome through onResult.
 */
package app.tracking;

public interface BooleanCallback {
  void onResult(boolean result);
}
