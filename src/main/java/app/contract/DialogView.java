package app.contract;

import com.torlera.core.models.views.MultipleProductDisplayItem;
import java.util.List;

/**
 * No hideLoading is declared here, unlike most other view contracts.
 */
public interface DialogView {
  void showDialogDetails(String s, String s2, String s3, String s4);
  void showPair(String s, String s2);
  void showItems(List<MultipleProductDisplayItem> objects);
  void showMessage(String s);
  void showLoading();
  void dismiss();
  void showTitle(String s);
}
