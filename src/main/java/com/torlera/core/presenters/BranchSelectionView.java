package com.torlera.core.presenters;

import startup.StartupType;

import com.torlera.core.models.views.BranchDisplayItem;
import com.torlera.core.models.views.DisplayItem;

/**
 * Every branch setter receives the StartupType the screen was opened from; clearView is the only
 * call without one.
 */
public interface BranchSelectionView {
  void showBranch(StartupType from, BranchDisplayItem displayItem);
  void showSearchText(String searchText);
  void hideProgress();
  void showBranchName(StartupType from, String branchName);
  void showBranchCode(StartupType from, String branch);
  void showBranchAddress(StartupType from, String branchAddress);
  void showBranchPhone(StartupType from, String branchPhone);
  void showDisplayItem(StartupType from, DisplayItem displayItem);
  void clearView();
}
