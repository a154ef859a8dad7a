/*
 * Callbacks a deserializer uses to build barcode find objects from JSON. Two factories create a
 * BarcodeFind and a BarcodeFindSettings. Three steps fill settings from a JsonValue, apply a
 * JsonValue to an existing BarcodeFind, or apply settings to one. The annotation binds each
 * @ProxyFunction method to NativeBarcodeFindDeserializerHelper.
 */
package com.belritra.datacapture.barcode.internal.module.find.serialization;

import com.belritra.datacapture.barcode.find.capture.BarcodeFind;
import com.belritra.datacapture.barcode.find.capture.BarcodeFindSettings;
import com.belritra.datacapture.core.capture.serialization.DataCaptureDeserializerHelper;
import com.belritra.datacapture.core.json.JsonValue;
import com.belritra.datacapture.tools.internal.sdk.ProxyFunction;
import com.belritra.datacapture.tools.internal.sdk.ProxyReversedAdapter;

@ProxyReversedAdapter(NativeBarcodeFindDeserializerHelper.class)
public interface BarcodeFindDeserializerHelper extends DataCaptureDeserializerHelper {
  @ProxyFunction
  BarcodeFind createBarcodeFind();

  @ProxyFunction
  BarcodeFindSettings createSettings();

  @ProxyFunction
  void deserializeSettings(BarcodeFindSettings settings, JsonValue json);

  @ProxyFunction
  void applyJson(BarcodeFind find, JsonValue json);

  @ProxyFunction
  void applySettings(BarcodeFind find, BarcodeFindSettings settings);
}
