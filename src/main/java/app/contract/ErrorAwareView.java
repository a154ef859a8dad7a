/*
 * Declares three calls: show typed LoginManagerDisplayItem rows, show an ErrorText, and finish.
 */
package app.contract;

import com.torlera.core.models.views.LoginManagerDisplayItem;
import com.torlera.core.models.views.ErrorText;

import java.util.List;

public interface ErrorAwareView {
  void showRows(List<LoginManagerDisplayItem> objects);
  void showErrorText(ErrorText errorText);
  void finish();
}
