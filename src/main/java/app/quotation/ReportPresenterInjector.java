/*
 * Assigns a presenter to the overview fragment's package-visible presenter field and sets nothing
 * else.
 */
package app.quotation;

import com.torlera.core.presenters.QuotationOverviewView;

public abstract class ReportPresenterInjector {

  public static void injectPresenter(QuotationOverviewFragment target, QuotationOverviewView
      presenter) {
    target.presenter = presenter;
  }
}
