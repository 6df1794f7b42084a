/*
 * Sends named usage events with string properties to three sinks at once: Crashlytics Answers, the
 * Analyzer instance and EventTracker. Most public track methods build a small map under fixed keys
 * and pass it to logEvent, which sends it to all three. trackEvent sends a bare name to the same
 * three, while trackScreen and flush reach only the Analyzer. One shared instance comes from
 * getInstance, built from the application context on the first call.
 */
package torbetec.client.android.common.events;

import android.app.Activity;
import android.content.Context;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.valravik.agent.EventTracker;
import com.selvarex.analytics.analyzer.Analyzer;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsTracker {
    private static AnalyticsTracker instance;

    private Answers answers;
    private Analyzer analytics;
    private String currentVideoName;

    private AnalyticsTracker(Context context) {
        answers = Answers.getInstance();
        // Receives the application context supplied by getInstance, not the caller's activity.
        analytics = new Analyzer(context, "ANALYTICS_APP_ID", true);
    }

    public static AnalyticsTracker getInstance(Context context) {
        // Built on the first call only; later calls ignore the context they pass and get the
        // existing instance back.
        if (instance == null) {
            context = context.getApplicationContext();
            instance = new AnalyticsTracker(context);
        }

        return instance;
    }

    public void flush() {
        analytics.saveNextView();
    }

    /**
     * Screen views reach only the Analyzer; Answers and EventTracker never see them.
     */
    public void trackScreen(Activity hostActivity, String screen) {
        analytics.trackView(hostActivity, screen);
    }

    public void trackHalftimeSubmit(String half) {
        HashMap<String, String> properties = new HashMap<>();

        properties.put("half", half);

        logEvent("challenge_digits_submitentry", properties);
    }

    public void trackLeagueEvent(String eventName, String league) {
        HashMap<String, String> properties = new HashMap<>();

        properties.put("league", league);

        logEvent(eventName, properties);
    }

    public void trackTeamEvent(String eventName, String league, String team) {
        HashMap<String, String> properties = new HashMap<>();

        properties.put("league", league);
        properties.put("team_name", team);

        logEvent(eventName, properties);
    }

    public void trackGameEvent(String eventName, String league, String leftTeam, String rightTeam) {
        // Example: leftTeam "A" and rightTeam "B" give the property value "A vs B".
        String game = leftTeam + " vs " + rightTeam;

        HashMap<String, String> properties = new HashMap<>();

        properties.put("league", league);
        properties.put("game", game);

        logEvent(eventName, properties);
    }

    public void trackForecast(String gameId, String league, String game,
                              String userId, String name, String email, String number,
                              boolean hasJoinedHalftime, boolean hasJoinedFinal) {
        String statusHalftime;
        String statusFinal;

        // Each flag maps to a word, so joined halftime but not final gives halftime "win" and
        // final "loss".
        statusHalftime = hasJoinedHalftime ? "win" : "loss";
        statusFinal = hasJoinedFinal ? "win" : "loss";

        HashMap<String, String> properties = new HashMap<>();

        properties.put("game_id", gameId);
        properties.put("league", league);
        properties.put("game", game);
        properties.put("user_id", userId);
        properties.put("username", name);
        properties.put("email", email);
        properties.put("mobile_number", number);
        properties.put("forecast_result_halftime", statusHalftime);
        properties.put("forecast_result_final", statusFinal);

        logEvent("forecast_player_data", properties);
    }

    public void trackArticleView(String title) {
        HashMap<String, String> properties = new HashMap<>();

        properties.put("article_title", title);

        logEvent("article_pageview", properties);
    }

    public void trackMatchupTap(String leftTeam, String rightTeam) {
        HashMap<String, String> properties = new HashMap<>();

        properties.put("team_1_name", leftTeam);
        properties.put("team_2_name", rightTeam);

        logEvent("challenge_tap_matchupbutton", properties);
    }

    public void trackVideoPlay(String title) {
        HashMap<String, String> properties = new HashMap<>();

        properties.put("video_name", title);

        logEvent("watch_play_video", properties);
    }

    /**
     * The video chosen from a list, stored before the player starts with its id alone.
     */
    public void setCurrentVideoName(String name) {
        currentVideoName = name;
    }

    public void trackLivestreamPlay(String league, String title) {
        HashMap<String, String> properties = new HashMap<>();

        properties.put("league", league);
        properties.put("source", title);

        logEvent("play_livestream", properties);
    }

    /**
     * Only the name goes to each sink, with no attributes, so none of the truncation in logEvent
     * applies here.
     */
    public void trackEvent(String eventName) {
        answers.logCustom(new CustomEvent(eventName));
        analytics.trackEvent(eventName);
        EventTracker.track(eventName);
    }

    public void trackPlaylistSelect(String league, String playlist) {
        HashMap<String, String> properties = new HashMap<>();

        properties.put("league", league);
        properties.put("playlist", playlist);

        logEvent("watch_select_playlist",  properties);
    }

    /**
     * Every value in properties must be non-null, because length() is called on each one before
     * anything is sent.
     */
    private void logEvent(String eventName, Map<String, String> properties) {
        CustomEvent event = new CustomEvent(eventName);
        // Copy of the same entries typed Object to Object, the map type handed to
        // EventTracker.track below.
        HashMap<Object, Object> pyze = new HashMap<>();

        for(Map.Entry entry : properties.entrySet()) {
            String value = (String)entry.getValue();

            // Only the Answers attribute is cut to 100 characters; a 130-character title sends its
            // first 100 there, while EventTracker and the Analyzer receive the full value.
            if(value.length() > 100) {
                value = value.substring(0, 100);
            }

            event.putCustomAttribute((String)entry.getKey(), value);
            pyze.put(entry.getKey(), entry.getValue());
        }

        answers.logCustom(event);
        analytics.trackEventWithProperties(eventName, properties);
        EventTracker.track(eventName, pyze);
    }
}
