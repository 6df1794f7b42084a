/*
 * Handles the result of a Retrofit request for one game's team stats. On success it swaps that
 * game's stored stats for the received list and posts the list to the listener through
 * RequestService. On failure the service handles the network error.
 */
package torbetec.client.android.data.request.service;

import java.util.List;

import torbetec.client.android.data.api.main.model.TeamStats;
import torbetec.client.android.data.api.main.model.response.GetTeamStatsResponse;
import torbetec.client.android.data.request.result.RequestResult;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class TeamStatsCallback implements Callback
{

    final RequestService service;
    final String gameId;
    final RequestResult listener;

    TeamStatsCallback(RequestService requestService, String gameId, RequestResult listener)
    {
        this.service = requestService;
        this.gameId = gameId;
        this.listener = listener;
    }

    public void handleTeamStatsResponse(GetTeamStatsResponse data, Response response)
    {
        List<TeamStats> teamStatsList = data.getTeamStatsList();

        // Only the stats stored for gameId are removed before the save, so stats kept for other
        // games stay as they are.
        service.database.deleteTeamStats(gameId);
        service.database.saveTeamStats(teamStatsList);

        service.postResult(listener, teamStatsList);
    }

    @Override
    public void failure(RetrofitError error)
    {
        service.handleNetworkError(listener, error);
    }

    @Override
    public void success(Object o, Response response)
    {
        handleTeamStatsResponse((GetTeamStatsResponse) o, response);
    }
}
