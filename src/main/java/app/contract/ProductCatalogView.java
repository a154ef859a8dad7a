/*
 * Declares catalog screen calls: a BranchFilterItem group with a label, a raw category List, a
 * product given as String, long and int, branch detail navigation, and empty, loading, progress
 * and retry states.
 */
package app.contract;

import com.torlera.core.models.views.BranchFilterItem;

import java.util.List;

public interface ProductCatalogView {
  void showGroup(List<BranchFilterItem> objects, String s);
  void showProduct(String s, long l, int i);
  void showCategories(List objects);
  void showPair(String title, String message);
  void openBranchDetail(String plantId, String source);
  void showRetry();
  void showLoading();
  void showEmpty();
  void showProgress();
  void showTitle(String s);
  void finish();
}
