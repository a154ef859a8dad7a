/*
 * Single-method contract for anything that can be told to refresh.
 */
package app.contract;

public interface RefreshView {
  void refresh();
}
