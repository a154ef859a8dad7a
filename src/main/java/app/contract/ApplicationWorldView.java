/*
 * Declares loading, error and display calls for a world screen. showWorlds takes a raw List, while
 * showWorld takes one typed item.
 */
package app.contract;

import com.torlera.core.models.views.ApplicationWorldDisplayItem;

import java.util.List;

public interface ApplicationWorldView {
  void showLoading();
  void showError(String s);
  void showWorlds(List objects);
  void showWorld(ApplicationWorldDisplayItem applicationWorldDisplayItem);
  void hideLoading();
}
