/*
 * Builds the request body for a schedule query by letting callers name response fields to drop.
 * Each remove method adds one or two keys to the mRemoveSet inherited from ApiBody.Builder and
 * returns self(), so calls can be chained before build() passes the builder to the ApiBody
 * constructor. Callers start from builder(), which returns the private BuilderImpl.
 */
package torbetec.client.android.data.api.main.model.body;

/**
 * Request body to query schedule data.
 *
 */
public class GetScheduleBody extends ApiBody {

    GetScheduleBody(Builder<?> builder) {
        super(builder);
    }

    public static Builder<?> builder() {
        return new BuilderImpl();
    }

    @SuppressWarnings("unused")
    public static abstract class Builder<T extends Builder<T>> extends ApiBody.Builder<T> {

        @Override
        public GetScheduleBody build() {
            return new GetScheduleBody(this);
        }

        public T removeDate() {
            mRemoveSet.add("schedule_date");
            return self();
        }

        /**
         * Per-team fields are always removed for both sides, "a" and "b", with each key made by
         * createRemoveKey; no method here drops a field for one side only.
         */
        public T removeFirstFive() {
            mRemoveSet.add(createRemoveKey("a", "first_five"));
            mRemoveSet.add(createRemoveKey("b", "first_five"));
            return self();
        }

        public T removeGameNo() {
            mRemoveSet.add("game_no");
            return self();
        }

        public T removeGameStatus() {
            mRemoveSet.add("game_status");
            return self();
        }

        public T removeGameType() {
            mRemoveSet.add("game_type");
            return self();
        }

        public T removeGamesPlayed() {
            mRemoveSet.add(createRemoveKey("a", "games_played"));
            mRemoveSet.add(createRemoveKey("b", "games_played"));
            return self();
        }

        public T removeIsStreamable() {
            mRemoveSet.add("isStreamable");
            return self();
        }

        public T removeLeague() {
            mRemoveSet.add("schedule_league");
            return self();
        }

        public T removeLose() {
            mRemoveSet.add(createRemoveKey("a", "lose"));
            mRemoveSet.add(createRemoveKey("b", "lose"));
            return self();
        }

        public T removePlayers() {
            mRemoveSet.add(createRemoveKey("a", "players"));
            mRemoveSet.add(createRemoveKey("b", "players"));
            return self();
        }

        public T removeQuarter() {
            mRemoveSet.add("quarter");
            return self();
        }

        public T removeSeason() {
            mRemoveSet.add("schedule_season");
            return self();
        }

        public T removeTeamGameType() {
            mRemoveSet.add(createRemoveKey("a", "game_type"));
            mRemoveSet.add(createRemoveKey("b", "game_type"));
            return self();
        }

        public T removeTeamNames() {
            // These are top-level "team_a" and "team_b" keys, separate from the "a" and "b" keys
            // that removeTeams adds.
            mRemoveSet.add("team_a");
            mRemoveSet.add("team_b");
            return self();
        }

        public T removeTeamStats() {
            mRemoveSet.add(createRemoveKey("a", "score"));
            mRemoveSet.add(createRemoveKey("b", "score"));
            return self();
        }

        public T removeTeams() {
            // "a" and "b" are the same names that the per-team methods pass to createRemoveKey as
            // their first argument.
            mRemoveSet.add("a");
            mRemoveSet.add("b");
            return self();
        }

        public T removeTimer() {
            mRemoveSet.add("timer");
            return self();
        }

        public T removeVenue() {
            mRemoveSet.add("schedule_venue");
            return self();
        }

        public T removeWin() {
            mRemoveSet.add(createRemoveKey("a", "win"));
            mRemoveSet.add(createRemoveKey("b", "win"));
            return self();
        }
    }

    /**
     * Closes the type recursion with T = BuilderImpl, so self() can simply return this; it is the
     * only concrete builder for this body.
     */
    private static class BuilderImpl
            extends Builder<BuilderImpl> {

        @Override
        protected BuilderImpl self() {
            return this;
        }
    }
}
