// Stand-in for the barcode-scanning SDK's SparkScanPreviewBehavior (com.belritra.datacapture, not served).
package com.belritra.datacapture.barcode.spark.ui;

public enum SparkScanPreviewBehavior {
    DEFAULT, PERSISTENT
}
