// Stand-in for the barcode-scanning SDK's BarcodePick (com.belritra.datacapture, not served).
package com.belritra.datacapture.barcode.pick.capture;

public class BarcodePick {
}
