// Stand-in for the barcode-scanning SDK's symbologies (com.belritra.datacapture, not served): each
// names the zxing format that decodes it.
package com.belritra.datacapture.barcode.data;

import com.google.zxing.BarcodeFormat;

public enum Symbology {
    EAN13_UPCA(BarcodeFormat.EAN_13),
    UPCE(BarcodeFormat.UPC_E),
    EAN8(BarcodeFormat.EAN_8),
    CODE39(BarcodeFormat.CODE_39),
    CODE93(BarcodeFormat.CODE_93),
    CODE128(BarcodeFormat.CODE_128),
    CODABAR(BarcodeFormat.CODABAR),
    INTERLEAVED_TWO_OF_FIVE(BarcodeFormat.ITF),
    QR(BarcodeFormat.QR_CODE),
    DATA_MATRIX(BarcodeFormat.DATA_MATRIX),
    PDF417(BarcodeFormat.PDF_417),
    AZTEC(BarcodeFormat.AZTEC);

    final BarcodeFormat zxingFormat;

    Symbology(BarcodeFormat zxingFormat) {
        this.zxingFormat = zxingFormat;
    }

    public static Symbology of(BarcodeFormat format) {
        for (Symbology symbology : values()) {
            if (symbology.zxingFormat == format) {
                return symbology;
            }
        }
        return null;
    }

    public BarcodeFormat toZxingFormat() {
        return zxingFormat;
    }
}
