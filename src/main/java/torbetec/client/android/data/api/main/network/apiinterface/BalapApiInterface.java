/*
 * Declares the main API's endpoints as Retrofit calls that return nothing and deliver the parsed
 * answer, or a RetrofitError, to the Callback passed last. Most are POSTs whose TypedByteArray
 * body carries the request JSON, with the league code filling the {appType} path segment. The
 * playlist ids and current schedules calls are GETs without a body. The two getSchedule overloads
 * differ only in their path, and so do the two getTeams overloads.
 */
package torbetec.client.android.data.api.main.network.apiinterface;

import java.util.List;

import torbetec.client.android.data.api.main.model.response.GetCampaignsResponse;
import torbetec.client.android.data.api.main.model.response.GetPlayersResponse;
import torbetec.client.android.data.api.main.model.response.GetPlaylistIdsResponse;
import torbetec.client.android.data.api.main.model.response.GetScheduleResponse;
import torbetec.client.android.data.api.main.model.response.GetSocialStreamResponse;
import torbetec.client.android.data.api.main.model.response.GetTeamStatsResponse;
import torbetec.client.android.data.api.main.model.response.GetTeamsResponse;
import torbetec.client.android.data.api.main.model.schedule.CurrentSchedule;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.mime.TypedByteArray;

/**
 * The main API. Lists are asked for with a JSON body (the columns and filters of ApiBody) under
 * the league code (appType) they belong to.
 */
public interface BalapApiInterface {

    /**
     * A GET with no body, so the league code in the path is the only thing that selects the
     * playlists.
     */
    @GET("/playlists/{appType}")
    void getPlaylistIds(@Path("appType") String appType, Callback<GetPlaylistIdsResponse> callback);

    @POST("/players/{appType}")
    void getPlayers(@Body TypedByteArray body, @Path("appType") String appType, Callback<GetPlayersResponse> callback);

    @POST("/schedules/{appType}")
    void getSchedule(@Body TypedByteArray body, @Path("appType") String appType, Callback<GetScheduleResponse> callback);

    @POST("/schedules/{appType}/{teamId}")
    void getSchedule(@Body TypedByteArray body, @Path("appType") String appType, @Path("teamId") String teamId,
                     Callback<GetScheduleResponse> callback);

    @POST("/standings/{appType}")
    void getTeamStats(@Body TypedByteArray body, @Path("appType") String appType, Callback<GetTeamStatsResponse> callback);

    @POST("/teams/{appType}")
    void getTeams(@Body TypedByteArray body, @Path("appType") String appType, Callback<GetTeamsResponse> callback);

    /**
     * There is no league segment, so the path is just /teams.
     */
    @POST("/teams")
    void getTeams(@Body TypedByteArray body, Callback<GetTeamsResponse> callback);

    @POST("/socialstream")
    void getSocialStream(@Body TypedByteArray body, Callback<GetSocialStreamResponse> callback);

    @POST("/campaigns/{appType}")
    void getCampaign(@Body TypedByteArray body, @Path("appType") String appType, Callback<GetCampaignsResponse> callback);

    /**
     * The only call whose callback type is a List, so Gson reads this answer as a JSON array of
     * CurrentSchedule.
     */
    @GET("/schedules/current")
    void getCurrentSchedules(Callback<List<CurrentSchedule>> callback);
}
