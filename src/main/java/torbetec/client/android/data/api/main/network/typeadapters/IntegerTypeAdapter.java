package torbetec.client.android.data.api.main.network.typeadapters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

/**
 * Reads an int field from a number or a numeric string; an empty or non-numeric value reads as 0.
 */
public class IntegerTypeAdapter implements JsonDeserializer<Integer> {

    @Override
    public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        try {
            return (int) Double.parseDouble(json.getAsString());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
