/*
 * Declares an order success display: show the success view data or dismiss.
 */
package app.contract;

import com.torlera.core.models.views.FendeMexOrderSuccessViewData;

public interface OrderSuccessView {
  void dismiss();

  void showSuccess(FendeMexOrderSuccessViewData fendeMexOrderSuccessViewData);
}
