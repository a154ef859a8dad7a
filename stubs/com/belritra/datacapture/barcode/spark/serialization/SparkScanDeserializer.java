// Stand-in for the barcode-scanning SDK's SparkScanDeserializer (com.belritra.datacapture, not served).
package com.belritra.datacapture.barcode.spark.serialization;

public class SparkScanDeserializer {
}
