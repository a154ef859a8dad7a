/*
 * Declares the operations for building and configuring barcode pick objects from JSON. They create
 * settings, a pick mode, view settings and an overlay, update each of these from a JsonValue, or
 * apply settings to a mode. The create methods return the object they build; the update methods
 * return nothing and take the object to change together with the JSON. The parameters fix an order
 * of calls: createPick needs a DataCaptureContext and a BarcodePickProductProvider, and
 * createOverlay needs an existing mode and view settings. Every method is marked @ProxyFunction,
 * under a @ProxyReversedAdapter that names NativeBarcodePickDeserializerHelper.
 */
package com.belritra.datacapture.barcode.internal.module.pick.serialization;

import com.belritra.datacapture.barcode.internal.module.pick.ui.BarcodePickBasicOverlay;
import com.belritra.datacapture.barcode.pick.capture.BarcodePick;
import com.belritra.datacapture.barcode.pick.capture.BarcodePickSettings;
import com.belritra.datacapture.barcode.pick.data.BarcodePickProductProvider;
import com.belritra.datacapture.barcode.pick.ui.BarcodePickViewSettings;
import com.belritra.datacapture.core.capture.DataCaptureContext;
import com.belritra.datacapture.core.capture.serialization.DataCaptureDeserializerHelper;
import com.belritra.datacapture.core.json.JsonValue;
import com.belritra.datacapture.tools.internal.sdk.ProxyCacheResult;
import com.belritra.datacapture.tools.internal.sdk.ProxyFunction;
import com.belritra.datacapture.tools.internal.sdk.ProxyReversedAdapter;

@ProxyReversedAdapter(NativeBarcodePickDeserializerHelper.class)
public interface BarcodePickDeserializerHelper extends DataCaptureDeserializerHelper {
    @ProxyFunction
    void updateSettingsFromJson(BarcodePickSettings settings, JsonValue json);

    @ProxyFunction
    void applySettings(BarcodePick mode, BarcodePickSettings settings);

    @ProxyCacheResult
    @ProxyFunction
    BarcodePickSettings createSettings();

    @ProxyCacheResult
    @ProxyFunction
    BarcodePick createPick(
        DataCaptureContext context,
        BarcodePickProductProvider productProvider
    );

    /**
     * The overlay is built from a mode and view settings, so both must exist before this call.
     */
    @ProxyFunction
    BarcodePickBasicOverlay createOverlay(BarcodePick mode, BarcodePickViewSettings settings);

    @ProxyFunction
    void updatePickFromJson(BarcodePick mode, JsonValue json);

    @ProxyCacheResult
    @ProxyFunction
    BarcodePickViewSettings createViewSettings();

    @ProxyFunction
    void updateViewSettingsFromJson(
        BarcodePickViewSettings settings,
        JsonValue json
    );
}
