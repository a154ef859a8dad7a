// Stand-in for the barcode-scanning SDK's Camera (com.belritra.datacapture, not served).
package com.belritra.datacapture.core.source;

public class Camera {
}
