/*
 * Lets Gson handle Guava Optional values. FACTORY matches Optional types, looks up Gson's adapter
 * for the type argument and wraps it in this class. A present value is written through that
 * delegate and an absent one as JSON null. On reading, JSON null becomes absent and any other
 * token is read by the delegate and wrapped.
 */
package app.support;

import com.google.common.base.Optional;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

@SuppressWarnings({ "rawtypes", "unchecked" })
public class OptionalTypeAdapter<T> extends TypeAdapter<Optional<T>> {

    public final static TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public TypeAdapter create(Gson gson, final TypeToken type) {

            // Returning null tells Gson this factory does not handle the type, so Gson moves on to
            // its other factories.
            if (type.getRawType() != Optional.class) {
                return null;
            }

            // The type must be parameterized, such as Optional<String>. A raw Optional yields a
            // plain Class here, and the cast fails.
            final ParameterizedType parameterizedType = (ParameterizedType) type.getType();
            final Type actualType = parameterizedType.getActualTypeArguments()[0];

            // For Optional<LocalDate>, this returns whatever adapter Gson has registered for
            // LocalDate.
            final TypeAdapter adapter = gson.getAdapter(TypeToken.get(actualType));
            @SuppressWarnings("unchecked")
            TypeAdapter optionalAdapter = new OptionalTypeAdapter(adapter);
            return optionalAdapter;
        }
    };

    private final TypeAdapter<T> delegate;

    public OptionalTypeAdapter(TypeAdapter<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public void write(JsonWriter out, Optional<T> optional) throws IOException {
        if (optional.isPresent()) {
            T value = optional.get();
            delegate.write(out, value);
        } else {
            out.nullValue();
        }
    }

    @Override
    public Optional<T> read(JsonReader in) throws IOException {
        if (in.peek() != JsonToken.NULL) {
            // Guava's Optional.of rejects null, so the delegate must return a non-null value for a
            // non-null token.
            return Optional.of(delegate.read(in));
        }
        in.nextNull();
        return Optional.absent();
    }
}
