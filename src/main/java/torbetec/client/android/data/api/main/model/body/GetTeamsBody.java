/*
 * Builds the request body for a team profile query: each remove method adds one "team_"-prefixed
 * key to the inherited mRemoveSet and returns self() for chaining. It is also the base of
 * GetTeamStatsBody, so its constructor is protected and its builder stays generic in T.
 */
package torbetec.client.android.data.api.main.model.body;

/**
 * Request body to query team profile data.
 *
 */
public class GetTeamsBody extends ApiBody {

    protected GetTeamsBody(Builder<?> builder) {
        super(builder);
    }

    public static Builder<?> builder() {
        return new BuilderImpl();
    }

    @SuppressWarnings("unused")
    public static abstract class Builder<T extends Builder<T>> extends ApiBody.Builder<T> {

        @Override
        public GetTeamsBody build() {
            return new GetTeamsBody(this);
        }

        public T removeAssistantCoach() {
            mRemoveSet.add("team_assistant_coach");
            return self();
        }

        public T removeCoach() {
            mRemoveSet.add("team_coach");
            return self();
        }

        public T removeCode() {
            mRemoveSet.add("team_code");
            return self();
        }

        public T removeConsultant() {
            mRemoveSet.add("team_consultant");
            return self();
        }

        public T removeGroup() {
            mRemoveSet.add("team_group");
            return self();
        }

        public T removeLeague() {
            mRemoveSet.add("team_league");
            return self();
        }

        public T removeLogo() {
            // Adds only "team_logo"; the Android, iOS and iOS retina logo keys each need their own
            // call.
            mRemoveSet.add("team_logo");
            return self();
        }

        public T removeLogoAndroid() {
            mRemoveSet.add("team_logo_android");
            return self();
        }

        public T removeLogoIOS() {
            mRemoveSet.add("team_logo_ios");
            return self();
        }

        public T removeLogoIOSRetina() {
            mRemoveSet.add("team_logo_ios_retina");
            return self();
        }

        public T removeName() {
            mRemoveSet.add("team_name");
            return self();
        }

        public T removeSName() {
            mRemoveSet.add("team_sname");
            return self();
        }
    }

    /**
     * Concrete builder with T = BuilderImpl, returned by builder() as Builder<?>.
     */
    private static class BuilderImpl
            extends Builder<BuilderImpl> {

        @Override
        protected BuilderImpl self() {
            return this;
        }
    }
}
