/*
 * A Gson deserializer that reads a list of SchedulePlayer whether the JSON is an array or an
 * object. For an object the keys are dropped and only the values are read. Each element goes back
 * through the context, so SchedulePlayer's own field mapping and any registered adapters still
 * apply.
 */
package torbetec.client.android.data.api.main.network.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import torbetec.client.android.data.api.main.model.schedule.SchedulePlayer;

/**
 * Reads a list of SchedulePlayer that the API sends either as an array or as an object keyed by id, in
 * the order given.
 */
public class SchedulePlayerMapDeserializer implements JsonDeserializer<List<SchedulePlayer>> {

    @Override
    public List<SchedulePlayer> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        List<SchedulePlayer> list = new ArrayList<>();
        // A JSON primitive matches neither branch, so it gives an empty list rather than an error.
        if (json.isJsonArray()) {
            for (JsonElement element : json.getAsJsonArray()) {
                list.add(context.<SchedulePlayer>deserialize(element, SchedulePlayer.class));
            }
        } else if (json.isJsonObject()) {
            // The keys are discarded. Players come out in the entry order of JsonObject, which
            // keeps insertion order.
            for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                list.add(context.<SchedulePlayer>deserialize(entry.getValue(), SchedulePlayer.class));
            }
        }
        return list;
    }
}
