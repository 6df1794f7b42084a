/*
 * Wraps a Retrofit RestAdapter around BalapApiInterface so callers can request playlist ids,
 * players, schedules, team stats, teams, the social stream, campaigns and current schedules,
 * receiving results on Retrofit Callbacks. The constructor builds everything once: a Gson with
 * custom adapters for int, float and two list types, an OkClient, an API-key interceptor and the
 * endpoint, then creates the interface proxy and a shared empty JSON body. Each fetch method
 * converts its optional body with toTypedBody, or sends emptyBody, and passes it with the callback
 * to the proxy.
 */
package torbetec.client.android.data.api.main.service;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;

import org.json.JSONObject;

import torbetec.client.android.data.api.main.constants.ApiConstants;
import torbetec.client.android.data.api.main.model.body.ApiBody;
import torbetec.client.android.data.api.main.model.body.GetPlayersBody;
import torbetec.client.android.data.api.main.model.body.GetScheduleBody;
import torbetec.client.android.data.api.main.model.body.GetTeamStatsBody;
import torbetec.client.android.data.api.main.model.body.GetTeamsBody;
import torbetec.client.android.data.api.main.model.response.GetCampaignsResponse;
import torbetec.client.android.data.api.main.model.response.GetPlayersResponse;
import torbetec.client.android.data.api.main.model.response.GetPlaylistIdsResponse;
import torbetec.client.android.data.api.main.model.response.GetScheduleResponse;
import torbetec.client.android.data.api.main.model.response.GetSocialStreamResponse;
import torbetec.client.android.data.api.main.model.response.GetTeamStatsResponse;
import torbetec.client.android.data.api.main.model.response.GetTeamsResponse;
import torbetec.client.android.data.api.main.model.schedule.CurrentSchedule;
import torbetec.client.android.data.api.main.network.apiinterface.BalapApiInterface;
import torbetec.client.android.data.api.main.network.deserializers.SchedulePlayerMapDeserializer;
import torbetec.client.android.data.api.main.network.deserializers.TeamStatsDeserializer;
import torbetec.client.android.data.api.main.network.interceptors.ApiKeyInterceptor;
import torbetec.client.android.data.api.main.network.typeadapters.FloatTypeAdapter;
import torbetec.client.android.data.api.main.network.typeadapters.IntegerTypeAdapter;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;
import retrofit.mime.TypedByteArray;

public class MainApiClient {

    /**
     * debugMode only changes the log level; endpoint, converter and interceptor are identical
     * either way.
     */
    public MainApiClient(boolean debugMode) {
        RestAdapter.LogLevel restAdapterLogLevel = RestAdapter.LogLevel.NONE;
        if (debugMode) {
            // Log request and response headers and method arguments
            restAdapterLogLevel = RestAdapter.LogLevel.HEADERS_AND_ARGS;
        }

        // The int and float adapters apply to every primitive field in every model this Gson
        // reads. The two list adapters are keyed by the exact generic types captured in the
        // TypeToken subclasses, so only List<SchedulePlayer> and List<TeamStats> go through the
        // custom deserializers.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(int.class, new IntegerTypeAdapter())
                .registerTypeAdapter(float.class, new FloatTypeAdapter())
                .registerTypeAdapter(new SchedulePlayerListType(this).getType(), new SchedulePlayerMapDeserializer())
                .registerTypeAdapter(new TeamStatsListType(this).getType(), new TeamStatsDeserializer())
                .create();
        // The endpoint is read from the url.api system property at construction, falling back to
        // the built-in default; setting the property later has no effect on an existing client.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setClient(new OkClient())
                .setLogLevel(restAdapterLogLevel)
                .setEndpoint(System.getProperty("url.api", "https://api.example/client/v01/api"))
                .setConverter(new GsonConverter(gson))
                .setRequestInterceptor(new ApiKeyInterceptor())
                .build();

        // The proxy and emptyBody are built once here and reused by every fetch method.
        apiInterface = restAdapter.create(BalapApiInterface.class);
        // new JSONObject().toString() yields "{}", so emptyBody carries an empty JSON object
        // labelled with the JSON content type.
        emptyBody = new TypedByteArray(ApiConstants.contentType,
                new JSONObject().toString().getBytes());
    }

    /**
     * The bytes sent are exactly body.toString(), labelled as JSON, so each ApiBody type's
     * toString output is what the server receives.
     */
    private TypedByteArray toTypedBody(ApiBody body) {
        // A missing body is sent as an empty JSON object
        TypedByteArray typedBody = emptyBody;
        // A null body reuses the shared emptyBody instead of calling toString on null.
        if (body != null) {
            typedBody = new TypedByteArray(ApiConstants.contentType,
                    body.toString().getBytes());
        }
        return typedBody;
    }

    /**
     * Sends no body; appType goes straight to the interface method.
     */
    public void fetchPlaylistIds(String appType, Callback<GetPlaylistIdsResponse> callback) {
        apiInterface.getPlaylistIds(appType, callback);
    }

    public void fetchPlayers(GetPlayersBody body, String appType, Callback<GetPlayersResponse> callback) {
        apiInterface.getPlayers(toTypedBody(body), appType, callback);
    }

    /**
     * Calls the getSchedule overload that also takes teamId, unlike fetchSchedule.
     */
    public void fetchScheduleForTeams(GetScheduleBody body, String appType, String teamId, Callback<GetScheduleResponse> callback) {
        apiInterface.getSchedule(toTypedBody(body), appType, teamId, callback);
    }

    public void fetchSchedule(GetScheduleBody body, String appType, Callback<GetScheduleResponse> callback) {
        apiInterface.getSchedule(toTypedBody(body), appType, callback);
    }

    public void fetchTeamStats(GetTeamStatsBody body, String appType, Callback<GetTeamStatsResponse> callback) {
        apiInterface.getTeamStats(toTypedBody(body), appType, callback);
    }

    public void fetchTeams(GetTeamsBody body, String appType, Callback<GetTeamsResponse> callback) {
        apiInterface.getTeams(toTypedBody(body), appType, callback);
    }

    /**
     * Uses the getTeams overload without appType.
     */
    public void fetchAllTeams(GetTeamsBody body, Callback<GetTeamsResponse> callback) {
        apiInterface.getTeams(toTypedBody(body), callback);
    }

    /**
     * Always sends the empty JSON object; callers cannot supply a body.
     */
    public void fetchSocialStream(Callback<GetSocialStreamResponse> callback) {
        apiInterface.getSocialStream(emptyBody, callback);
    }

    public void fetchCampaign(String appType, Callback<GetCampaignsResponse> callback) {
        apiInterface.getCampaign(emptyBody, appType, callback);
    }

    /**
     * Sends neither body nor appType; the callback receives the deserialised list directly.
     */
    public void fetchCurrentSchedules(Callback<List<CurrentSchedule>> callback) {
        apiInterface.getCurrentSchedules(callback);
    }


    // ============================================================================================
    // Private members
    // ============================================================================================

    private BalapApiInterface apiInterface;
    /**
     * Shared by every request that sends an empty body; it is never rebuilt after construction.
     */
    private TypedByteArray emptyBody;
}
