package torbetec.client.android.data.api.main.network.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import torbetec.client.android.data.api.main.model.TeamStats;

/**
 * Reads a list of TeamStats that the API sends either as an array or as an object keyed by id, in
 * the order given.
 */
public class TeamStatsDeserializer implements JsonDeserializer<List<TeamStats>> {

    @Override
    public List<TeamStats> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        List<TeamStats> list = new ArrayList<>();
        if (json.isJsonArray()) {
            for (JsonElement element : json.getAsJsonArray()) {
                list.add(context.<TeamStats>deserialize(element, TeamStats.class));
            }
        } else if (json.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                list.add(context.<TeamStats>deserialize(entry.getValue(), TeamStats.class));
            }
        }
        return list;
    }
}
