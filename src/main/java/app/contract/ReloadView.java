/*
 * Adds reload to the showMessage inherited from MessageView; implementers must provide both.
 */
package app.contract;

public interface ReloadView extends MessageView {
  void reload();
}
