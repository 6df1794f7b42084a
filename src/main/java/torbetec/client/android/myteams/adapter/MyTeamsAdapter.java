/*
 * Lists a league's teams as rows with a logo, a name and a checkbox, and tracks which ones are
 * checked. onBindViewHolder marks a row checked when its team id is in selected, and
 * TeamClickListener toggles entries in that same map on tap. restoreSelection loads a saved
 * selection and getSelectedTeams reads the current one back.
 */
package torbetec.client.android.myteams.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import torbetec.client.android.R;
import torbetec.client.android.common.util.ImageLoader;
import torbetec.client.android.data.api.main.model.Team;
import torbetec.client.android.data.model.TeamKey;

public class MyTeamsAdapter extends RecyclerView.Adapter<MyTeamsAdapter.MyTeamsViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<Team> teams;

    /**
     * Checked teams keyed by team id, visible within the package so TeamClickListener can change
     * it; the id key means a team appears at most once.
     */
    HashMap<String, TeamKey> selected;

    public MyTeamsAdapter(Context context) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        teams = new ArrayList<>();
        selected = new HashMap<>();
    }

    @Override
    public MyTeamsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.pinoyhoops_view_my_teams_item, parent, false);
        MyTeamsViewHolder holder = new MyTeamsViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyTeamsViewHolder holder, int position) {
        Team team = teams.get(position);

        // TeamClickListener reads the team back from this tag, which is replaced as rows are
        // recycled for other positions.
        holder.mContainerLayout.setTag(team);
        holder.mContainerLayout.setOnClickListener(new TeamClickListener(this, holder));

        ImageLoader.loadImageWithPlaceholder(
                this.context, team.getLogoAndroid(),
                R.drawable.pinoyhoops_icon_team_logo_default,
                holder.mLogoImageView);

        holder.mNameTextView.setText(team.getName());
        // Both states are set explicitly because a recycled holder still shows the check of its
        // previous row.
        if (selected.containsKey(team.getId()))
            holder.mCheckBox.setChecked(true);
        else
            holder.mCheckBox.setChecked(false);
    }

    @Override
    public int getItemCount() {
        return teams.size();
    }

    public void setTeams(List<Team> teams) {
        // Replaces the list reference and notifies nothing itself; the selection map is kept.
        this.teams = teams;
    }

    public List<TeamKey> getSelectedTeams() {
        List<TeamKey> list = new ArrayList<>();

        // Returns a new list in HashMap iteration order, not display order.
        for (String key: selected.keySet())
            list.add(selected.get(key));

        return list;
    }

    public void restoreSelection(List<TeamKey> teams) {
        // Clearing first makes this a full replacement; duplicate ids keep the last TeamKey given.
        selected.clear();
        for (int i = 0; i < teams.size(); i++)
            selected.put(teams.get(i).getTeamId(), teams.get(i));
    }

    public static class MyTeamsViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.pinoyhoops_view_my_teams_item_layout_container)  LinearLayout mContainerLayout;
        @Bind(R.id.pinoyhoops_view_my_teams_item_imageview_logo)    ImageView mLogoImageView;
        @Bind(R.id.pinoyhoops_view_my_teams_item_textview_name)     TextView mNameTextView;
        @Bind(R.id.pinoyhoops_view_my_teams_item_checkbox)          CheckBox mCheckBox;

        public MyTeamsViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

}
