/*
 * Names the barcode and 2D code formats as enum constants.
 */
package app.support;

public enum ScanCodeFormat {
    EAN_13, CODE_128, CODE_39, DATA_MATRIX, QR
}
