package com.belritra.datacapture.barcode.internal.module.generator;

import com.belritra.datacapture.internal.sdk.annotations.DjinniGenerated;

/**
 * Levels run from least (L) to most (H) error correction, in native order.
 */
@DjinniGenerated
public enum NativeQrCodeErrorCorrectionLevel {
  /**
   * Low error correction.
   */
  L,

  /**
   * Medium error correction.
   */
  M,

  /**
   * Quartile error correction.
   */
  Q,

  /**
   * High error correction.
   */
  H
}
