package com.belritra.datacapture.barcode.internal.module.generator;

import com.belritra.datacapture.internal.sdk.annotations.DjinniGenerated;

/**
 * Generated enum; keep constants in the native order, since the binding maps values by position.
 */
@DjinniGenerated
public enum NativeBarcodeGeneratorSymbology {
  /**
   * EAN-13 barcode.
   */
  EAN13,

  /**
   * UPC-A barcode.
   */
  UPCA,

  /**
   * Code 39 barcode.
   */
  CODE39,

  /**
   * Code 128 barcode.
   */
  CODE128,

  /**
   * Interleaved-two-of-five barcode.
   */
  INTERLEAVED_TWO_OF_FIVE,

  /**
   * QR code.
   */
  QR,

  /**
   * Data Matrix code.
   */
  DATA_MATRIX
}
