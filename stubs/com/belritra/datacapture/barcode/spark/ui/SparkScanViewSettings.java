// Stand-in for the barcode-scanning SDK's SparkScan view settings (com.belritra.datacapture, not served).
package com.belritra.datacapture.barcode.spark.ui;

public class SparkScanViewSettings {
}
