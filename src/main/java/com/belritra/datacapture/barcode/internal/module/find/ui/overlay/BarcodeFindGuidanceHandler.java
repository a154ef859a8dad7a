/*
 * Receives hint requests for the find overlay: show or hide a guidance hint, a tap-to-search hint,
 * a searching hint or a failed hint. Each request carries a hasResult flag and a text. Its
 * annotations bind these methods to NativeBarcodeFindGuidanceHandler, with BarcodeFindBasicOverlay
 * as owner.
 */
package com.belritra.datacapture.barcode.internal.module.find.ui.overlay;

import com.belritra.datacapture.barcode.internal.module.find.ui.NativeBarcodeFindGuidanceHandler;
import com.belritra.datacapture.tools.internal.sdk.ProxyFunction;
import com.belritra.datacapture.tools.internal.sdk.ProxyReversedAdapter;

@ProxyReversedAdapter(
  owner = BarcodeFindBasicOverlay.class,
  value = NativeBarcodeFindGuidanceHandler.class
)
public interface BarcodeFindGuidanceHandler {

  @ProxyFunction
  void showGuidanceHint(boolean hasResult, String text);

  @ProxyFunction
  void hideGuidanceHint(boolean hasResult, String text);

  @ProxyFunction
  void showTapToSearchHint(boolean hasResult, String text);

  @ProxyFunction
  void showSearchingHint(boolean hasResult, String text);

  @ProxyFunction
  void showFailedHint(boolean hasResult, String text);
}
