/*
 * Extends ApiBody with an fcond filter object. After the parent constructor has written page, rows
 * and columns, it adds an optional position filter and a team filter. The builder stores a
 * position, a single team id or an array of team ids. It also offers removal methods that queue
 * player column keys in the shared set.
 */
package torbetec.client.android.data.api.main.model.body;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetPlayersBody extends ApiBody {

    /**
     * super(builder) runs first, so fcond is added after the parent keys. fcond is always written,
     * as {} when no filter was set.
     */
    protected GetPlayersBody(final Builder<?> builder) {
        super(builder);

        try {

            final JSONObject fcondObject = new JSONObject();

            if (builder.mPosition != null) {
                fcondObject.put("player_pos", builder.mPosition);
            }

            // An id array takes precedence over a single id and is written as an $or list. For
            // example, filterTeams("a","b") gives {"$or":[{"team_id":"a"},{"team_id":"b"}]}, and
            // mTeamId is then ignored. An empty array still writes an empty $or list.
            if (builder.mTeamIds != null) {
                final JSONArray orArray = new JSONArray();

                for (int i = 0; i < builder.mTeamIds.length; i++) {
                    final JSONObject teamIdObject = new JSONObject();
                    teamIdObject.put("team_id", builder.mTeamIds[i]);
                    orArray.put(teamIdObject);
                }

                fcondObject.put(MONGO_OR, orArray);
            } else if (!TextUtils.isEmpty(builder.mTeamId)) {
                fcondObject.put("team_id", builder.mTeamId);
            }

            put(FCOND, fcondObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static Builder<?> builder() {

        return new DefaultBuilder();
    }

    public static abstract class Builder<T extends Builder<T>>
            extends ApiBody.Builder<T> {

        String mPosition;

        String mTeamId;

        String[] mTeamIds;

        @Override
        public GetPlayersBody build() {

            return new GetPlayersBody(this);
        }

        public T filterPosition(final String position) {

            mPosition = position;

            return self();
        }

        public T filterTeam(final String teamId) {

            mTeamId = teamId;

            return self();
        }

        /**
         * Keeps the array that was passed in, so changes a caller makes to that array before
         * build() show up in the filter.
         */
        public T filterTeams(final String... teamIds) {

            mTeamIds = teamIds;

            return self();
        }

        public T removeCollege() {

            mRemoveSet.add("player_col");

            return self();
        }

        public T removeFirstName() {

            mRemoveSet.add("player_fname");

            return self();
        }

        public T removeHeight() {

            mRemoveSet.add("player_height");

            return self();
        }

        public T removeJerseyNumber() {

            mRemoveSet.add("player_jersey");

            return self();
        }

        public T removeLastName() {

            mRemoveSet.add("player_lname");

            return self();
        }

        public T removeLeague() {

            mRemoveSet.add("player_league");

            return self();
        }

        public T removePlayerPhoto() {

            mRemoveSet.add("player_photo");

            return self();
        }

        /**
         * Queues player_pos in columns independently of filterPosition, which filters on the same
         * key inside fcond.
         */
        public T removePosition() {

            mRemoveSet.add("player_pos");

            return self();
        }

        public T removeTeamId() {

            mRemoveSet.add("team_id");

            return self();
        }

        public T removeTeamName() {

            mRemoveSet.add("team_name");

            return self();
        }
    }

    private static class DefaultBuilder extends Builder<DefaultBuilder> {

        @Override
        protected DefaultBuilder self() {

            return this;
        }
    }
}
