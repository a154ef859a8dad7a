// Stand-in for the barcode-scanning SDK's SparkScanSettings (com.belritra.datacapture, not served).
package com.belritra.datacapture.barcode.spark.capture;

public class SparkScanSettings {
}
