// Stand-in for the barcode-scanning SDK's SparkScan hand mode (com.belritra.datacapture, not served).
package com.belritra.datacapture.barcode.spark.ui;

public enum SparkScanViewHandMode {
    LEFT, RIGHT
}
