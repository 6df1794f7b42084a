/*
 * Builds the home screen list. Position 0 is a header row and each later row shows one headline,
 * so the row count is the number of headlines plus one. The owner pushes data in through the
 * setters and must then ask for a rebind, because the setters only store values and never notify
 * the list. When the header is bound, its team area shows either the team-select banner or a
 * tabbed team pager, depending on the loaded and selected flags and the two lists. The header then
 * fills the league title, the next-game and finished-game panels, and the play banner. Clicks go
 * to small listener classes that call back through the package-visible listener field. The pager
 * page is kept in teamPage across rebinds.
 */
package torbetec.client.android.home.adapter;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import torbetec.client.android.R;
import torbetec.client.android.common.util.TabStyler;
import torbetec.client.android.data.headlines.model.Entry;
import torbetec.client.android.data.model.PlayerStatsRecord;
import torbetec.client.android.data.model.ScheduleSnapshot;
import torbetec.client.android.data.model.TeamKey;
import torbetec.client.android.home.customview.HomeGamePanel;
import torbetec.client.android.home.customview.HomeNewsItem;
import torbetec.client.android.home.customview.HomePlayBanner;
import torbetec.client.android.home.customview.HomeTeamSelectBanner;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //<editor-fold desc="Header View">
    private boolean teamsLoaded;
    /**
     * Together with teamsLoaded and the two lists, this decides whether the header shows the
     * banner or the pager.
     */
    private boolean teamSelected;
    /**
     * bindTeams restores this page and resets it to 0 when it is past the last team.
     */
    int teamPage = 0;
    /**
     * Only checked for null or emptiness; its contents are not read in this class.
     */
    private List<TeamKey> teamGroups;
    /**
     * Starts empty and is replaced by setTeams; each record's league becomes a tab title.
     */
    private List<PlayerStatsRecord> teams;
    String leagueName;
    //</editor-fold>

    //<editor-fold desc="Headlines">
    private List<Entry> headlines;
    //</editor-fold>

    //<editor-fold desc="Game Panels">
    ScheduleSnapshot nextGame;
    /**
     * Passed to the result panel on every header bind, null or not.
     */
    ScheduleSnapshot finishedGame;
    //</editor-fold>

    //<editor-fold desc="Play Banner">
    private List<ScheduleSnapshot> playItems;
    //</editor-fold>

    //<editor-fold desc="Adapters">
    private HomeAdapterTeamAdapter teamPagerAdapter;
    //</editor-fold>

    //<editor-fold desc="Listeners">
    private HomeAdapterTeamListener teamPageListener;
    //</editor-fold>

    Context context;
    /**
     * Package-visible so the click listener classes can reach the owner's callbacks.
     */
    HomeAdapterCallback listener;
    private LayoutInflater inflater;

    /**
     * All lists start empty, so the count is 1 (header only) and a header can bind before any
     * setter runs. The team pager adapter is created once and reused by every bind.
     */
    public HomeAdapter(Context context, HomeAdapterCallback listener, HomeAdapterTeamListener teamListener) {
        this.context = context;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.listener = listener;
        this.teamPageListener = teamListener;

        this.teams = new ArrayList<>();
        this.headlines = new ArrayList<>();
        this.playItems = new ArrayList<>();

        this.teamPagerAdapter = new HomeAdapterTeamAdapter(this.context, teamPageListener);
    }

    /**
     * Swaps the banner for the pager and tabs, then rebuilds both from teams on every bind.
     */
    private void bindTeams(HeaderViewHolder header) {
        header.mTeamSelectBanner.setVisibility(View.GONE);
        header.mTeamViewPager.setVisibility(View.VISIBLE);
        header.mTeamTabLayout.setVisibility(View.VISIBLE);

        teamPagerAdapter.setItems(teams);
        header.mTeamViewPager.setAdapter(teamPagerAdapter);
        // Clearing first stops page listeners from piling up on a reused header; this also drops
        // the tab-layout listener that the previous bind added.
        header.mTeamViewPager.clearOnPageChangeListeners();
        header.mTeamViewPager.addOnPageChangeListener(new HomeAdapterTeamPageListener(this));


        // More than three teams (four, say) get scrollable tabs; three or fewer get fixed tabs
        // that split the width.
        if (teams.size() > 3) {
            header.mTeamTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            header.mTeamTabLayout.setTabMode(TabLayout.MODE_FIXED);
        }

        header.mTeamTabLayout.removeAllTabs();
        int style;
        // Only the first tab gets the selected text style, whatever teamPage holds.
        for (int i = 0; i < teams.size(); i++) {
            if (i == 0) {
                style = R.style.pinoyhoops_style_home_team_tabs_text_selected;
            } else {
                style = R.style.pinoyhoops_style_home_team_tabs_text_normal;
            }
            TabLayout.Tab tab = TabStyler.createTab(context, header.mTeamTabLayout, style);
            tab.setText(teams.get(i).getLeague());
            header.mTeamTabLayout.addTab(tab);
        }
        // The tab listener and the tab-layout page listener keep the tabs and the pager in step in
        // both directions.
        header.mTeamTabLayout.setOnTabSelectedListener(new HomeAdapterTeamTabListener(this, header.mTeamViewPager, header));
        header.mTeamViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(header.mTeamTabLayout));

        // A page left over from a longer list is clamped, e.g. page 3 after the list shrank to 2
        // teams goes back to 0.
        if (teamPage >= teams.size()) {
            teamPage = 0;
        }
        header.mTeamViewPager.setCurrentItem(teamPage);
    }

    private void bindGameResult(HeaderViewHolder header) {
        header.mGameResultHomeGamePanel.setFinishedGame(finishedGame);
        // The click listeners get this adapter, and through it the listener and the game fields.
        header.mGameResultHomeGamePanel.setOnClickListener(new HomeAdapterFeaturedClickListener(this));
    }

    private void bindNextGame(HeaderViewHolder header) {
        header.mNextGameHomeGamePanel.setUpcomingGame(nextGame);
        header.mNextGameHomeGamePanel.setOnClickListener(new HomeAdapterActionClickListener(this));
    }

    private void bindPlayBanner(HeaderViewHolder header) {
        // A null or empty list hides the banner; the click listener is set either way.
        if (playItems != null && playItems.size() > 0) {
            header.mPlayBanner.setVisibility(View.VISIBLE);
        } else {
            header.mPlayBanner.setVisibility(View.GONE);
        }
        header.mPlayBanner.setOnClickListener(new HomeAdapterMoreClickListener(this));
    }

    public void setLeagueName(String name) {
        this.leagueName = name;
    }

    //<editor-fold desc="Setter/getters">
    public void setTeams(List<PlayerStatsRecord> teams) {
        // Marks teams as loaded even for a null or empty list; onBindViewHolder still shows the
        // banner in those cases.
        this.teamsLoaded = true;
        this.teams = teams;
    }

    public void setFinishedGame(ScheduleSnapshot result) {
        this.finishedGame = result;
    }

    public void setTeamSelection(boolean teamSelection, List<TeamKey> groups) {
        // Both values are stored unchecked and only take effect on the next header bind.
        this.teamSelected = teamSelection;
        this.teamGroups = groups;
    }

    public void setHeadlines(List<Entry> headlines) {
        // Must not be null, since getItemCount and news binding call into this list.
        this.headlines = headlines;
    }

    public void setNextGame(ScheduleSnapshot nextGame) {
        this.nextGame = nextGame;
    }

    public void setPlayItems(List<ScheduleSnapshot> items) {
        this.playItems = items;
    }
    //</editor-fold>

    //<editor-fold desc="RecyclerView.Adapter Overrides">
    @Override
    public int getItemCount() {
        // One header plus one row per headline, so 4 headlines give 5 rows.
        return headlines.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // the first row is the header, the rest are news items
        if (position == 0) {
            // Type 1 is the header and type 2 a news row; onCreateViewHolder must switch on the
            // same numbers.
            return 1;
        }
        return 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder header = (HeaderViewHolder) holder;
            // Set on every bind, since a holder can be reused.
            header.mTeamSelectBanner.setOnClickListener(new TeamSelectClickListener(this));

            // The banner shows until teams are set, and afterwards whenever the selection flag is
            // off or either list is null or empty. Only with all of them present does bindTeams
            // show the pager.
            if (teamsLoaded) {
                if (teamGroups == null
                        || teamGroups.isEmpty()
                        || teams == null
                        || teams.isEmpty() || !teamSelected) {
                    header.mTeamSelectBanner.setVisibility(View.VISIBLE);
                    header.mTeamViewPager.setVisibility(View.GONE);
                    header.mTeamTabLayout.setVisibility(View.GONE);
                } else {
                    bindTeams(header);
                }
            } else {
                header.mTeamSelectBanner.setVisibility(View.VISIBLE);
                header.mTeamViewPager.setVisibility(View.GONE);
                header.mTeamTabLayout.setVisibility(View.GONE);
            }

            // leagueName fills the format string; it stays null until setLeagueName runs.
            String header_text = context.getString(R.string.pinoyhoops_string_home_league_header_format, leagueName);
            header.mLeagueHeaderTextView.setText(header_text);

            bindNextGame(header);
            bindGameResult(header);
            bindPlayBanner(header);
        } else if (holder instanceof HomeAdapterNewsViewHolder) {
            HomeAdapterNewsViewHolder newsHolder = (HomeAdapterNewsViewHolder) holder;

            // Skips the header, so adapter position 3 reads headline 2. The click listener gets
            // this shifted index.
            position -= 1;

            newsHolder.newsItem.setEntry(headlines.get(position));
            newsHolder.newsItem.setOnClickListener(new NewsItemClickListener(this, position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case 1:
                view = inflater.inflate(R.layout.pinoyhoops_view_home_header, parent, false);
                holder = new HeaderViewHolder(view);
                break;
            case 2:
                HomeNewsItem item = new HomeNewsItem(context);
                // The news view is built in code, so it gets list layout params that fill the
                // width and wrap its height.
                item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new HomeAdapterNewsViewHolder(item);
                break;
        }
        // Any type other than 1 or 2 leaves the holder null.
        return holder;
    }
    //</editor-fold>

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.pinoyhoops_view_home_header_team_select_banner)
        HomeTeamSelectBanner mTeamSelectBanner;

        @Bind(R.id.pinoyhoops_view_home_header_tablayout_team)
        TabLayout mTeamTabLayout;

        @Bind(R.id.pinoyhoops_view_home_header_viewpager_team)
        ViewPager mTeamViewPager;

        @Bind(R.id.pinoyhoops_view_home_header_textview_league_header)
        TextView mLeagueHeaderTextView;

        @Bind(R.id.pinoyhoops_view_home_header_game_panel_game_result)
        HomeGamePanel mGameResultHomeGamePanel;

        @Bind(R.id.pinoyhoops_view_home_header_game_panel_next_game)
        HomeGamePanel mNextGameHomeGamePanel;

        @Bind(R.id.pinoyhoops_view_home_header_play_banner)
        HomePlayBanner mPlayBanner;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            // Binds the fields once per inflated header, so later binds reuse them.
            ButterKnife.bind(this, itemView);
        }
    }

}
