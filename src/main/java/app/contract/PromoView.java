package app.contract;

import com.torlera.core.models.views.PromoDisplayItem;
import java.util.List;

/**
 * showNote and showWarning sit beside MessageView's members, and all need implementations.
 */
public interface PromoView extends MessageView {
  void showName(String name);

  void showItems(List<PromoDisplayItem<?>> items);

  void showTitle(String title);

  void showProgress();

  void showNote(String message);

  void dismiss();

  void showAlert(String title, String message);

  void showWarning(String message);
}
