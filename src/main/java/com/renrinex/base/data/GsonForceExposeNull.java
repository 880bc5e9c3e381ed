package com.renrinex.base.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;

/**
 * Wrapper whose null value is always written as a JSON null, even when the JsonWriter is not
 * set to serialize nulls. A non-null value is written by the delegate adapter as usual, so
 * nulls nested inside it follow the writer's own setting.
 */
public class GsonForceExposeNull<V> {
    private final V value;

    public GsonForceExposeNull(V value) {
        this.value = value;
    }

    static class ForceNullTypeAdapterFactory implements TypeAdapterFactory {
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            // Returning null tells Gson this factory does not handle the type, so Gson asks the
            // next factory.
            if (type.getRawType() != GsonForceExposeNull.class) {
                return null;
            }
            // The type must be declared with its type argument, because a raw GsonForceExposeNull
            // is not a ParameterizedType and the cast would throw.
            TypeToken<?> valueType = TypeToken.get(((ParameterizedType) type.getType()).getActualTypeArguments()[0]);
            @SuppressWarnings({"unchecked", "UnnecessaryLocalVariable"}) // Safe because T is GsonForceExposeNull of valueType.
            TypeAdapter<T> out = (TypeAdapter<T>) createAdapter(gson, valueType);
            return out;
        }

        private <V> TypeAdapter<GsonForceExposeNull<V>> createAdapter(Gson gson, TypeToken<V> valueType) {
            // The delegate is looked up past this factory, so the value type gets its normal
            // adapter and does not come back here.
            TypeAdapter<V> delegate = gson.getDelegateAdapter(this, valueType);

            return new TypeAdapter<GsonForceExposeNull<V>>() {
                public void write(JsonWriter out, GsonForceExposeNull<V> value) throws IOException {
                    // A null wrapper is written the same way as a wrapper holding null.
                    V valueToWrite = value == null ? null : value.value;

                    if (valueToWrite != null || out.getSerializeNulls()) {
                        // Either there is a value, or the writer already writes nulls:
                        // defer to the delegate TypeAdapter.
                        delegate.write(out, valueToWrite);
                    } else {
                        // The value is null and the writer would skip it, so enable null
                        // serialization just for this value, then switch it back off.
                        out.setSerializeNulls(true);
                        out.nullValue();
                        // Switching back to false restores the writer, since this branch only runs
                        // when it was off.
                        out.setSerializeNulls(false);
                    }
                }

                public GsonForceExposeNull<V> read(JsonReader in) throws IOException {
                    // Read always returns a wrapper, even for a JSON null, and the delegate
                    // decides how that null is read.
                    return new GsonForceExposeNull<>(delegate.read(in));
                }
            };
        }

    }
}
