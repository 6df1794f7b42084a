/*
 * RecyclerView adapter that shows PlayerStatsRecord rows, each as a TeamListItem inflated from the
 * base row layout. Data arrives through setTeams, and the caller then notifies the adapter. Each
 * bind fills the row and attaches a TeamItemClickListener that reports clicks to the
 * TeamSelectListener given at construction.
 */
package torbetec.client.android.teamlist.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import butterknife.Bind;
import butterknife.ButterKnife;

import torbetec.client.android.R;
import torbetec.client.android.data.model.PlayerStatsRecord;
import torbetec.client.android.teamlist.customview.TeamListItem;

public class TeamListAdapter extends RecyclerView.Adapter<TeamListAdapter.TeamStandingViewHolder> {

    private List<PlayerStatsRecord> teams;
    private LayoutInflater inflater;
    /**
     * Package-private so that TeamItemClickListener can reach it on click.
     */
    TeamSelectListener listener;

    public TeamListAdapter(Context context, TeamSelectListener listener) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listener = listener;
        // Starts empty, so getItemCount returns 0 before setTeams is called.
        this.teams = new ArrayList<>();
    }

    @Override
    public TeamStandingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies layout params.
        View view = inflater.inflate(R.layout.pinoyhoops_view_team_list_item_base, parent, false);
        return new TeamStandingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TeamStandingViewHolder holder, int position) {
        PlayerStatsRecord teams = this.teams.get(position);
        holder.mTeamListItem.setTeam(teams);
        // Holders are reused across positions, so each bind creates a new listener tied to the
        // record now shown.
        holder.mTeamListItem.setOnClickListener(new TeamItemClickListener(this, teams));
    }
    @Override
    public int getItemCount() {
        return teams.size();
    }

    public void setTeams(List<PlayerStatsRecord> teams) {
        // Keeps the given list reference and triggers no redraw; showTeams calls
        // notifyDataSetChanged afterwards. A null list would make getItemCount throw.
        this.teams = teams;
    }

    public static class TeamStandingViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.pinoyhoops_view_team_list_item_base_list_item)
        TeamListItem mTeamListItem;

        public TeamStandingViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
