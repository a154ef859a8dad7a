// Stand-in for the barcode-scanning SDK's BarcodeCountDeserializer (com.belritra.datacapture, not served).
package com.belritra.datacapture.barcode.count.serialization;

public class BarcodeCountDeserializer {
}
