// Stand-in for the barcode-scanning SDK's BarcodeFindDeserializer (com.belritra.datacapture, not served).
package com.belritra.datacapture.barcode.find.serialization;

public class BarcodeFindDeserializer {
}
