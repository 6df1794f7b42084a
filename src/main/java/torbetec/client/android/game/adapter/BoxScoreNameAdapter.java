/*
 * Feeds a list view with one header row showing the team name, followed by one row per player
 * name. Callers fill the adapter through the setters. getCount, getItem and getView then read
 * either the starters list or the players list, depending on startersOnly, and shift every
 * position after the header down by one. getView picks the header or content layout from
 * getItemViewType and reuses recycled rows through the holders kept in each view's tag. It then
 * stripes content rows by position parity and gives first-five players their own text style.
 */
package torbetec.client.android.game.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import butterknife.Bind;
import butterknife.ButterKnife;
import torbetec.client.android.R;
import torbetec.client.android.data.model.PlayerProfile;
import torbetec.client.android.data.model.SchedulePlayerEntry;

public class BoxScoreNameAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;

    /**
     * Chooses the data source: when true, every row after the header reads starters, otherwise
     * players. getCount, getItem and getView all branch on this flag.
     */
    private boolean startersOnly;
    private String teamName;
    private List<SchedulePlayerEntry> players;
    private List<PlayerProfile> starters;

    /**
     * Resolved once in the constructor; content rows at even positions get defaultColor and rows
     * at odd positions get alternateColor.
     */
    private int defaultColor;
    private int alternateColor;

    public BoxScoreNameAdapter(Context context) {
        this.context = context;

        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.teamName = "";
        this.players = new ArrayList<>();
        this.starters = new ArrayList<>();

        this.defaultColor = ContextCompat.getColor(context, R.color.pinoyhoops_color_default_white);
        this.alternateColor = ContextCompat.getColor(context, R.color.pinoyhoops_color_box_score_content_item_alternate_background);
    }

    /**
     * Builds the first initial, a period and a space, then the last name; e.g. first "Ab" and last
     * "Cd" give "A. Cd". An empty or null first name leaves the last name alone.
     */
    private String formatName(String firstName,String lastName){
        String name=lastName;
        if(!TextUtils.isEmpty(firstName)){
            name =firstName.charAt(0)+". "+lastName;

        }
        return name;
    }

    /**
     * None of the setters calls notifyDataSetChanged, so a list showing this adapter picks up new
     * values only after that is called.
     */
    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    /**
     * Copies the map's values into a new list in iteration order, which for a LinkedHashMap is
     * insertion order, so rows follow that order; the keys are dropped.
     */
    public void setPlayers(LinkedHashMap<String, SchedulePlayerEntry> players) {
        this.players = new ArrayList<>(players.values());
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to it show up on the
     * next redraw.
     */
    public void setStarters(List<PlayerProfile> starters) {
        this.starters = starters;
    }

    public void setStartersOnly(boolean startersOnly) {
        this.startersOnly = startersOnly;
    }

    @Override
    public int getCount() {
        // Adds one row for the header at position 0; e.g. 12 players give 13 rows, and an empty
        // list still gives 1.
        return startersOnly ? starters.size() + 1 : players.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // The header has no item, so position 0 gives null; position 1 maps to index 0.
        return position == 0 ? null : startersOnly ? starters.get(position-1) : players.get(position-1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types make the list recycle header and content rows apart, so the tag cast in
        // getView always meets the holder type that was stored.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final int type = getItemViewType(position);

        View view;
        switch (type) {
            case 0:
                HeaderViewHolder headerViewHolder;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.pinoyhoops_view_box_score_name_header_item, parent, false);
                    headerViewHolder = new HeaderViewHolder(convertView);
                    convertView.setTag(headerViewHolder);
                }
                else {
                    headerViewHolder = (HeaderViewHolder) convertView.getTag();
                }

                view = convertView;

                headerViewHolder.mTeamNameTextView.setText(teamName);
                break;
            default:
                ContentViewHolder contentViewHolder;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.pinoyhoops_view_box_score_name_content_item, parent, false);
                    contentViewHolder = new ContentViewHolder(convertView);
                    convertView.setTag(contentViewHolder);
                }
                else {
                    contentViewHolder = (ContentViewHolder) convertView.getTag();
                }

                view = convertView;

                // Parity counts the header row, so position 1 (the first player) gets
                // alternateColor and position 2 gets defaultColor.
                if (position % 2 == 0) {
                    contentViewHolder.mContainerLayout.setBackgroundColor(defaultColor);
                }
                else {
                    contentViewHolder.mContainerLayout.setBackgroundColor(alternateColor);
                }

                // The style is set on every bind because a recycled row can still carry the
                // first-five style from an earlier player.
                if (startersOnly) {
                    final PlayerProfile starter = starters.get(position-1);

                    contentViewHolder.mNameTextView.setTextAppearance(context, R.style.pinoyhoops_style_box_score_stats_content_item_default);
                    contentViewHolder.mNameTextView.setText(formatName(starter.getFirstName(), starter.getLastName()));
                }
                else {
                    final SchedulePlayerEntry player = players.get(position-1);

                    // A positive value marks a first-five player and selects the distinct style;
                    // zero or less gets the default style.
                    if(player.isInFirstFive() > 0) {
                        contentViewHolder.mNameTextView.setTextAppearance(context, R.style.pinoyhoops_style_box_score_stats_content_item_first_five);
                    }
                    else {
                        contentViewHolder.mNameTextView.setTextAppearance(context, R.style.pinoyhoops_style_box_score_stats_content_item_default);
                    }

                    contentViewHolder.mNameTextView.setText(formatName(player.getFirstName(), player.getLastName()));
                }
        }

        return view;
    }

    public class HeaderViewHolder {
        @Bind(R.id.pinoyhoops_view_box_score_name_header_item_textview_team_name)
        TextView mTeamNameTextView;

        public HeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public class ContentViewHolder {
        @Bind(R.id.pinoyhoops_view_box_score_name_content_item_layout_container)
        FrameLayout mContainerLayout;
        @Bind(R.id.pinoyhoops_view_box_score_name_content_item_textview_name)
        TextView mNameTextView;

        public ContentViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
