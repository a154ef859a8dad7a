/*
 * Sets the filter fragment's package-visible presenter field, which the fragment's lifecycle and
 * listener methods then call.
 */
package app.quotation;

import com.torlera.core.presenters.QuotationFilterView;

public abstract class QuotationFilterPresenterInjector {

  public static void injectPresenter(QuotationFilterFragment target, QuotationFilterView
      presenter) {
    target.presenter = presenter;
  }
}
