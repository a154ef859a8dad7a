package app.contract;

import com.torlera.core.models.views.SettingsDisplayItem;

import java.util.List;

/**
 * showList takes the settings rows.
 */
public interface SimpleScreenView {
  void showList(List<SettingsDisplayItem> items);
  void showDetails(String s, String s2, String s3, String s4);
  void showTitle(String s);
  void showPair(String s, String s2);
  void showConfirm(String s, String s2, String s3);
  void showMessage(String s);
  void setBusy(boolean b);
  void reset();
  void hideKeyboard();
  void clearInput();
  void refreshList();
  void openUrl(String s);
}
