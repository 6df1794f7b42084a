package torbetec.client.android.common.util;

import java.util.List;

import torbetec.client.android.data.api.social.model.MyTeamsItem;
import torbetec.client.android.data.model.ScheduleRoster;
import torbetec.client.android.data.request.named.AuthenticatedRequest;
import torbetec.client.android.data.request.named.ForecastUpdateRequest;
import torbetec.client.android.data.request.named.HeadlinesRequest;
import torbetec.client.android.data.request.named.ItemListRequest;
import torbetec.client.android.data.request.named.NamedRequest;
import torbetec.client.android.data.request.named.PairBody;
import torbetec.client.android.data.request.named.PlayersRequest;
import torbetec.client.android.data.request.named.ProviderRequest;
import torbetec.client.android.data.request.named.ShareRequest;
import torbetec.client.android.data.request.named.TeamsRequest;
import torbetec.client.android.data.request.result.RequestResult;

/**
 * A factory (helper) class to construct {@link RequestResult}.
 */
public class RequestFactory {

    /**
     * Requests the schedules of a league, or of the teams or game that the key names.
     */
    public static RequestResult requestSchedules(String key)
    {
        // The first argument is passed unchanged to RequestResult, and each factory method here
        // uses a different value. Whatever reads a RequestResult can therefore tell the request
        // kinds apart by it alone. For schedules, the key is the entire payload.
        return new RequestResult(
                100, key);
    }

    /**
     * Requests every team of every league.
     */
    public static RequestResult requestTeams()
    {
        // This request carries no payload. Null is passed on purpose, as it is for the other
        // requests without one.
        return new RequestResult(
                103, null);
    }

    /**
     * Requests a sign-in to the social server with the access token.
     */
    public static RequestResult requestLogin(
            String accessToken)
    {
        return new RequestResult(
                300, accessToken);
    }

    /**
     * Requests one page of a feed's headlines.
     *
     * @param feedKey the feed's key
     * @param page    the page number
     */
    public static RequestResult requestHeadlines(
            String feedKey,
            int page)
    {
        // The page travels inside the payload object together with the feed key, not as a
        // separate argument.
        HeadlinesRequest headlinesRequest =
                new HeadlinesRequest(
                        feedKey, page);

        return new RequestResult(
                200, headlinesRequest);
    }

    /**
     * Initiate a request to register a user.
     */
    public static RequestResult requestRegister(
            String email, String password)
    {
        // Email and password are wrapped in the order received. Both are strings, so a call that
        // swaps them is not caught here.
        PairBody registerRequest =
                new PairBody(
                        email,
                        password);

        return new RequestResult(
                101, registerRequest);
    }

    /**
     * Requests the standings and season stats of a league's teams.
     */
    public static RequestResult requestTeamStats(
            String league)
    {
        return new RequestResult(
                102, league);
    }

    /**
     * Requests a post to the user's linked social account.
     */
    public static RequestResult requestShare(
            String accessToken, String type, String message,
            String link, String title,
            String description, String image)
    {
        // The order must match the ShareRequest constructor: token, type, message, link, title,
        // description, image. All are strings, so a misordered call still compiles.
        ShareRequest shareRequest =
                new ShareRequest(
                        accessToken,
                        type,
                        message,
                        link,
                        title,
                        description,
                        image);

        return new RequestResult(
                306, shareRequest);
    }

    /**
     * Requests the live tweets of the social stream.
     */
    public static RequestResult requestSocialStream()
    {
        return new RequestResult(
                107, null);
    }

    /**
     * Requests the players of one team of a league.
     */
    public static RequestResult requestPlayers(
            String league, String teamId)
    {
        PlayersRequest playersRequest =
                new PlayersRequest(
                        league, teamId);

        return new RequestResult(
                105, playersRequest);
    }

    /**
     * Request to save the user's "My Teams".
     * @param accessToken The user's access token.
     * @param teams User's chosen teams.
     * @return Request result containing the access token and teams.
     */
    public static RequestResult requestSaveMyTeams(String accessToken, List<MyTeamsItem> teams)
    {
        TeamsRequest myTeamsRequest =
                new TeamsRequest(
                        accessToken, teams);

        return new RequestResult(
                303, myTeamsRequest);
    }

    /**
     * Request for the result of the user's guesses on a game.
     * @param accessToken The user's access token.
     * @param game Class containing the game and season details.
     * @return Request result containing the access token and game.
     */
    public static RequestResult requestForecastResult(String accessToken, ScheduleRoster game)
    {
        NamedRequest resultRequest =
                new NamedRequest(
                        accessToken, game);

        return new RequestResult(
                310, resultRequest);
    }

    /**
     * Request to save the user's halftime guess.
     * @param accessToken The user's access token.
     * @param game Class containing the game and season details.
     * @param teamAScore The guessed score of team A.
     * @param teamBScore The guessed score of team B.
     * @return Request result containing the given details.
     */
    public static RequestResult requestSaveHalftimeForecast(String accessToken, ScheduleRoster game, String teamAScore, String teamBScore)
    {
        // Halftime and final guesses build identical AuthenticatedRequest payloads from the same
        // four arguments. Only the value passed to RequestResult separates them.
        AuthenticatedRequest halftimeRequest =
                new AuthenticatedRequest(
                        accessToken, game, teamAScore, teamBScore);

        return new RequestResult(
                308, halftimeRequest);
    }

    /**
     * Request to save the user's final guess.
     * @param accessToken The user's access token.
     * @param game Class containing the game and season details.
     * @param teamAScore The guessed score of team A.
     * @param teamBScore The guessed score of team B.
     * @return Request result containing the given details.
     */
    public static RequestResult requestSaveFinalForecast(String accessToken, ScheduleRoster game, String teamAScore, String teamBScore)
    {
        // This value must stay distinct from the halftime one, since the two payloads cannot
        // otherwise be told apart.
        AuthenticatedRequest finalRequest =
                new AuthenticatedRequest(
                        accessToken, game, teamAScore, teamBScore);

        return new RequestResult(
                309, finalRequest);
    }

    /**
     * Requests the players of the given teams of a league.
     */
    public static RequestResult requestPlayersOfTeams(
            String league, String[] teamIds)
    {
        ItemListRequest playersRequest =
                new ItemListRequest(
                        league, teamIds);

        return new RequestResult(
                106, playersRequest);
    }

    /**
     * Requests the current schedules of all leagues.
     */
    public static RequestResult requestCurrentSchedules()
    {
        return new RequestResult(
                108, null);
    }

    /**
     * Initiates a token update request.
     */
    public static RequestResult requestToken(
            String token)
    {
        return new RequestResult(
                109, token);

    }

    /**
     * Requests that the user's account on a social network be unlinked.
     */
    public static RequestResult requestUnlinkAccount(
            String accessToken, String provider)
    {
        // The provider is lowercased so names that differ only in letter case produce the same
        // payload. A null provider throws NullPointerException here, and toLowerCase() uses the
        // device's default locale.
        ProviderRequest unlinkRequest =
                new ProviderRequest(
                        accessToken, provider.toLowerCase());

        return new RequestResult(
                305, unlinkRequest);
    }

    /**
     * Requests a sign-out from the social server.
     *
     * @param accessToken the user's access token
     */
    public static RequestResult requestLogout(
            String accessToken)
    {
        return new RequestResult(
                301, accessToken);
    }

    /**
     * Initiates a notification request.
     */
    public static RequestResult requestNotifications()
    {
        return new RequestResult(
                1001, null);
    }

    /**
     * Requests the ids of a league's video playlists.
     */
    public static RequestResult requestPlaylistIds(
            String league)
    {
        return new RequestResult(
                400, league);
    }

    /**
     * Requests the user's guesses on a game.
     */
    public static RequestResult requestForecast(String accessToken,
                                                  String gameId)
    {
        // The access token goes before the game id, matching the ForecastUpdateRequest
        // constructor.
        ForecastUpdateRequest gameRequest =
                new ForecastUpdateRequest(
                        accessToken, gameId);

        return new RequestResult(307,
                gameRequest);
    }

    /**
     * Requests the user's "My Teams".
     */
    public static RequestResult requestMyTeams(String accessToken) {

        return new RequestResult(
                302,
                accessToken);
    }

    /**
     * Requests the user's linked social accounts.
     */
    public static RequestResult requestLinkedAccounts(
            String accessToken)
    {
        return new RequestResult(
                304, accessToken);
    }

    /**
     * Requests a video playlist by its id.
     */
    public static RequestResult requestPlaylist(
            String playlistId)
    {
        return new RequestResult(
                401, playlistId);
    }

    /**
     * Initiates a request for all teams.
     */
    public static RequestResult requestAllTeams()
    {
        return new RequestResult(
                1002, null);
    }

    /**
     * Initiates a player detail request.
     */
    public static RequestResult requestPlayerDetail(
            String playerId)
    {
        return new RequestResult(
                402, playerId);
    }

    /**
     * Requests a video and whether it may be played here.
     */
    public static RequestResult requestVideo(
            String videoId)
    {
        return new RequestResult(
                403, videoId);
    }

    /**
     * Initiates a sync request.
     */
    public static RequestResult requestSync()
    {
        return new RequestResult(
                1003, null);
    }

    /**
     * Asks the socket service to reconnect.
     */
    public static RequestResult requestReconnect()
    {
        return new RequestResult(
                1004, null);
    }


    /**
     * Asks the socket service to load a game's stored roster and join its room. The game id is
     * the only payload and is passed as a plain string.
     */
    public static RequestResult requestJoinGame(
            String gameId)
    {
        return new RequestResult(
                1005, gameId);
    }

    /**
     * Status posted by the socket service once its socket has connected.
     */
    public static RequestResult socketConnectedStatus()
    {
        return new RequestResult(
                1001, null);
    }

    /**
     * Status posted by the socket service after its socket has reconnected.
     */
    public static RequestResult socketReconnectedStatus()
    {
        return new RequestResult(
                1002, null);
    }

    /**
     * Status posted by the socket service when a live game enters another quarter.
     */
    public static RequestResult quarterChangedStatus()
    {
        return new RequestResult(
                1003, null);
    }
}
