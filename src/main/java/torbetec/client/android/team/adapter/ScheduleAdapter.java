/*
 * Feeds a RecyclerView with schedule rows and routes taps on them to an OnGameClickListener. The
 * constructor starts with an empty list and setItems replaces it. On each bind, the row's
 * ScheduleItem gets its game plus the team name, and a fresh ScheduleItemClickListener that reads
 * the listener field back from this adapter when the row is clicked.
 */
package torbetec.client.android.team.adapter;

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
import torbetec.client.android.data.model.ScheduleSnapshot;
import torbetec.client.android.team.customview.ScheduleItem;

/**
 * Provides {@link ScheduleViewHolder}s for a list of games
 */
public class ScheduleAdapter extends RecyclerView.Adapter<ScheduleAdapter.ScheduleViewHolder> {

    private LayoutInflater inflater;

    private List<ScheduleSnapshot> items;

    /**
     * Fixed at construction and passed with every game to ScheduleItem.setSchedule.
     */
    private String teamName;

    /**
     * Package-private so ScheduleItemClickListener can read it on each click; it is not copied
     * into the row listeners.
     */
    OnGameClickListener listener;

    public ScheduleAdapter(Context context, String teamName, OnGameClickListener listener) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listener = listener;
        items = new ArrayList<ScheduleSnapshot>();
        this.teamName = teamName;
    }

    @Override
    public ScheduleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public ScheduleViewHolder inflateHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.pinoyhoops_view_team_schedule_item_base, parent, false);
        return new ScheduleViewHolder(view);
    }

    /**
     * Keeps the given list without copying it or notifying the view; null makes getItemCount
     * throw.
     */
    public void setItems(List<ScheduleSnapshot> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(ScheduleViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(ScheduleViewHolder holder, int position) {
        final ScheduleSnapshot schedule = items.get(position);

        holder.mScheduleItem.setSchedule(schedule, teamName);
        // A new click listener replaces the old one each time a recycled holder is bound, so a tap
        // reports the game the holder was last bound to.
        holder.mScheduleItem.setOnClickListener(new ScheduleItemClickListener(this, schedule));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ScheduleViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.pinoyhoops_view_team_schedule_item_base) ScheduleItem mScheduleItem;

        public ScheduleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
