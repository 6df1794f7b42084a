/*
 * A Retrofit callback for one team's player fetch. On success it deletes the stored players for
 * the teamId given at construction, saves the fetched list and posts that list as the request's
 * result. On failure it leaves the stored players untouched and posts the network error through
 * RequestService. The deleted rows are chosen by the held teamId, not by anything in the response.
 */
package torbetec.client.android.data.request.service;

import java.util.List;

import torbetec.client.android.data.api.main.model.Player;
import torbetec.client.android.data.api.main.model.response.GetPlayersResponse;
import torbetec.client.android.data.request.result.RequestResult;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Retrofit callback that replaces the stored players of one team with the fetched list, then hands
 * that list to the caller.
 */
class PlayersCallback
    implements Callback
{
    final RequestService service;
    final RequestResult callback;
    final String teamId;

    PlayersCallback(final RequestService service, final String teamId, final RequestResult callback) {
        this.service = service;
        this.teamId = teamId;
        this.callback = callback;
    }

    public void handlePlayers(final GetPlayersResponse getPlayersResponse, final Response response) {
        final List<Player> players = getPlayersResponse.getPlayers();
        // Deleting before saving means players who have left the team since the last fetch are not
        // kept.
        this.service.database.deletePlayers(new String[] { this.teamId });
        this.service.database.savePlayers(players);
        this.service.postResult(this.callback, players);
    }

    @Override
    public void failure(final RetrofitError retrofitError) {
        this.service.handleNetworkError(this.callback, retrofitError);
    }

    @Override
    public void success(final Object o, final Response response) {
        // The raw Callback type hands over an Object. This cast expects Retrofit to have parsed a
        // GetPlayersResponse.
        this.handlePlayers((GetPlayersResponse)o, response);
    }
}
