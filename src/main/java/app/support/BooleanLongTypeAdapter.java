/*
 * Gson adapter that writes true as the number 1 and false as JSON null; reading is left to
 * BooleanFlagAdapter.
 */
package app.support;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class BooleanLongTypeAdapter extends BooleanFlagAdapter {
    public void writeBooleanAsInt(JsonWriter out, Boolean value) throws IOException {
        // The Boolean is unboxed here, so a null value is not written as JSON null.
        if (value) {
            out.value(1L);
        } else {
            out.nullValue();
        }
    }

    @Override
    public void write(JsonWriter out, Boolean value) throws IOException {
        writeBooleanAsInt(out, value);
    }
}
