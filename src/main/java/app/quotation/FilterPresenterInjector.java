package app.quotation;

import com.torlera.core.presenters.DetailPresenter;

public abstract class FilterPresenterInjector {

  public static void injectPresenter(QuotationDetailFragment target, DetailPresenter presenter) {
    // Assigns the package-private field directly, with no null check.
    target.presenter = presenter;
  }
}
