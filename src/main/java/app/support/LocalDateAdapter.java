/*
 * Gson adapter that converts Joda LocalDate values to and from strings with a four-digit year,
 * two-digit month and two-digit day joined by hyphens.
 */
package app.support;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import org.joda.time.LocalDate;

import java.io.IOException;

import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.DateTimeFormat;

public class LocalDateAdapter extends TypeAdapter<LocalDate> {

    @Override
    public LocalDate read(JsonReader in) throws IOException {
        // The pattern must match the one used in write, so that a written date reads back
        // unchanged.
        DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd");
        JsonToken next = in.peek();
        switch (next) {
            case STRING:
                // Joda's parseLocalDate throws IllegalArgumentException for text that does not fit
                // the pattern.
                return formatter.parseLocalDate(in.nextString());

        }
        // Only a STRING token is accepted, so a JSON null, including one produced by write, ends
        // up in this exception.
        throw new IllegalArgumentException("Expected STRING but was " + next);
    }

    @Override
    public void write(JsonWriter out, LocalDate value) throws IOException {
        DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd");
        if (value == null) {
            out.nullValue();
        } else {
            out.value(formatter.print(value));
        }
    }
}
