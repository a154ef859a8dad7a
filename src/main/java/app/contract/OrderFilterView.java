package app.contract;

import java.util.List;

/**
 * Extends ConfirmView2, so every filter screen also gets showChoices and showPair.
 */
public interface OrderFilterView extends ConfirmView2 {
  void hideLoading();
  void showFilters(List objects);
  void showRange(String title, String message, String buttonText);
  void applyFilters();
  void clearFilters();
}
