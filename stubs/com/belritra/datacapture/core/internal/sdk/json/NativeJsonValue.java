// Stand-in for the barcode-scanning SDK's native JSON value (com.belritra.datacapture, not served):
// reads an org.json object.
package com.belritra.datacapture.core.internal.sdk.json;

import android.graphics.Color;

import com.belritra.datacapture.core.internal.sdk.ui.style.NativeColor;

import org.json.JSONObject;

public final class NativeJsonValue {
    private final JSONObject json;

    public NativeJsonValue(JSONObject json) {
        this.json = json;
    }

    public JSONObject getJson() {
        return json;
    }

    public NativeColor getColorForKeyOrDefault(String key, NativeColor defaultColor) {
        String value = json.optString(key, null);
        if (value == null) {
            return defaultColor;
        }
        if (value.length() == 9 && value.startsWith("#")) {
            value = "#" + value.substring(7) + value.substring(1, 7);
        }
        return new NativeColor(Color.parseColor(value));
    }
}
