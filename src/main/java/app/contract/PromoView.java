package app.contract;

import java.util.List;

/**
 * showErrorMessage and showWarning sit beside MessageView's members, and all need implementations.
 */
public interface PromoView extends MessageView {
  void showName(String name);

  void showItems(List items);

  void showTitle(String title);

  void showProgress();

  void showErrorMessage(String message);

  void dismiss();

  void showAlert(String title, String message);

  void showWarning(String message);
}
