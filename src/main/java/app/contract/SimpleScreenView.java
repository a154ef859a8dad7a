/*
 * Declares calls for a list screen: typed SettingsDisplayItem rows, detail and pair dialogs, a
 * three-String email, subject and text call, busy state, input reset and URL opening.
 */
package app.contract;

import com.torlera.core.models.views.SettingsDisplayItem;

import java.util.List;

/**
 * showList takes the settings rows.
 */
public interface SimpleScreenView {
  void showList(List<SettingsDisplayItem> items);
  void showDetails(String title, String message, String positiveText, String negativeText);
  void showTitle(String s);
  void showPair(String title, String message);
  void showConfirm(String email, String subject, String text);
  void showMessage(String s);
  void setBusy(boolean b);
  void reset();
  void hideKeyboard();
  void clearInput();
  void refreshList();
  void openUrl(String s);
}
