/*
 * Declares what a view has to render for a list of choices and for a pair of product strings.
 */
package app.contract;

import app.support.RecommendationListener;

import java.util.List;

public interface ConfirmView2 {
  /**
   * The choices and their RecommendationListener always arrive together in one call.
   */
  void showChoices(List objects, RecommendationListener recommendationListener);
  void showPair(String productNumber, String mediaCode);
}
