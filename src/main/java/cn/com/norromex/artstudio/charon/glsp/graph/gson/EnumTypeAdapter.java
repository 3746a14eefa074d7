package cn.com.norromex.artstudio.charon.glsp.graph.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Writes an enum constant as its name and reads it back by name; null stays null, and an unknown
 * name reads as null.
 */
public class EnumTypeAdapter<T extends Enum<T>> extends TypeAdapter<T> {
    private final Map<String, T> constants = new HashMap<>();

    public EnumTypeAdapter(Class<T> classOfT) {
        T[] values = classOfT.getEnumConstants();
        if (values != null) {
            for (T value : values) {
                constants.put(value.name(), value);
            }
        }
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        out.value(value == null ? null : value.name());
    }

    @Override
    public T read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        return constants.get(in.nextString());
    }
}
