/*
 * Declares item binding plus show, hide, pause and resume hooks.
 */
package app.contract;

import java.util.List;

public interface ViewLifecycle {
  void bindItems(List items);

  void onShow();

  void onHide();

  void pause();

  void resume();
}
