/*
 * Assigns a presenter to the target fragment's package-visible presenter field and sets nothing
 * else.
 */
package app.quotation;

import com.torlera.core.presenters.QuotationDetailContract;

public abstract class FilterPresenterInjector {

  public static void injectPresenter(QuotationDetailFragment target, QuotationDetailContract presenter) {
    target.presenter = presenter;
  }
}
