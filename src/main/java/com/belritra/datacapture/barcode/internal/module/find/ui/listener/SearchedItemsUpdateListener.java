/*
 * Callback that receives the searched items as a map from String keys to BarcodeFindItem values.
 */
package com.belritra.datacapture.barcode.internal.module.find.ui.listener;

import com.belritra.datacapture.barcode.find.capture.BarcodeFindItem;

import java.util.Map;

public interface SearchedItemsUpdateListener {
  void onSearchedItemsUpdated(Map<String, BarcodeFindItem> statusMap);
}
