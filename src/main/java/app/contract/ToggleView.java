/*
 * Single-method contract for setting a checked state.
 */
package app.contract;

public interface ToggleView {
  void setChecked(boolean checked);
}
