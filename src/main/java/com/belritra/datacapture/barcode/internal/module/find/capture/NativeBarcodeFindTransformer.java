/*
 * Abstract hook that maps a barcode data string to a transformed string.
 */
package com.belritra.datacapture.barcode.internal.module.find.capture;

import com.belritra.datacapture.internal.sdk.annotations.DjinniGenerated;

@DjinniGenerated
public abstract class NativeBarcodeFindTransformer {
  public abstract String transformBarcodeData(String barcodeData);
}
