/*
 * Opens one shared SQLite database for the app through a lazily built singleton and defines its
 * nine tables: game, game_player, team_standing, teams, live_tweet, news_feeds, team_player,
 * my_teams and campaign. Building the instance immediately asks for a writable handle. That makes
 * the framework run onCreate on a new file, or onUpgrade when the file's stored version is below
 * the one passed to the superclass. onUpgrade picks its path from the stored version alone.
 * Version 55 rebuilds only game, game_player and team_standing, and any other older version drops
 * and rebuilds all nine tables. The CREATE statements for those three tables appear both in
 * recreateTables and in onCreate, so a schema change has to be made in both places.
 */
package torbetec.client.android.data.database.schema;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Creates SQLite Database and Tables for the application
 */
public class GameDatabaseHelper extends SQLiteOpenHelper {

    /**
     * The single shared helper. It is assigned only inside getInstance, so the Context given on
     * the first successful call is the one used to open the database; contexts passed on later
     * calls are ignored.
     */
    private static GameDatabaseHelper instance;
    /**
     * Writable handle opened once in the constructor and kept by this instance.
     */
    private SQLiteDatabase database;

    /**
     * Private so that instances come only from getInstance. The version handed to the superclass
     * decides whether onCreate or onUpgrade runs when the handle below is opened.
     */
    private GameDatabaseHelper(Context context) {
        // The framework compares 59 with the version stored in the file. onCreate is not rerun for
        // a file that already has a version, so any change to a CREATE statement needs this number
        // raised. Otherwise existing installs keep their old tables. Raising it sends those
        // installs through onUpgrade, which branches on their old version.
        super(context, "PinoyHoops.db", null, 59);
        if (database != null) {
            database.close();
        }
        // Opening the handle here forces the create or upgrade step to run during construction.
        // When getInstance returns, the tables for version 59 are in place. A failing CREATE or
        // DROP surfaces as an exception from this call, and so from getInstance.
        database = getWritableDatabase();
    }


    /**
     * Returns the shared helper, building it on the first call. If the constructor throws,
     * instance is never assigned, so it stays null and the next call tries to build it again.
     */
    public static GameDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new GameDatabaseHelper(context);
        }
        return instance;
    }

    /**
     * Rebuilds only game, game_player and team_standing, and every row in those three tables is
     * lost. teams, live_tweet, news_feeds, team_player, my_teams and campaign keep their structure
     * and rows. The CREATE statements below repeat the ones in onCreate and must stay identical to
     * them. If they differ, a device upgraded through this path ends up with a different schema
     * from a fresh install.
     */
    private void recreateTables(SQLiteDatabase db) {
        // The drops come first so that the IF NOT EXISTS clauses below always create fresh tables.
        // Without them, an existing table with an older column layout would be kept as it is and
        // the new definition silently skipped.
        db.execSQL("DROP TABLE IF EXISTS game");
        db.execSQL("DROP TABLE IF EXISTS game_player");
        db.execSQL("DROP TABLE IF EXISTS team_standing");

        // One row per game, keyed by the text game_id, which is unique: a second insert with the
        // same game_id violates the constraint. The two sides are stored in the same row as
        // team_1_ and team_2_ columns. Stat columns default to 0. quarter, timer_minute,
        // timer_second, status and campaign default to an empty string. season, venue, result,
        // is_streamable and is_playable have no default and must be supplied on every insert.
        db.execSQL("CREATE TABLE IF NOT EXISTS game" +
                " (_id integer primary key autoincrement," +

                //game info
                "game_id text not null unique," +
                "league text not null," +
                "date_long integer not null," +
                "date_month_long integer not null," +
                "date_day_long integer not null," +
                "game_number integer not null," +
                "game_type text not null," +

                //game team info
                "team_1_id text not null," +
                "team_1_name text not null," +
                "team_1_sname text not null," +
                "team_1_code text not null," +
                "team_1_logo text not null," +
                "team_1_coach text not null," +
                "team_1_assistant_coach text not null," +

                //game team stats
                "team_1_score_first_quarter integer not null default 0," +
                "team_1_score_second_quarter integer not null default 0," +
                "team_1_score_third_quarter integer not null default 0," +
                "team_1_score_fourth_quarter integer not null default 0," +
                "team_1_score_overtime integer not null default 0," +
                "team_1_score_total integer not null default 0," +
                "team_1_offensive_rebounds integer not null default 0," +
                "team_1_defensive_rebounds integer not null default 0," +
                "team_1_total_rebounds integer not null default 0," +
                "team_1_assists integer not null default 0," +
                "team_1_steals integer not null default 0," +
                "team_1_blocks integer not null default 0," +
                "team_1_personal_fouls integer not null default 0," +
                "team_1_technical_fouls integer not null default 0," +
                "team_1_turnovers integer not null default 0," +

                "team_1_two_points_made integer not null default 0," +
                "team_1_two_points_attempt integer not null default 0," +
                "team_1_two_points_percentage integer not null default 0," +

                "team_1_free_throws_made integer not null default 0," +
                "team_1_free_throws_attempt integer not null default 0," +
                "team_1_free_throws_percentage integer not null default 0," +

                "team_1_three_points_made integer not null default 0," +
                "team_1_three_points_attempt integer not null default 0," +
                "team_1_three_points_percentage integer not null default 0," +

                "team_1_field_goals_made integer not null default 0," +
                "team_1_field_goals_attempt integer not null default 0," +
                "team_1_field_goals_percentage integer not null default 0," +

                "team_2_id text not null," +
                "team_2_name text not null," +
                "team_2_sname text not null," +
                "team_2_code text not null," +
                "team_2_logo text not null," +
                "team_2_coach text not null," +
                "team_2_assistant_coach text not null," +

                "team_2_score_first_quarter integer not null default 0," +
                "team_2_score_second_quarter integer not null default 0," +
                "team_2_score_third_quarter integer not null default 0," +
                "team_2_score_fourth_quarter integer not null default 0," +
                "team_2_score_overtime integer not null default 0," +
                "team_2_score_total integer not null default 0," +
                "team_2_offensive_rebounds integer not null default 0," +
                "team_2_defensive_rebounds integer not null default 0," +
                "team_2_total_rebounds integer not null default 0," +
                "team_2_assists integer not null default 0," +
                "team_2_steals integer not null default 0," +
                "team_2_blocks integer not null default 0," +
                "team_2_personal_fouls integer not null default 0," +
                "team_2_technical_fouls integer not null default 0," +
                "team_2_turnovers integer not null default 0," +

                "team_2_two_points_made integer not null default 0," +
                "team_2_two_points_attempt integer not null default 0," +
                "team_2_two_points_percentage integer not null default 0," +

                "team_2_free_throws_made integer not null default 0," +
                "team_2_free_throws_attempt integer not null default 0," +
                "team_2_free_throws_percentage integer not null default 0," +

                "team_2_three_points_made integer not null default 0," +
                "team_2_three_points_attempt integer not null default 0," +
                "team_2_three_points_percentage integer not null default 0," +

                "team_2_field_goals_made integer not null default 0," +
                "team_2_field_goals_attempt integer not null default 0," +
                "team_2_field_goals_percentage integer not null default 0," +

                //other info
                "quarter text default ''," +
                "timer_minute text default ''," +
                "timer_second text default ''," +
                "status text default ''," +
                "season text not null," +
                "venue text not null," +
                "result integer not null," +
                "is_streamable integer not null," +
                "is_playable integer not null," +

                "campaign text default ''" +
                ");");


        // One row per player per game, unique by generated_id. game_id points at game.game_id.
        // SQLite applies the ON DELETE CASCADE, which removes a game's player rows when the game
        // row is deleted, only on connections where foreign key enforcement is turned on. The
        // percentage columns have integer affinity: a written value of 50.0 is stored as the
        // integer 50, while 45.5 stays a real number.
        db.execSQL("CREATE TABLE IF NOT EXISTS game_player" +
                " (_id integer primary key autoincrement," +

                "generated_id text not null unique," +
                "game_id text not null," +
                "player_id text not null," +
                "first_name text not null," +
                "last_name text not null," +
                "position text not null," +
                "league text not null," +

                "jersey integer not null," +
                "photo text not null," +
                "team_id text not null," +

                "points integer not null default 0," +
                "offensive_rebounds integer not null default 0," +
                "defensive_rebounds integer not null default 0," +
                "total_rebounds integer not null default 0," +
                "assists integer not null default 0," +
                "steals integer not null default 0," +
                "blocks integer not null default 0," +
                "personal_fouls integer not null default 0," +
                "technical_fouls integer not null default 0," +
                "turnovers integer not null default 0," +

                "two_points_made integer not null default 0," +
                "two_points_attempt integer not null default 0," +
                "two_points_percentage integer not null default 0," +

                "free_throws_made integer not null default 0," +
                "free_throws_attempt integer not null default 0," +
                "free_throws_percentage integer not null default 0," +

                "three_points_made integer not null default 0," +
                "three_points_attempt integer not null default 0," +
                "three_points_percentage integer not null default 0," +

                "field_goals_made integer not null default 0," +
                "field_goals_attempt integer not null default 0," +
                "field_goals_percentage integer not null default 0," +

                "priority integer not null," +
                "game_position text not null," +

                "FOREIGN KEY (game_id) REFERENCES game" +
                "(game_id) ON DELETE CASCADE" +

                ");");

        // One row per unique team_stats_id, carrying round, team_group and league alongside the
        // team's identity. The free throw columns here are spelled freethrows_made,
        // freethrows_attempt and freethrows_percentage, unlike free_throws_ in game and
        // game_player. Queries against this table must use these exact names.
        db.execSQL("CREATE TABLE IF NOT EXISTS team_standing" +
                " (_id integer primary key autoincrement," +

                "team_stats_id text not null unique," +
                "round text not null," +
                "team_id text not null," +
                "name text not null," +
                "short_name text not null," +
                "code text not null," +
                "league text not null," +
                "team_group text not null," +
                "logo text not null," +
                "assist integer not null default 0," +
                "steal integer not null default 0," +
                "block integer not null default 0," +
                "offensive_rebound integer not null default 0," +
                "defensive_rebound integer not null default 0," +
                "total_rebound integer not null default 0," +
                "turnover integer not null default 0," +

                "two_points_made integer not null default 0," +
                "two_points_attempt integer not null default 0," +
                "two_points_percentage integer not null default 0," +

                "three_points_made integer not null default 0," +
                "three_points_attempt integer not null default 0," +
                "three_points_percentage integer not null default 0," +

                "freethrows_made integer not null default 0," +
                "freethrows_attempt integer not null default 0," +
                "freethrows_percentage integer not null default 0," +

                "field_goals_made integer not null default 0," +
                "field_goals_attempt integer not null default 0," +
                "field_goals_percentage integer not null default 0," +

                "fpoints integer not null default 0," +
                "win integer not null default 0," +
                "loss integer not null default 0," +
                "winning_percentage integer not null default 0," +
                "points_per_game integer not null default 0," +
                "rebounds_per_game integer not null default 0," +

                "assists_per_game integer not null default 0," +
                "blocks_per_game integer not null default 0," +
                "steals_per_game integer not null default 0," +
                "streak integer not null default 0," +
                "overall_rank integer not null default 0," +
                "fga integer not null default 0" +

                ");");
    }


    /**
     * Full reset: drops all nine tables and lets onCreate build them again, so every locally
     * stored row is lost. This DROP list has to name every table onCreate creates. A table left
     * off would survive with its old layout, because onCreate's IF NOT EXISTS would skip it.
     */
    private void dropAndRecreateTables(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS game");
        db.execSQL("DROP TABLE IF EXISTS game_player");
        db.execSQL("DROP TABLE IF EXISTS team_standing");
        // These six tables are not touched by recreateTables, so this path is the only one in
        // onUpgrade that clears or reshapes them.
        db.execSQL("DROP TABLE IF EXISTS teams");
        db.execSQL("DROP TABLE IF EXISTS live_tweet");
        db.execSQL("DROP TABLE IF EXISTS news_feeds");
        db.execSQL("DROP TABLE IF EXISTS team_player");
        db.execSQL("DROP TABLE IF EXISTS my_teams");
        db.execSQL("DROP TABLE IF EXISTS campaign");

        // Reusing onCreate gives the full-reset path the same definitions a fresh install gets.
        // recreateTables does not do this and carries its own copies instead.
        onCreate(db);
    }

    /**
     * Called by the framework when the file has no stored version yet, as on the first open of a
     * new file, and again from dropAndRecreateTables. Each statement uses IF NOT EXISTS, so
     * running it over tables that already exist leaves them unchanged rather than failing.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Must match the game definition in recreateTables column for column, including defaults
        // and the unique game_id.
        db.execSQL("CREATE TABLE IF NOT EXISTS game" +
                " (_id integer primary key autoincrement," +

                //game info
                "game_id text not null unique," +
                "league text not null," +
                "date_long integer not null," +
                "date_month_long integer not null," +
                "date_day_long integer not null," +
                "game_number integer not null," +
                "game_type text not null," +

                //game team info
                "team_1_id text not null," +
                "team_1_name text not null," +
                "team_1_sname text not null," +
                "team_1_code text not null," +
                "team_1_logo text not null," +
                "team_1_coach text not null," +
                "team_1_assistant_coach text not null," +

                //game team stats
                "team_1_score_first_quarter integer not null default 0," +
                "team_1_score_second_quarter integer not null default 0," +
                "team_1_score_third_quarter integer not null default 0," +
                "team_1_score_fourth_quarter integer not null default 0," +
                "team_1_score_overtime integer not null default 0," +
                "team_1_score_total integer not null default 0," +
                "team_1_offensive_rebounds integer not null default 0," +
                "team_1_defensive_rebounds integer not null default 0," +
                "team_1_total_rebounds integer not null default 0," +
                "team_1_assists integer not null default 0," +
                "team_1_steals integer not null default 0," +
                "team_1_blocks integer not null default 0," +
                "team_1_personal_fouls integer not null default 0," +
                "team_1_technical_fouls integer not null default 0," +
                "team_1_turnovers integer not null default 0," +

                "team_1_two_points_made integer not null default 0," +
                "team_1_two_points_attempt integer not null default 0," +
                "team_1_two_points_percentage integer not null default 0," +

                "team_1_free_throws_made integer not null default 0," +
                "team_1_free_throws_attempt integer not null default 0," +
                "team_1_free_throws_percentage integer not null default 0," +

                "team_1_three_points_made integer not null default 0," +
                "team_1_three_points_attempt integer not null default 0," +
                "team_1_three_points_percentage integer not null default 0," +

                "team_1_field_goals_made integer not null default 0," +
                "team_1_field_goals_attempt integer not null default 0," +
                "team_1_field_goals_percentage integer not null default 0," +

                "team_2_id text not null," +
                "team_2_name text not null," +
                "team_2_sname text not null," +
                "team_2_code text not null," +
                "team_2_logo text not null," +
                "team_2_coach text not null," +
                "team_2_assistant_coach text not null," +

                "team_2_score_first_quarter integer not null default 0," +
                "team_2_score_second_quarter integer not null default 0," +
                "team_2_score_third_quarter integer not null default 0," +
                "team_2_score_fourth_quarter integer not null default 0," +
                "team_2_score_overtime integer not null default 0," +
                "team_2_score_total integer not null default 0," +
                "team_2_offensive_rebounds integer not null default 0," +
                "team_2_defensive_rebounds integer not null default 0," +
                "team_2_total_rebounds integer not null default 0," +
                "team_2_assists integer not null default 0," +
                "team_2_steals integer not null default 0," +
                "team_2_blocks integer not null default 0," +
                "team_2_personal_fouls integer not null default 0," +
                "team_2_technical_fouls integer not null default 0," +
                "team_2_turnovers integer not null default 0," +

                "team_2_two_points_made integer not null default 0," +
                "team_2_two_points_attempt integer not null default 0," +
                "team_2_two_points_percentage integer not null default 0," +

                "team_2_free_throws_made integer not null default 0," +
                "team_2_free_throws_attempt integer not null default 0," +
                "team_2_free_throws_percentage integer not null default 0," +

                "team_2_three_points_made integer not null default 0," +
                "team_2_three_points_attempt integer not null default 0," +
                "team_2_three_points_percentage integer not null default 0," +

                "team_2_field_goals_made integer not null default 0," +
                "team_2_field_goals_attempt integer not null default 0," +
                "team_2_field_goals_percentage integer not null default 0," +

                //other info
                "quarter text default ''," +
                "timer_minute text default ''," +
                "timer_second text default ''," +
                "status text default ''," +
                "season text not null," +
                "venue text not null," +
                "result integer not null," +
                "is_streamable integer not null," +
                "is_playable integer not null," +

                "campaign text default ''" +
                ");");


        // Must match the game_player definition in recreateTables, including the unique
        // generated_id and the cascading reference to game.game_id.
        db.execSQL("CREATE TABLE IF NOT EXISTS game_player" +
                " (_id integer primary key autoincrement," +

                "generated_id text not null unique," +
                "game_id text not null," +
                "player_id text not null," +
                "first_name text not null," +
                "last_name text not null," +
                "position text not null," +
                "league text not null," +

                "jersey integer not null," +
                "photo text not null," +
                "team_id text not null," +

                "points integer not null default 0," +
                "offensive_rebounds integer not null default 0," +
                "defensive_rebounds integer not null default 0," +
                "total_rebounds integer not null default 0," +
                "assists integer not null default 0," +
                "steals integer not null default 0," +
                "blocks integer not null default 0," +
                "personal_fouls integer not null default 0," +
                "technical_fouls integer not null default 0," +
                "turnovers integer not null default 0," +

                "two_points_made integer not null default 0," +
                "two_points_attempt integer not null default 0," +
                "two_points_percentage integer not null default 0," +

                "free_throws_made integer not null default 0," +
                "free_throws_attempt integer not null default 0," +
                "free_throws_percentage integer not null default 0," +

                "three_points_made integer not null default 0," +
                "three_points_attempt integer not null default 0," +
                "three_points_percentage integer not null default 0," +

                "field_goals_made integer not null default 0," +
                "field_goals_attempt integer not null default 0," +
                "field_goals_percentage integer not null default 0," +

                "priority integer not null," +
                "game_position text not null," +

                "FOREIGN KEY (game_id) REFERENCES game" +
                "(game_id) ON DELETE CASCADE" +

                ");");

        // Must match the team_standing definition in recreateTables, including the freethrows_
        // spelling and the unique team_stats_id.
        db.execSQL("CREATE TABLE IF NOT EXISTS team_standing" +
                " (_id integer primary key autoincrement," +

                "team_stats_id text not null unique," +
                "round text not null," +
                "team_id text not null," +
                "name text not null," +
                "short_name text not null," +
                "code text not null," +
                "league text not null," +
                "team_group text not null," +
                "logo text not null," +
                "assist integer not null default 0," +
                "steal integer not null default 0," +
                "block integer not null default 0," +
                "offensive_rebound integer not null default 0," +
                "defensive_rebound integer not null default 0," +
                "total_rebound integer not null default 0," +
                "turnover integer not null default 0," +

                "two_points_made integer not null default 0," +
                "two_points_attempt integer not null default 0," +
                "two_points_percentage integer not null default 0," +

                "three_points_made integer not null default 0," +
                "three_points_attempt integer not null default 0," +
                "three_points_percentage integer not null default 0," +

                "freethrows_made integer not null default 0," +
                "freethrows_attempt integer not null default 0," +
                "freethrows_percentage integer not null default 0," +

                "field_goals_made integer not null default 0," +
                "field_goals_attempt integer not null default 0," +
                "field_goals_percentage integer not null default 0," +

                "fpoints integer not null default 0," +
                "win integer not null default 0," +
                "loss integer not null default 0," +
                "winning_percentage integer not null default 0," +
                "points_per_game integer not null default 0," +
                "rebounds_per_game integer not null default 0," +

                "assists_per_game integer not null default 0," +
                "blocks_per_game integer not null default 0," +
                "steals_per_game integer not null default 0," +
                "streak integer not null default 0," +
                "overall_rank integer not null default 0," +
                "fga integer not null default 0" +

                ");");

        // One row per unique team_id. Every column is required, including all four logo columns,
        // so an insert lacking any of them fails the NOT NULL constraint.
        db.execSQL("CREATE TABLE IF NOT EXISTS teams" +
                " (_id integer primary key autoincrement," +

                "team_id text not null unique," +
                "name text not null," +
                "sname text not null," +
                "code text not null," +
                "league text not null," +
                "coach text not null," +
                "assistant_coach text not null," +
                "consultant text not null," +
                "team_group text not null," +
                "logo text not null," +
                "logo_android text not null," +
                "logo_ios_retina text not null," +
                "logo_ios text not null" +

                ");");

        // Each row needs a unique item_id, and none of its six columns has a default, so all of
        // them must be given on insert.
        db.execSQL("CREATE TABLE IF NOT EXISTS live_tweet" +
                " (_id integer primary key autoincrement," +

                "item_id text not null unique," +
                "message text not null," +
                "sender text not null," +
                "sender_name text not null," +
                "date_long integer not null," +
                "sender_image text not null" +
                ");");

        // _id is an integer primary key without autoincrement. It aliases the rowid, so a caller
        // may write its own _id, and SQLite may reuse the largest id after that row is deleted.
        // Unlike the other tables, the text key feed_id has no unique constraint, so the same
        // feed_id can appear in several rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS news_feeds" +
                " (_id integer primary key unique," +

                "feed_id text not null," +
                "title text not null," +
                "author text not null," +
                "link text not null," +
                "date_updated text not null," +
                "date_updated_long integer not null," +
                "content text not null," +
                "article_image text not null" +

                ");");

        // player_id is unique across the whole table, so a player can have only one row here
        // whatever the team. Each row repeats team_id and team_name and needs a position_priority
        // value.
        db.execSQL("CREATE TABLE IF NOT EXISTS team_player" +
                " (_id integer primary key autoincrement, " +

                "player_id text not null unique, " +
                "first_name text not null, " +
                "last_name text not null, " +
                "league text not null, " +
                "position text not null, " +
                "jersey_number integer not null, " +
                "height text not null, " +
                "college text not null, " +
                "photo text not null, " +
                "team_id text not null, " +
                "team_name text not null, " +
                "position_priority integer not null" +
                ");");

        // At most one row per team_id, with its league. No foreign key ties team_id to the teams
        // table, so a row can name a team that teams does not hold.
        db.execSQL("CREATE TABLE IF NOT EXISTS my_teams" +
                " (_id integer primary key autoincrement," +

                "team_id text not null unique," +
                "league text not null" +
                ");");

        // Only campaign_id, which is unique, and name are required. Every display column defaults
        // to an empty string, so a row inserted with just those two values reads back '' for each
        // image, button text, URL and colour field.
        db.execSQL("CREATE TABLE IF NOT EXISTS campaign" +
                " (_id integer primary key autoincrement," +

                "campaign_id text not null unique," +
                "name text not null," +
                "background_image text default ''," +
                "play_button_short text default ''," +
                "play_button_long text default ''," +
                "watch_button_short text default ''," +
                "watch_button_long text default ''," +
                "view_result_button text default ''," +
                "banner_image text default ''," +
                "banner_url text default ''," +
                "font_color_primary text default ''," +
                "font_color_secondary text default ''," +
                "font_color_tertiary text default ''" +
                ");");
    }

    /**
     * Picks the upgrade path from oldVersion only; newVersion is not read, so the result does not
     * depend on the target version. For example, a file stored at 55 and opened with 59 runs
     * recreateTables and keeps its teams and my_teams rows. A file stored at 58, or at 54, takes
     * the default branch and loses every table's rows.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        switch (oldVersion){
            case 55:
                // Rebuilding only three tables is correct only if the other six already have the
                // layout onCreate gives them at version 59 in a version 55 file.
                recreateTables(db);
                // Without the break, control would fall into the default branch and drop all nine
                // tables after the partial rebuild.
                break;
            default:
                // Every old version other than 55 takes the full reset. A future step that must
                // keep stored rows needs its own case above this one.
                dropAndRecreateTables(db);
        }
    }
}
