/*
 * Gson adapter that reads a boolean flag sent as a JSON boolean, number, string or null, and
 * writes a non-null Boolean as the number 1 or 0.
 */
package app.support;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class BooleanFlagAdapter extends TypeAdapter<Boolean> {

    @Override
    public Boolean read(JsonReader in) throws IOException {
        JsonToken next = in.peek();
        switch (next) {
            case BOOLEAN:
                return in.nextBoolean();
            case NUMBER:
                // Only exactly 1 reads as true, so 0, 2 and -1 all read as false.
                return in.nextInt() == 1;
            case STRING:
                // Only the exact text "1" is true, so "true", "0" and "" all read as false.
                return in.nextString().equals("1");
            case NULL:
                // a missing value counts as false
                in.nextNull();
                return Boolean.FALSE;
        }
        // Arrays, objects and any other token end up here.
        throw new IllegalArgumentException("Expected BOOOLEAN, NUMBER OR STRING but was " + next);
    }

    @Override
    public void write(JsonWriter out, Boolean value) throws IOException {
        // A null written here as JSON null reads back as Boolean.FALSE, not null.
        if (value == null) {
            out.nullValue();
        } else {
            out.value(value ? 1 : 0);
        }
    }
}
