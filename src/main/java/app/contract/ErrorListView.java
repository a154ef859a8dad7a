/*
 * Declares an error list display: a raw List of errors, typed ErrorText, alerts, dialogs and a
 * progress indicator.
 */
package app.contract;

import com.torlera.core.models.views.ErrorText;

import java.util.List;

public interface ErrorListView {
  void showErrors(List items);

  void showAlert(String title, String message);

  void showProgress();

  void hideProgress();

  void showDialog(String title, String message);

  void showErrorText(ErrorText errorText);
}
