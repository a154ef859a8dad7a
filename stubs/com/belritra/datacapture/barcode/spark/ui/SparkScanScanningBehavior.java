// Stand-in for the barcode-scanning SDK's SparkScanScanningBehavior (com.belritra.datacapture, not served).
package com.belritra.datacapture.barcode.spark.ui;

public enum SparkScanScanningBehavior {
    SINGLE, CONTINUOUS
}
