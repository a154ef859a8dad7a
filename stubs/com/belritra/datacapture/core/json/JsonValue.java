// Stand-in for the barcode-scanning SDK's JSON value (com.belritra.datacapture, not served).
package com.belritra.datacapture.core.json;

import com.belritra.datacapture.core.internal.sdk.json.NativeJsonValue;
import com.belritra.datacapture.core.internal.sdk.ui.style.NativeColor;
import com.belritra.datacapture.core.ui.style.Brush;

import org.json.JSONObject;

public class JsonValue {
    private final NativeJsonValue impl;

    public JsonValue(JSONObject json) {
        impl = new NativeJsonValue(json);
    }

    public NativeJsonValue _impl() {
        return impl;
    }

    public JsonValue getByKeyAsObject(String key, JsonValue defaultValue) {
        JSONObject value = impl.getJson().optJSONObject(key);
        return value != null ? new JsonValue(value) : defaultValue;
    }

    public Brush getByKeyAsBrush(String key, Brush defaultValue) {
        JsonValue brush = getByKeyAsObject(key, null);
        if (brush == null) {
            return defaultValue;
        }
        JsonValue fill = brush.getByKeyAsObject("fill", null);
        JsonValue stroke = brush.getByKeyAsObject("stroke", null);
        int fillColor = fill != null ? fill._impl().getColorForKeyOrDefault("color",
                new NativeColor(defaultValue.getFillColor())).getArgb() : defaultValue.getFillColor();
        int strokeColor = stroke != null ? stroke._impl().getColorForKeyOrDefault("color",
                new NativeColor(defaultValue.getStrokeColor())).getArgb() : defaultValue.getStrokeColor();
        float strokeWidth = stroke != null
                ? (float) stroke._impl().getJson().optDouble("width", defaultValue.getStrokeWidth()) : defaultValue.getStrokeWidth();
        return new Brush(fillColor, strokeColor, strokeWidth);
    }
}
