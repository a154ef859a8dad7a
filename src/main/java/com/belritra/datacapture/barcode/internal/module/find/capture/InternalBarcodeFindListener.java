/*
 * Callback interface for find-mode events: start and stop of a BarcodeFind, search start, cleared
 * or updated item sets, and per-frame processing with a session and FrameData. Its annotations
 * bind each @ProxyFunction method to NativeBarcodeFindListener, with BarcodeFind as owner.
 */
package com.belritra.datacapture.barcode.internal.module.find.capture;

import com.belritra.datacapture.barcode.find.capture.BarcodeFind;
import com.belritra.datacapture.core.data.FrameData;
import com.belritra.datacapture.tools.internal.sdk.ProxyFunction;
import com.belritra.datacapture.tools.internal.sdk.ProxyReversedAdapter;

import java.util.HashSet;

@ProxyReversedAdapter(
  owner = BarcodeFind.class,
  value = NativeBarcodeFindListener.class
)
public interface InternalBarcodeFindListener {
  @ProxyFunction
  void onFindStarted(BarcodeFind find);

  @ProxyFunction
  void onFindStopped(BarcodeFind find);

  @ProxyFunction
  void onSearchStarted();

  @ProxyFunction
  void onItemsCleared(HashSet<NativeBarcodeFindItem> items);

  @ProxyFunction
  void onItemsUpdated(HashSet<NativeBarcodeFindItem> items);

  @ProxyFunction
  void onFrameProcessed(BarcodeFind find, NativeBarcodeFindSession session, FrameData frameData);
}
