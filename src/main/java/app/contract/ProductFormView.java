/*
 * Declares form screen calls plus the inherited showMessage: typed AfterSearchFilterSection items,
 * ErrorText and field error Strings, status texts, loading, and both finish and dismiss.
 */
package app.contract;

import com.torlera.core.models.views.AfterSearchFilterSection;
import com.torlera.core.models.views.ErrorText;

import java.util.List;

public interface ProductFormView extends MessageView {
  void showEmpty();
  void showLoading();
  void showItems(List<AfterSearchFilterSection> objects);
  void showError(ErrorText errorText);
  void hideLoading();
  void showStatus(String title, String message, String buttonText);
  void finish();
  void dismiss();
  void showFieldError(String s);
  void showTitle(String s);
  void showNote(String s);
}
