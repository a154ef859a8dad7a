// Stand-in for the barcode-scanning SDK's SparkScan (com.belritra.datacapture, not served).
package com.belritra.datacapture.barcode.spark.capture;

public class SparkScan {
}
