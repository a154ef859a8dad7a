/*
 * Declares four calls: an ErrorText error, loading, a raw order List and finish.
 */
package app.contract;

import com.torlera.core.models.views.ErrorText;

import java.util.List;

public interface OrderListView {
  void showError(ErrorText errorText);
  void showLoading();
  void showOrders(List objects);
  void finish();
}
