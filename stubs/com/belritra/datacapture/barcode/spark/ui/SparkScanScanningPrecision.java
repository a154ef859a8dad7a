// Stand-in for the barcode-scanning SDK's SparkScanScanningPrecision (com.belritra.datacapture, not served).
package com.belritra.datacapture.barcode.spark.ui;

public enum SparkScanScanningPrecision {
    DEFAULT, ACCURATE
}
