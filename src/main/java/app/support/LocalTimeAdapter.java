/*
 * Gson adapter that converts Joda LocalTime values to and from 24-hour hour:minute:second strings.
 */
package app.support;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import org.joda.time.LocalTime;

import java.io.IOException;

import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.DateTimeFormat;

public class LocalTimeAdapter extends TypeAdapter<LocalTime> {

    @Override
    public LocalTime read(JsonReader in) throws IOException {
        // The pattern must match write's, so that a written time reads back to the same second.
        DateTimeFormatter formatter = DateTimeFormat.forPattern("HH:mm:ss");
        JsonToken next = in.peek();
        switch (next) {
            case STRING:
                // Text that does not fit the pattern makes Joda throw IllegalArgumentException.
                return formatter.parseLocalTime(in.nextString());

        }
        // JSON null is not accepted here, even though write emits it for a null value.
        throw new IllegalArgumentException("Expected STRING but was " + next);
    }

    @Override
    public void write(JsonWriter out, LocalTime value) throws IOException {
        DateTimeFormatter formatter = DateTimeFormat.forPattern("HH:mm:ss");
        if (value == null) {
            out.nullValue();
        } else {
            // Milliseconds are not part of the pattern, so 14:05:09.250 is written as "14:05:09".
            out.value(formatter.print(value));
        }
    }
}
