/*
 * Declares a final class with no members; its private constructor keeps it from being
 * instantiated.
 */
package com.google.mlkit.vision.barcode;

public final class R_2 {
  private R_2() {}
}
