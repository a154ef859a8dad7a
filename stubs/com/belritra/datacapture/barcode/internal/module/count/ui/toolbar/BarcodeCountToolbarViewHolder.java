// Stand-in for the barcode-scanning SDK's BarcodeCountToolbarViewHolder (com.belritra.datacapture, not served).
package com.belritra.datacapture.barcode.internal.module.count.ui.toolbar;

public class BarcodeCountToolbarViewHolder {
}
