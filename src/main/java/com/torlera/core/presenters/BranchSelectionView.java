/*
 * Declares what a branch selection screen can be told: a chosen branch, nearby option or item,
 * search text, load, start or reset for an article number, retry, dismissal and destroy. Most
 * calls carry the StartupType that opened it.
 */
package com.torlera.core.presenters;

import startup.StartupType;

import com.torlera.core.models.views.BranchDisplayItem;
import com.torlera.core.models.views.DisplayItem;

public interface BranchSelectionView {
  void onBranchSelected(StartupType from, BranchDisplayItem displayItem);
  void search(String searchText);
  void destroy();
  void onNearbySelected(StartupType from, String label);
  void load(StartupType from, String articleNumber);
  void start(StartupType from, String articleNumber);
  void reset(StartupType from, String articleNumber);
  void onItemSelected(StartupType from, DisplayItem displayItem);
  void retry();
  void requestDismissView();
}
