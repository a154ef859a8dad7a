/*
 * View contract for scanning: a typed list of scanned products, a single code string, and one scan
 * with its metadata.
 */
package app.contract;

import com.torlera.core.models.views.MultipleProductDisplayItem;
import com.torlera.core.models.presenters.ScanMetaData;

import java.util.List;

public interface ScanView2 {
  void showScans(List<MultipleProductDisplayItem> objects);
  void showCode(String s);
  /**
   * The int arrives with the ScanMetaData in the same call.
   */
  void showScan(ScanMetaData scanMetaData, int i);
}
