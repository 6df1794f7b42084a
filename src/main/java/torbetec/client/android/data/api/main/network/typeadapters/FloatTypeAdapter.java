package torbetec.client.android.data.api.main.network.typeadapters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

/**
 * Reads an float field from a number or a numeric string; an empty or non-numeric value reads as 0.
 */
public class FloatTypeAdapter implements JsonDeserializer<Float> {

    @Override
    public Float deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        try {
            return (float) Double.parseDouble(json.getAsString());
        } catch (RuntimeException e) {
            return (float) 0;
        }
    }
}
