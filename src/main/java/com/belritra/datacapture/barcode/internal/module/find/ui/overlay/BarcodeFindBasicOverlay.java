/*
 * Joins FindOverlay and ServiceDataConverter into one overlay type that also accepts a
 * BarcodeFindGuidanceHandler for hints.
 */
package com.belritra.datacapture.barcode.internal.module.find.ui.overlay;

import com.belritra.datacapture.barcode.FindOverlay;
import com.belritra.datacapture.barcode.ServiceDataConverter;

public interface BarcodeFindBasicOverlay extends FindOverlay, ServiceDataConverter {
  void setGuidanceHandler(BarcodeFindGuidanceHandler guidanceHandler);
}
