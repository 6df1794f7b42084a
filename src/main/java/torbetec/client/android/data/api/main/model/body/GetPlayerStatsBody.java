/*
 * Extends the players request body with builder methods that each queue one literal player
 * statistic key in the shared removal set. ApiBody later turns that set into the columns object,
 * mapping each key to null. Construction goes through GetPlayersBody, so page, rows, position and
 * team filters behave the same way as there. build() here returns this stats subtype.
 */
package torbetec.client.android.data.api.main.model.body;

public class GetPlayerStatsBody extends GetPlayersBody {

    /**
     * Package-private, so outside this package an instance can only come from a builder's build().
     */
    GetPlayerStatsBody(final Builder<?> builder) {
        super(builder);
    }

    /**
     * Returns a concrete builder whose self() is itself, so setters chain and the chain ends in
     * build().
     */
    public static Builder<?> builder() {

        return new DefaultBuilder();
    }

    /**
     * Extending GetPlayersBody.Builder with the same T lets player filters, player column removals
     * and stat removals mix in one chain, in any order, because each of them returns the same
     * builder.
     */
    public static abstract class Builder<T extends Builder<T>>
            extends GetPlayersBody.Builder<T> {

        /**
         * Overrides the return type so the chain ends in a GetPlayerStatsBody. Without this
         * override, the inherited build() would produce a plain GetPlayersBody.
         */
        @Override
        public GetPlayerStatsBody build() {

            return new GetPlayerStatsBody(this);
        }

        /**
         * Calling any remove method twice has no extra effect, because the set keeps one copy of
         * each key.
         */
        public T removeAssist() {

            mRemoveSet.add("assist");

            return self();
        }

        /**
         * Each total has its own _avg key. This call queues only assist_avg, and the assist key is
         * queued by a separate call.
         */
        public T removeAssistAvg() {

            mRemoveSet.add("assist_avg");

            return self();
        }

        public T removeBlock() {

            mRemoveSet.add("block");

            return self();
        }

        public T removeBlockAvg() {

            mRemoveSet.add("block_avg");

            return self();
        }

        public T removeDefensiveRebound() {

            mRemoveSet.add("defensive_rebound");

            return self();
        }

        public T removeDefensiveReboundAvg() {

            mRemoveSet.add("defensive_rebound_avg");

            return self();
        }

        public T removeFieldGoalsAttempt() {

            mRemoveSet.add("field_goals_attempt");

            return self();
        }

        public T removeFieldGoalsAttemptAvg() {

            mRemoveSet.add("field_goals_attempt_avg");

            return self();
        }

        public T removeFieldGoalsMade() {

            mRemoveSet.add("field_goals_made");

            return self();
        }

        public T removeFieldGoalsMadeAvg() {

            mRemoveSet.add("field_goals_made_avg");

            return self();
        }

        public T removeFieldGoalsPercentage() {

            mRemoveSet.add("field_goals_percentage");

            return self();
        }

        public T removeFieldGoalsPercentageAvg() {

            mRemoveSet.add("field_goals_percentage_avg");

            return self();
        }

        /**
         * Keys must match the server's names character for character. These keys spell freethrows
         * as one word, unlike the method names.
         */
        public T removeFreeThrowsAttempt() {

            mRemoveSet.add("freethrows_attempt");

            return self();
        }

        public T removeFreeThrowsAttemptAvg() {

            mRemoveSet.add("freethrows_attempt_avg");

            return self();
        }

        public T removeFreeThrowsMade() {

            mRemoveSet.add("freethrows_made");

            return self();
        }

        public T removeFreeThrowsMadeAvg() {

            mRemoveSet.add("freethrows_made_avg");

            return self();
        }

        public T removeFreeThrowsPercentage() {

            mRemoveSet.add("freethrows_percentage");

            return self();
        }

        public T removeFreeThrowsPercentageAvg() {

            mRemoveSet.add("freethrows_percentage_avg");

            return self();
        }

        /**
         * games_played has no _avg counterpart among these methods.
         */
        public T removeGamesPlayed() {

            mRemoveSet.add("games_played");

            return self();
        }

        public T removeOffensiveRebound() {

            mRemoveSet.add("offensive_rebound");

            return self();
        }

        public T removeOffensiveReboundAvg() {

            mRemoveSet.add("offensive_rebound_avg");

            return self();
        }

        /**
         * player_jersey_avg is the one average whose base key, player_jersey, is queued by the
         * parent builder's removeJerseyNumber rather than by a method in this class.
         */
        public T removePlayerJerseyAvg() {

            mRemoveSet.add("player_jersey_avg");

            return self();
        }

        public T removeScheduleSeason() {

            mRemoveSet.add("schedule_season");

            return self();
        }

        public T removeSteal() {

            mRemoveSet.add("steal");

            return self();
        }

        public T removeStealAvg() {

            mRemoveSet.add("steal_avg");

            return self();
        }

        public T removeThreePointsAttempt() {

            mRemoveSet.add("three_points_attempt");

            return self();
        }

        public T removeThreePointsAttemptAvg() {

            mRemoveSet.add("three_points_attempt_avg");

            return self();
        }

        public T removeThreePointsMade() {

            mRemoveSet.add("three_points_made");

            return self();
        }

        public T removeThreePointsMadeAvg() {

            mRemoveSet.add("three_points_made_avg");

            return self();
        }

        public T removeThreePointsPercentage() {

            mRemoveSet.add("three_points_percentage");

            return self();
        }

        public T removeThreePointsPercentageAvg() {

            mRemoveSet.add("three_points_percentage_avg");

            return self();
        }

        public T removeTotalRebound() {

            mRemoveSet.add("total_rebound");

            return self();
        }

        public T removeTotalReboundAvg() {

            mRemoveSet.add("total_rebound_avg");

            return self();
        }

        /**
         * total_score and total_score_avg follow the same pairing as the other statistics: each is
         * a separate key in the removal set.
         */
        public T removeTotalScore() {

            mRemoveSet.add("total_score");

            return self();
        }

        public T removeTotalScoreAvg() {

            mRemoveSet.add("total_score_avg");

            return self();
        }

        public T removeTwoPointsAttempt() {

            mRemoveSet.add("two_points_attempt");

            return self();
        }

        public T removeTwoPointsAttemptAvg() {

            mRemoveSet.add("two_points_attempt_avg");

            return self();
        }

        public T removeTwoPointsMade() {

            mRemoveSet.add("two_points_made");

            return self();
        }

        public T removeTwoPointsMadeAvg() {

            mRemoveSet.add("two_points_made_avg");

            return self();
        }

        public T removeTwoPointsPercentage() {

            mRemoveSet.add("two_points_percentage");

            return self();
        }

        public T removeTwoPointsPercentageAvg() {

            mRemoveSet.add("two_points_percentage_avg");

            return self();
        }
    }

    /**
     * Private concrete builder that exists only to close the recursive generic type, so that
     * builder() can return an instance.
     */
    private static class DefaultBuilder extends Builder<DefaultBuilder> {

        @Override
        protected DefaultBuilder self() {

            return this;
        }
    }
}
