/*
 * Feeds a RecyclerView with roster rows, one per PlayerProfile in the current list. The
 * constructor starts with an empty list and setItems swaps in another. The framework's create and
 * bind callbacks only delegate to the public inflateHolder and bindHolder methods, and binding
 * hands each player to the RosterItem found inside the inflated row layout.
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
import torbetec.client.android.data.model.PlayerProfile;
import torbetec.client.android.team.customview.RosterItem;

/**
 * Creates {@link RosterViewHolder}s for a list of players
 */
public class RosterAdapter extends RecyclerView.Adapter<RosterAdapter.RosterViewHolder> {

    private LayoutInflater inflater;

    private List<PlayerProfile> items;

    public RosterAdapter(Context context) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = new ArrayList<PlayerProfile>();
    }

    @Override
    public RosterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public RosterViewHolder inflateHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.pinoyhoops_view_team_roster_item_base, parent, false);
        return new RosterViewHolder(view);
    }

    /**
     * Keeps the given list itself, without copying it or notifying the RecyclerView, so a refresh
     * has to be triggered separately; passing null makes getItemCount throw.
     */
    public void setItems(List<PlayerProfile> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(RosterViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    /**
     * position indexes the current list directly, so it must be below getItemCount.
     */
    public void bindHolder(RosterViewHolder holder, int position) {
        PlayerProfile player = items.get(position);

        holder.mRosterItem.setPlayer(player);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class RosterViewHolder extends RecyclerView.ViewHolder {

        /**
         * Looked up by ButterKnife in the holder constructor from the row view's id.
         */
        @Bind(R.id.pinoyhoops_view_team_roster_item_base) RosterItem mRosterItem;

        public RosterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
