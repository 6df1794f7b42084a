/*
 * Serves two tables, game and game_player, under one authority, and picks the table by matching
 * the URI path. Each ContentProvider operation switches on URI_MATCHER's code and forwards to the
 * TableContentProvider helper with that table's name. Any other URI throws
 * IllegalArgumentException, including a game path with an id appended, because only the two exact
 * paths are registered. Inserts replace rows that clash on a unique key.
 */
package torbetec.client.android.data.database.provider;

import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.support.annotation.NonNull;

public class GameProvider extends TableContentProvider {

  private static final String AUTHORITY =
      "torbetec.client.android.data.database.provider." + GameProvider.class.getSimpleName();

  /**
   * Its path segment must equal the "game" pattern registered in the static block, or every
   * operation throws.
   */
  public static final Uri GAME_URI = Uri.parse("content://" + AUTHORITY + "/game");

  /**
   * Sends work to the game_player table through the "game_player" pattern.
   */
  public static final Uri GAME_PLAYER_URI = Uri.parse("content://" + AUTHORITY + "/game_player");

  private static final int CODE_GAME = 0;

  /**
   * Despite its name, this code selects the game_player table and not a single game row.
   */
  private static final int CODE_GAME_ITEM = 1;

  /**
   * Built with NO_MATCH as the root code, so any URI that is not registered falls to each switch's
   * default branch.
   */
  private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

  static {
    // The patterns have no wildcard, so only these exact paths under this authority can match.
    URI_MATCHER.addURI(AUTHORITY, "game", CODE_GAME);
    URI_MATCHER.addURI(AUTHORITY, "game_player", CODE_GAME_ITEM);
  }

  @Override
  public int bulkInsert(@NonNull Uri uri, @NonNull ContentValues[] values) {
    int inserted;

    switch (URI_MATCHER.match(uri)) {
      case CODE_GAME:
        // Both tables use CONFLICT_REPLACE, so sending a game or game_player row again overwrites
        // the stored one.
        inserted = bulkInsertTable("game", uri, values, SQLiteDatabase.CONFLICT_REPLACE);
        break;

      case CODE_GAME_ITEM:
        inserted = bulkInsertTable("game_player", uri, values, SQLiteDatabase.CONFLICT_REPLACE);
        break;

      default:
        // Throws rather than returning 0, so a caller with a wrong URI sees the failure instead of
        // a silent no-op.
        throw new IllegalArgumentException("Unsupported URI: " + uri);
    }

    return inserted;
  }

  @Override
  public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
    int deleted;

    switch (URI_MATCHER.match(uri)) {
      case CODE_GAME:
        deleted = deleteFromTable("game", uri, selection, selectionArgs);
        break;

      case CODE_GAME_ITEM:
        deleted = deleteFromTable("game_player", uri, selection, selectionArgs);
        break;

      default:
        throw new IllegalArgumentException("Unsupported URI: " + uri);
    }

    return deleted;
  }

  @Override
  public String getType(@NonNull Uri uri) {
    String type;

    switch (URI_MATCHER.match(uri)) {
      case CODE_GAME:
        // Both types are directory types, and the game_player table gets its own ".player" suffix.
        type = "vnd.android.cursor.dir/torbetec.client.android.game";
        break;

      case CODE_GAME_ITEM:
        type = "vnd.android.cursor.dir/torbetec.client.android.game.player";
        break;

      default:
        throw new IllegalArgumentException("Unsupported URI: " + uri);
    }

    return type;
  }

  @Override
  public Uri insert(@NonNull Uri uri, ContentValues values) {
    Uri inserted;

    switch (URI_MATCHER.match(uri)) {
      case CODE_GAME:
        // The base URI follows the matched table: GAME_URI for game and GAME_PLAYER_URI for
        // game_player.
        inserted = insertIntoTable("game", GAME_URI, uri, values, SQLiteDatabase.CONFLICT_REPLACE);
        break;

      case CODE_GAME_ITEM:
        inserted = insertIntoTable("game_player", GAME_PLAYER_URI, uri, values, SQLiteDatabase.CONFLICT_REPLACE);
        break;

      default:
        throw new IllegalArgumentException("Unsupported URI: " + uri);
    }

    return inserted;
  }

  @Override
  public Cursor query(@NonNull Uri uri, String[] projection, String selection,
      String[] selectionArgs, String sortOrder) {
    Cursor cursor;

    switch (URI_MATCHER.match(uri)) {
      case CODE_GAME:
        cursor = queryTable("game", uri, projection, selection, selectionArgs,
            sortOrder);
        break;

      case CODE_GAME_ITEM:
        cursor = queryTable("game_player", uri, projection, selection, selectionArgs,
            sortOrder);
        break;

      default:
        throw new IllegalArgumentException("Unsupported URI: " + uri);
    }

    return cursor;
  }

  @Override
  public int update(@NonNull Uri uri, ContentValues values, String selection,
      String[] selectionArgs) {
    int updated;

    switch (URI_MATCHER.match(uri)) {
      case CODE_GAME:
        updated = updateTable("game", uri, values, selection, selectionArgs);
        break;

      case CODE_GAME_ITEM:
        updated = updateTable("game_player", uri, values, selection, selectionArgs);
        break;

      default:
        throw new IllegalArgumentException("Unsupported URI: " + uri);
    }

    return updated;
  }
}
