/*
 * An Android service that handles RequestResult events from the event bus. In onEvent it switches
 * on the code and starts an asynchronous call on the main API, the social API, the feed loader or
 * the Brightcove client. Each call gets a callback that uses this service's package fields, such
 * as database and session, to store what came back. The callback then calls postResult or one of
 * the error posts, which publish sticky events back on the bus. onCreate builds every client
 * before it registers for events. handleNetworkError picks the message for transport failures and
 * postSocialsError for refusals from the social API.
 */
package torbetec.client.android.data.request.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import torbetec.client.android.common.league.LeagueNames;
import torbetec.client.android.common.util.EventBusHelper;
import torbetec.client.android.data.api.main.constants.ApiConstants;
import torbetec.client.android.data.api.main.model.body.GetPlayersBody;
import torbetec.client.android.data.api.main.model.body.GetScheduleBody;
import torbetec.client.android.data.api.main.model.body.GetTeamStatsBody;
import torbetec.client.android.data.api.main.model.body.GetTeamsBody;
import torbetec.client.android.data.api.main.model.schedule.CurrentSchedule;
import torbetec.client.android.data.api.main.service.MainApiClient;
import torbetec.client.android.data.api.social.model.body.SaveForecastBody;
import torbetec.client.android.data.api.social.model.body.SaveMyTeamsBody;
import torbetec.client.android.data.api.social.model.body.ShareBody;
import torbetec.client.android.data.api.social.model.play.forecast.ForecastAnswer;
import torbetec.client.android.data.api.social.model.response.BaseSocialsResponse;
import torbetec.client.android.data.api.social.network.BalapSocialApiInterface;
import torbetec.client.android.data.brightcove.client.BrightcoveClient;
import torbetec.client.android.common.events.AlarmScheduler;
import torbetec.client.android.data.database.cache.DatabaseManager;
import torbetec.client.android.data.headlines.loader.FeedLoader;
import torbetec.client.android.data.model.ScheduleRoster;
import torbetec.client.android.data.preferences.AppSettings;
import torbetec.client.android.data.preferences.SessionManager;
import torbetec.client.android.data.request.named.AuthenticatedRequest;
import torbetec.client.android.data.request.named.ForecastUpdateRequest;
import torbetec.client.android.data.request.named.HeadlinesRequest;
import torbetec.client.android.data.request.named.ItemListRequest;
import torbetec.client.android.data.request.named.NamedRequest;
import torbetec.client.android.data.request.named.PlayersRequest;
import torbetec.client.android.data.request.named.ProviderRequest;
import torbetec.client.android.data.request.named.ShareRequest;
import torbetec.client.android.data.request.named.TeamsRequest;
import torbetec.client.android.data.request.result.RequestEnvelope;
import torbetec.client.android.data.request.result.RequestResult;
import torbetec.client.android.data.request.result.TaggedRequest;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

/**
 * Serves the requests that screens publish on the event bus: each RequestResult code goes to the
 * API call that fits it, the callbacks store what comes back, and the outcome is posted as a
 * RequestEnvelope (result) or a TaggedRequest (error, with the message in its tag). Results are
 * posted sticky, so a screen that is paused gets them when it registers again.
 */
public class RequestService extends Service {

    /**
     * Public so screens can compare a posted error tag with it. Both handleNetworkError and
     * postSocialsError can produce it.
     */
    public static final String invalidTokenMessage = "Your session has expired. Please sign in again.";
    public static final String invalidGuessMessage = "Guessing is closed for this game.";
    public static final String invalidHalftimeGuessMessage = "Halftime guesses are closed for this game.";
    public static final String invalidFulltimeGuessMessage = "Final score guesses are closed for this game.";

    /**
     * Used when Retrofit reports a NETWORK failure, meaning no response reached the app.
     */
    static final String networkErrorMessage = "No connection. Please check your network and try again.";
    /**
     * The fallback for every other failure and for a social error that carries no message.
     */
    static final String defaultErrorMessage = "Something went wrong. Please try again.";

    /** Error codes of the social API that the screens tell apart. */
    static final String INVALID_TOKEN = "invalid_token";
    /**
     * Compared with equals, so the match is exact and case-sensitive.
     */
    static final String INVALID_GUESS = "invalid_guess";

    /**
     * Package-private so the callback classes in this package can reach it through their service
     * field, as AllTeamsCallback and PlayersCallback do.
     */
    DatabaseManager database;
    SessionManager session;
    AppSettings repository;
    AlarmScheduler preferences;
    /** Per feed key, while its page 1 is asked for: the last page answered meanwhile (0: none). */
    final Map<String, Integer> newsPagesAhead = new HashMap<>();

    private MainApiClient mainApi;
    private BalapSocialApiInterface socialApi;
    private FeedLoader feedLoader;
    private BrightcoveClient brightcove;
    /**
     * A single Gson with default settings, used only by parseSocialsResponse. It has none of the
     * custom deserializers or type adapters.
     */
    private final Gson gson = new Gson();

    @Override
    public void onCreate() {
        super.onCreate();
        // The singletons are fetched before any client is built and before the bus registration,
        // so an event delivered as soon as the service registers already finds them.
        database = DatabaseManager.getInstance(this);
        session = SessionManager.getInstance(this);
        repository = AppSettings.getInstance(this);
        preferences = AlarmScheduler.getInstance(this);

        mainApi = new MainApiClient(false);
        // The social client is built here with OkClient. Its endpoint comes from the url.social
        // system property, with a built-in default when the property is unset.
        socialApi = new RestAdapter.Builder()
                .setClient(new OkClient())
                .setEndpoint(System.getProperty("url.social", "https://linking.service.example"))
                .build()
                .create(BalapSocialApiInterface.class);
        feedLoader = new FeedLoader();
        brightcove = new BrightcoveClient("YOUR_BRIGHTCOVE_TOKEN", "YOUR_BRIGHTCOVE_POLICY_KEY");

        // Sticky, so requests published before the service was up are served now.
        EventBusHelper.registerSticky(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks Android to recreate the service if it is killed. The intent is ignored
        // anyway, because work arrives only through the bus.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Unregistering before super means no event reaches a service that is being torn down.
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // Binding is refused, so the service can only be started, and screens talk to it through
        // events.
        return null;
    }

    /**
     * Dispatches one request on its code. The socket service's codes (1001-1005) and unknown ones
     * are left alone.
     */
    public void onEvent(RequestResult request) {
        // Each case casts data to the type its code expects. A payload of another type throws
        // ClassCastException inside onEvent.
        Object data = request.getData();
        switch (request.getCode()) {
            case 100: {
                String key = (String) data;
                GetScheduleBody body = GetScheduleBody.builder().build();
                // A key that is one of the league names fetches that league's schedule and
                // campaign. Any other key is passed as the team argument under the league segment
                // "all".
                if (Arrays.asList(LeagueNames.leagueNames).contains(key)) {
                    // Both calls carry the same request, so the screen can get two results with
                    // the same code, in whichever order the answers arrive.
                    mainApi.fetchSchedule(body, key, new ScheduleStoreCallback(this, key, request));
                    // The league's campaign (its play and watch banners) comes with its games.
                    mainApi.fetchCampaign(key, new CampaignsCallback(this, key, request));
                } else {
                    mainApi.fetchScheduleForTeams(body, "all", key, new SchedulesCallback(this, request));
                }
                break;
            }
            case 102:
                // The league key is used twice: as the path for the call and in the callback that
                // stores the stats.
                mainApi.fetchTeamStats(GetTeamStatsBody.builder().build(), (String) data,
                        new TeamStatsCallback(this, (String) data, request));
                break;
            case 103:
                // Fetches every team in one call, with no league. AllTeamsCallback then replaces
                // the whole stored team table.
                mainApi.fetchAllTeams(GetTeamsBody.builder().build(), new AllTeamsCallback(this, request));
                break;
            case 105: {
                PlayersRequest players = (PlayersRequest) data;
                // The same team id goes to the body's filter and to PlayersCallback, so the rows
                // it deletes belong to the team that was fetched.
                mainApi.fetchPlayers(GetPlayersBody.builder().filterTeam(players.getTeamId()).build(),
                        players.getLeague(), new PlayersCallback(this, players.getTeamId(), request));
                break;
            }
            case 106: {
                // The players of the given teams of a league (a game's two teams).
                ItemListRequest teams = (ItemListRequest) data;
                // One fetch per team id, each with its own PlayersCallback, so the request gets
                // one result per team. An empty item list starts no fetch and posts nothing.
                for (String teamId : teams.getItems()) {
                    mainApi.fetchPlayers(GetPlayersBody.builder().filterTeam(teamId).build(),
                            teams.getName(), new PlayersCallback(this, teamId, request));
                }
                break;
            }
            case 107:
                mainApi.fetchSocialStream(new SocialStreamCallback(this, request));
                break;
            case 108:
                // Nothing is stored for this call. ResultCallback posts the list exactly as
                // parsed.
                mainApi.fetchCurrentSchedules(new ResultCallback<List<CurrentSchedule>>(request));
                break;
            case 200: {
                HeadlinesRequest headlines = (HeadlinesRequest) data;
                // The key and page also go to FeedCallback, so the answer stays tied to the page
                // it was asked for.
                feedLoader.loadFeed(headlines.getKey(), headlines.getPage(),
                        new FeedCallback(this, headlines.getPage(), headlines.getKey(), request));
                break;
            }
            case 300:
                // The same string is passed to the login call and to the callback.
                socialApi.login((String) data, new LogInWithTeamsCallback(this, (String) data, request));
                break;
            case 301:
                // LogOutCallback clears the session and the stored teams on both success and
                // failure.
                socialApi.logout((String) data, new LogOutCallback(this, request));
                break;
            case 302:
                socialApi.getMyTeams((String) data, new TeamsRefreshCallback(this, request));
                break;
            case 303: {
                TeamsRequest teams = (TeamsRequest) data;
                // The body is sent as raw bytes with ApiConstants.contentType, built by
                // SaveMyTeamsBody from the teams list. The request's name is passed as the first
                // argument.
                socialApi.saveMyTeams(teams.getName(), new TypedByteArray(ApiConstants.contentType,
                        SaveMyTeamsBody.buildSaveMyTeams(teams.getTeams())), new TeamsCallback(this, request));
                break;
            }
            case 304:
                socialApi.getLinkedAccounts((String) data, new SocialAccountsCallback(this, request));
                break;
            case 305: {
                ProviderRequest unlink = (ProviderRequest) data;
                // The provider is passed to the unlink call and also kept in the callback.
                socialApi.unlinkAccount(unlink.getToken(), unlink.getProvider(),
                        new SocialLinkCallback(this, unlink.getProvider(), request));
                break;
            }
            case 306: {
                ShareRequest post = (ShareRequest) data;
                // The six fields go into ShareBody in its constructor order. Null fields stay null
                // and are left out of the JSON.
                socialApi.share(post.getToken(), new ShareBody(post.getType(), post.getMessage(), post.getLink(),
                        post.getTitle(), post.getDescription(), post.getImage()), new StatusCallback(this, request));
                break;
            }
            case 307: {
                ForecastUpdateRequest forecast = (ForecastUpdateRequest) data;
                socialApi.getForecast(forecast.getToken(), forecast.getGameId(), new ForecastCallback(this, request));
                break;
            }
            case 308:
            // Codes 308 and 309 build the same body and differ only in its kind: 308 sends "half"
            // and 309 sends "final". The game number is sent as a string, so game number 7 becomes
            // "7".
            case 309: {
                // name: access token, payload: the game, type and token: the guessed scores of
                // team A and team B.
                AuthenticatedRequest guess = (AuthenticatedRequest) data;
                ScheduleRoster game = guess.getPayload();
                SaveForecastBody body = new SaveForecastBody(String.valueOf(game.getGameNumber()), game.getLeague(),
                        request.getCode() == 308 ? "half" : "final", game.getSeason(), game.getGameId(),
                        new ForecastAnswer(guess.getType(), guess.getToken()));
                // The request's name is the first argument of the save call.
                socialApi.saveForecast(guess.getName(), body, new SaveForecastCallback(this, request));
                break;
            }
            case 310: {
                NamedRequest result = (NamedRequest) data;
                ScheduleRoster game = result.getPayload();
                // Sends the same game fields as a saved guess: the number as a string, then
                // league, season and game id.
                socialApi.getForecastResult(result.getName(), String.valueOf(game.getGameNumber()), game.getLeague(),
                        game.getSeason(), game.getGameId(), new ForecastResultCallback(this, request));
                break;
            }
            case 400:
                mainApi.fetchPlaylistIds((String) data, new PlaylistIdsCallback(this, request));
                break;
            case 401:
            case 402:
                // Codes 401 and 402 take the same path. The request passed on keeps its own code,
                // so a listener can tell their results apart.
                brightcove.findPlaylistById((String) data, new PlaylistCallback(this, request));
                break;
            case 403:
                // The video (a Video) and whether it may be played here (a Boolean, true when
                // geo-blocked) arrive as two results.
                brightcove.findVideoById((String) data, new VideoCallback(this, request));
                // Two independent calls on the same id and request. Their results are posted
                // separately and can arrive in either order.
                brightcove.fetchPlayback((String) data, new GeoCheckCallback(this, request));
                break;
            default:
                return;
        }
    }

    void postResult(RequestResult request, Object data) {
        // Sticky: the bus keeps the last envelope, so a subscriber that registers later still
        // receives it.
        EventBusHelper.postSticky(new RequestEnvelope(request, data));
    }

    private void postError(RequestResult request, String message) {
        // The error wraps the original request so a screen can match it to what it asked for. The
        // message travels in the tag.
        TaggedRequest error = new TaggedRequest(request);
        error.setTag(message);
        EventBusHelper.postSticky(error);
    }

    /**
     * A refused token (HTTP 401 or 403) gives invalidTokenMessage; no answer at all gives the
     * network message.
     */
    void handleNetworkError(RequestResult request, RetrofitError error) {
        // A NETWORK failure is checked first, then a 401 or 403 status. Anything else keeps the
        // default message: a 403 gives invalidTokenMessage, while a 500 gives defaultErrorMessage.
        String message = defaultErrorMessage;
        if (error.getKind() == RetrofitError.Kind.NETWORK) {
            message = networkErrorMessage;
        } else if (error.getResponse() != null
                && (error.getResponse().getStatus() == 401 || error.getResponse().getStatus() == 403)) {
            message = invalidTokenMessage;
        }
        postError(request, message);
    }

    /**
     * The social API answers an error with its message in data; the token and guess errors are
     * turned into the messages the screens compare with.
     */
    void postSocialsError(RequestResult request, BaseSocialsResponse response) {
        // If data is not a String, such as an object, message is null and ends up as the default.
        String message = response.getData() instanceof String ? (String) response.getData() : null;
        // equals is called on the constant, so a null message just fails the comparison.
        if (INVALID_TOKEN.equals(message)) {
            message = invalidTokenMessage;
        } else if (INVALID_GUESS.equals(message)) {
            message = invalidGuessMessage;
        } else if (TextUtils.isEmpty(message)) {
            // Any other non-empty string is posted as the server sent it, so "x" stays "x".
            message = defaultErrorMessage;
        }
        postError(request, message);
    }

    void postDefaultError(RequestResult request) {
        postError(request, defaultErrorMessage);
    }

    /**
     * Reads the data of a social answer as the given type (a class or a TypeToken's type).
     */
    Object parseSocialsResponse(BaseSocialsResponse response, Type type) {
        // Serializes whatever data holds back into JSON and reads that JSON again as the target
        // type. Null data gives null.
        return gson.fromJson(gson.toJson(response.getData()), type);
    }

    void fetchVideos(List<String> playlistIds, RequestResult request) {
        // Asks Brightcove for the playlists and leaves the use of playlistIds to
        // FilteredPlaylistCallback, which receives them along with the answer.
        brightcove.fetchPlaylists(new FilteredPlaylistCallback(this, playlistIds, request));
    }

    /**
     * Posts an answer as it comes, for calls that keep nothing.
     */
    private class ResultCallback<T> implements Callback<T> {
        /**
         * An inner class, so postResult and handleNetworkError are this service's methods.
         */
        private final RequestResult request;

        ResultCallback(RequestResult request) {
            this.request = request;
        }

        @Override
        public void success(T data, Response response) {
            // Posted unchanged, with nothing stored.
            postResult(request, data);
        }

        @Override
        public void failure(RetrofitError error) {
            handleNetworkError(request, error);
        }
    }
}
