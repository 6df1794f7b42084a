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
import torbetec.client.android.data.request.named.PollRequest;
import torbetec.client.android.data.request.named.ProfileBody;
import torbetec.client.android.data.request.named.TeamsRequest;
import torbetec.client.android.data.request.result.RequestResult;

/**
 * A factory (helper) class to construct {@link RequestResult}.
 */
public class RequestFactory {

    /**
     * Initiate a login request.
     */
    public static RequestResult requestLogin(String pMobile)
    {
        // The first argument is passed unchanged to RequestResult, and each factory method here
        // uses a different value. Whatever reads a RequestResult can therefore tell the request
        // kinds apart by it alone. For login, the mobile number is the entire payload.
        return new RequestResult(
                100, pMobile);
    }

    /**
     * Initiate a logout request.
     */
    public static RequestResult requestLogout()
    {
        // Logout carries no payload. Null is passed on purpose, as it is for refresh, clear cache,
        // notifications, all teams, sync and load settings.
        return new RequestResult(
                103, null);
    }

    /**
     * Initiate a request to get the list of games.
     *
     * @param pDate date in string to determine the
     *              game schedule.
     */
    public static RequestResult requestGameList(
            String pDate)
    {
        return new RequestResult(
                300, pDate);
    }

    /**
     * Initiate a paged request.
     *
     * @param pData  request data
     * @param pStart start item position
     */
    public static RequestResult requestScheduleByPage(
            String pData,
            int pStart)
    {
        // The start position travels inside the payload object together with the data string, not
        // as a separate argument.
        HeadlinesRequest headlinesRequest =
                new HeadlinesRequest(
                        pData, pStart);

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
     * Initiate a request to reset a user's password.
     */
    public static RequestResult requestPasswordReset(
            String email)
    {
        return new RequestResult(
                102, email);
    }

    /**
     * Initiate a request to update a user's profile.
     */
    public static RequestResult requestProfileUpdate(
            String mobile, String first, String last,
            String fullname, String url,
            String photo, String gender)
    {
        // The order must match the ProfileBody constructor: mobile, first, last, full name, url,
        // photo, gender. All are strings, so a misordered call still compiles.
        ProfileBody profileRequest =
                new ProfileBody(
                        mobile,
                        first,
                        last,
                        fullname,
                        url,
                        photo,
                        gender);

        return new RequestResult(
                306, profileRequest);
    }

    /**
     * Initiate a refresh request.
     */
    public static RequestResult requestRefresh()
    {
        return new RequestResult(
                107, null);
    }

    /**
     * Initiates a subscription request.
     */
    public static RequestResult requestSubscribe(
            String token, String byType)
    {
        PlayersRequest subscribeRequest =
                new PlayersRequest(
                        token, byType);

        return new RequestResult(
                105, subscribeRequest);
    }

    /**
     * Request for the user's "My Teams" data.
     * @param pMobile User id.
     * @param pTeams User's saved teams.
     * @return Request result containing the user id and teams.
     */
    public static RequestResult requestMyTeams(String pMobile, List<MyTeamsItem> pTeams)
    {
        TeamsRequest myTeamsRequest =
                new TeamsRequest(
                        pMobile, pTeams);

        return new RequestResult(
                303, myTeamsRequest);
    }

    /**
     * Request for a team schedule.
     * @param pLeague The league name of the game.
     * @param pRoster Class containing the game and season details.
     * @return Request result containing the league and roster.
     */
    public static RequestResult requestTeamSchedule(String pLeague, ScheduleRoster pRoster)
    {
        NamedRequest myScheduleRequest =
                new NamedRequest(
                        pLeague, pRoster);

        return new RequestResult(
                310, myScheduleRequest);
    }

    /**
     * Request for team statistics.
     * @param pKey Request key.
     * @param pRoster Class containing the game and season details.
     * @param pSeason The season name of the game.
     * @param pLeague The league name of the game.
     * @return Request result containing the given details.
     */
    public static RequestResult requestTeamStats(String pKey, ScheduleRoster pRoster, String pSeason, String pLeague)
    {
        // Team and player statistics build identical AuthenticatedRequest payloads from the same
        // four arguments. Only the value passed to RequestResult separates them.
        AuthenticatedRequest teamStatsRequest =
                new AuthenticatedRequest(
                        pKey, pRoster, pSeason, pLeague);

        return new RequestResult(
                308, teamStatsRequest);
    }

    /**
     * Request for player statistics.
     * @param pKey Request key.
     * @param pRoster Class containing the game and season details.
     * @param pSeason The season name of the game.
     * @param pLeague The league name of the game.
     * @return Request result containing the given details.
     */
    public static RequestResult requestPlayerStats(String pKey, ScheduleRoster pRoster, String pSeason, String pLeague)
    {
        // This value must stay distinct from the team statistics one, since the two payloads
        // cannot otherwise be told apart.
        AuthenticatedRequest playerStatsRequest =
                new AuthenticatedRequest(
                        pKey, pRoster, pSeason, pLeague);

        return new RequestResult(
                309, playerStatsRequest);
    }

    /**
     * Initiates a favorite teams request.
     */
    public static RequestResult requestFavoriteTeams(
            String appId, String[] teamIds)
    {
        ItemListRequest subscribeRequest =
                new ItemListRequest(
                        appId, teamIds);

        return new RequestResult(
                106, subscribeRequest);
    }

    /**
     * Initiates a clear cache request.
     */
    public static RequestResult requestClearCache()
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
     * Initiates a search request by query.
     */
    public static RequestResult requestSearch(
            String accessToken, String query)
    {
        // The query is lowercased so searches that differ only in letter case produce the same
        // payload. A null query throws NullPointerException here, and toLowerCase() uses the
        // device's default locale.
        PollRequest searchRequest =
                new PollRequest(
                        accessToken, query.toLowerCase());

        return new RequestResult(
                305, searchRequest);
    }

    /**
     * Initiate request for video list.
     *
     * @param pData request data
     */
    public static RequestResult requestVideos(
            String pData)
    {
        return new RequestResult(
                301, pData);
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
     * Initiates a team detail request.
     */
    public static RequestResult requestTeamDetail(
            String teamId)
    {
        return new RequestResult(
                400, teamId);
    }

    /**
     * Initiates a game detail request.
     */
    public static RequestResult requestGameDetail(String accessToken,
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
     * Initiates a poll request.
     */
    public static RequestResult requestPoll(String pPollQuestion) {

        return new RequestResult(
                302,
                pPollQuestion);
    }

    /**
     * Initiates a request with the given string data.
     */
    public static RequestResult requestData(
            String pData)
    {
        return new RequestResult(
                304, pData);
    }

    /**
     * Initiates a league detail request.
     */
    public static RequestResult requestLeagueDetail(
            String leagueId)
    {
        return new RequestResult(
                401, leagueId);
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
     * Initiates a detail request for the given identifier.
     */
    public static RequestResult requestDetail(
            String pId)
    {
        return new RequestResult(
                403, pId);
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
     * Initiates a load settings request.
     */
    public static RequestResult requestLoadSettings()
    {
        return new RequestResult(
                1004, null);
    }


    /**
     * Initiates an account deletion request. The access token is the only payload and is passed as
     * a plain string.
     */
    public static RequestResult requestDeleteAccount(
            String accessToken)
    {
        return new RequestResult(
                1005, accessToken);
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
