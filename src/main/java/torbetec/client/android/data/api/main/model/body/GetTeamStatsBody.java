/*
 * Builds the request body for a team statistics query. It extends the team profile body, so its
 * builder inherits every GetTeamsBody remove method and adds one per statistic, and both kinds can
 * be mixed in one chain. Each method adds a single top-level key to the inherited mRemoveSet and
 * returns self(). build() then passes the builder up through the GetTeamsBody and ApiBody
 * constructors.
 */
package torbetec.client.android.data.api.main.model.body;

/**
 * Request body to query team statistics.
 *
 */
public class GetTeamStatsBody extends GetTeamsBody {

    /**
     * Package-private, so outside this package the only way to get an instance is builder()
     * followed by build().
     */
    GetTeamStatsBody(Builder<?> builder) {
        super(builder);
    }

    public static Builder<?> builder() {
        return new BuilderImpl();
    }

    @SuppressWarnings("unused")
    public static abstract class Builder<T extends Builder<T>> extends GetTeamsBody.Builder<T> {

        @Override
        public GetTeamStatsBody build() {
            return new GetTeamStatsBody(this);
        }

        public T removeAssist() {
            mRemoveSet.add("assist");
            return self();
        }

        public T removeAssistsPerGame() {
            mRemoveSet.add("assists_per_game");
            return self();
        }

        public T removeBlock() {
            mRemoveSet.add("block");
            return self();
        }

        public T removeDefensiveRebound() {
            mRemoveSet.add("defensive_rebound");
            return self();
        }

        public T removeFGA() {
            // removeFGA and removeFieldGoalsAttempt add different keys, "fga" and
            // "field_goals_attempt"; removing one does not add the other.
            mRemoveSet.add("fga");
            return self();
        }

        public T removeFPoints() {
            mRemoveSet.add("fpoints");
            return self();
        }

        public T removeFieldGoalsAttempt() {
            mRemoveSet.add("field_goals_attempt");
            return self();
        }

        public T removeFieldGoalsMade() {
            mRemoveSet.add("field_goals_made");
            return self();
        }

        public T removeFieldGoalsPercentage() {
            mRemoveSet.add("field_goals_percentage");
            return self();
        }

        public T removeFreeThrowsAttempt() {
            mRemoveSet.add("freethrows_attempt");
            return self();
        }

        public T removeFreeThrowsMade() {
            mRemoveSet.add("freethrows_made");
            return self();
        }

        public T removeFreeThrowsPercentage() {
            mRemoveSet.add("freethrows_percentage");
            return self();
        }

        public T removeGameType() {
            mRemoveSet.add("game_type");
            return self();
        }

        public T removeGamesPlayed() {
            mRemoveSet.add("games_played");
            return self();
        }

        public T removeLose() {
            // The key is "loss", not the per-team "lose" that GetScheduleBody.removeLose uses.
            mRemoveSet.add("loss");
            return self();
        }

        public T removeOffensiveRebound() {
            mRemoveSet.add("offensive_rebound");
            return self();
        }

        public T removeOverallRank() {
            mRemoveSet.add("overall_rank");
            return self();
        }

        public T removePointsPerGame() {
            mRemoveSet.add("points_per_game");
            return self();
        }

        public T removeReboundsPerGame() {
            mRemoveSet.add("rebounds_per_game");
            return self();
        }

        public T removeScheduleSeason() {
            // This is the same key that GetScheduleBody.removeSeason adds.
            mRemoveSet.add("schedule_season");
            return self();
        }

        public T removeSteal() {
            mRemoveSet.add("steal");
            return self();
        }

        public T removeStreak() {
            mRemoveSet.add("streak");
            return self();
        }

        public T removeThreePointsAttempt() {
            mRemoveSet.add("three_points_attempt");
            return self();
        }

        public T removeThreePointsMade() {
            mRemoveSet.add("three_points_made");
            return self();
        }

        public T removeThreePointsPercentage() {
            mRemoveSet.add("three_points_percentage");
            return self();
        }

        public T removeTimeout() {
            mRemoveSet.add("timeout");
            return self();
        }

        public T removeTotalRebound() {
            mRemoveSet.add("total_rebound");
            return self();
        }

        public T removeTurnover() {
            mRemoveSet.add("turnover");
            return self();
        }

        public T removeTwoPointsAttempt() {
            mRemoveSet.add("two_points_attempt");
            return self();
        }

        public T removeTwoPointsMade() {
            mRemoveSet.add("two_points_made");
            return self();
        }

        public T removeTwoPointsPercentage() {
            mRemoveSet.add("two_points_percentage");
            return self();
        }

        public T removeWin() {
            mRemoveSet.add("win");
            return self();
        }

        public T removeWinningPercentage() {
            mRemoveSet.add("winning_percentage");
            return self();
        }
    }

    /**
     * Concrete builder with T = BuilderImpl; builder() returns it typed as Builder<?>.
     */
    private static class BuilderImpl
            extends Builder<BuilderImpl> {

        @Override
        protected BuilderImpl self() {
            return this;
        }
    }
}
