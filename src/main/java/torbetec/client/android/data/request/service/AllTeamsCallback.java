/*
 * Handles the result of a Retrofit request for all teams. On success it replaces the stored teams
 * with the received list and hands that list to the listener through RequestService. On failure it
 * passes the error to the service's network error handling.
 */
package torbetec.client.android.data.request.service;

import java.util.List;

import torbetec.client.android.data.api.main.model.Team;
import torbetec.client.android.data.api.main.model.response.GetTeamsResponse;
import torbetec.client.android.data.request.result.RequestResult;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class AllTeamsCallback implements Callback
{

    final RequestService service;
    final RequestResult listener;

    AllTeamsCallback(RequestService requestService, RequestResult listener)
    {
        this.service = requestService;
        this.listener = listener;
    }

    public void handleTeamsResponse(GetTeamsResponse data, Response response)
    {
        List<Team> teamList = data.getTeams();

        // All teams are cleared before saving, so a team missing from the new list does not stay
        // stored.
        service.database.clearTeams();
        service.database.saveTeams(teamList);

        service.postResult(listener, teamList);
    }

    @Override
    public void failure(RetrofitError error)
    {
        service.handleNetworkError(listener, error);
    }

    @Override
    public void success(Object o, Response response)
    {
        handleTeamsResponse((GetTeamsResponse) o, response);
    }
}
