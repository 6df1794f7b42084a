/*
 * Feeds a list view with a fixed header row followed by one row of stats per player. Field goals
 * and free throws show as made/attempt text; then come three-pointers, points, rebounds, assists,
 * steals, blocks and turnovers. The setters supply the data and the startersOnly flag. getCount,
 * getItem and getView then map each position after the header to index position minus one. getView
 * inflates or reuses a header or content row by view type, stripes content rows by parity,
 * restyles every stat cell through applyTextAppearance and writes the numbers. Row indexing and
 * striping match BoxScoreNameAdapter's, so with the same data both adapters produce rows that line
 * up one for one.
 */
package torbetec.client.android.game.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import butterknife.Bind;
import butterknife.ButterKnife;
import torbetec.client.android.R;
import torbetec.client.android.data.model.PlayerProfile;
import torbetec.client.android.data.model.SchedulePlayerEntry;

public class BoxScoreStatsAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;

    private List<SchedulePlayerEntry> players;
    private List<PlayerProfile> starters;
    /**
     * When true, the starters list sets the row count, but getView reads none of a starter's
     * fields and shows zero in every stat cell.
     */
    private boolean startersOnly;

    /**
     * Resolved once in the constructor; content rows at even positions get defaultColor and rows
     * at odd positions get alternateColor.
     */
    private int defaultColor;
    private int alternateColor;

    public BoxScoreStatsAdapter(Context context){
        this.context = context;

        this.players = new ArrayList<>();
        this.starters = new ArrayList<>();

        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.defaultColor = ContextCompat.getColor(context, R.color.pinoyhoops_color_default_white);
        this.alternateColor = ContextCompat.getColor(context, R.color.pinoyhoops_color_box_score_content_item_alternate_background);
    }

    /**
     * Applies one style to all nine stat text views. It runs on every bind because a recycled row
     * keeps whatever style the previous player left on it.
     */
    private void applyTextAppearance(ContentViewHolder contentViewHolder, int styleRes) {
        contentViewHolder.mFieldGoalsTextView.setTextAppearance(context, styleRes);
        contentViewHolder.mFreeThrowsTextView.setTextAppearance(context, styleRes);
        contentViewHolder.mThreePointsTextView.setTextAppearance(context, styleRes);
        contentViewHolder.mPointsTextView.setTextAppearance(context, styleRes);
        contentViewHolder.mReboundsTextView.setTextAppearance(context, styleRes);
        contentViewHolder.mAssistsTextView.setTextAppearance(context, styleRes);
        contentViewHolder.mStealsTextView.setTextAppearance(context, styleRes);
        contentViewHolder.mBlocksTextView.setTextAppearance(context, styleRes);
        contentViewHolder.mTurnoversTextView.setTextAppearance(context, styleRes);
    }

    /**
     * Copies the map's values in iteration order, which for a LinkedHashMap is insertion order,
     * into a new list; the keys are dropped.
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
        // Adds one row for the header; e.g. 5 starters in startersOnly mode give 6 rows, and an
        // empty list gives 1.
        return startersOnly ? starters.size() + 1 : players.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // The header has no item, so position 0 gives null; any other position maps to index
        // position minus one.
        return position == 0 ? null : startersOnly ? starters.get(position-1) : players.get(position-1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Separate types keep a recycled header, which has no tag, from being handed back as a
        // content row, where getTag is cast to ContentViewHolder.
        return position == 0 ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final int type = getItemViewType(position);

        View view = null;
        switch (type) {
            case 0:
                // The header shows nothing that changes, so a recycled header is returned as is,
                // with no holder or tag.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.pinoyhoops_view_box_score_stats_header_item, parent, false);
                }

                view = convertView;
                break;
            default:
                ContentViewHolder contentViewHolder;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.pinoyhoops_view_box_score_stats_content_item, parent, false);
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

                // One made/attempt format string from resources serves both field goals and free
                // throws. It is filled with the made count first, then the attempts.
                final String fieldGoalsTextFormat = context.getString(R.string.pinoyhoops_string_box_score_stats_content_made_attempt_format);

                if (startersOnly) {
                    applyTextAppearance(contentViewHolder, R.style.pinoyhoops_style_box_score_stats_content_item_default);

                    // Starter rows fill the same format with two zeros and put "0" in each of the
                    // other seven cells.
                    final String fieldGoals = String.format(fieldGoalsTextFormat, 0, 0);
                    final String freeThrows = String.format(fieldGoalsTextFormat, 0, 0);

                    contentViewHolder.mFieldGoalsTextView.setText(fieldGoals);
                    contentViewHolder.mFreeThrowsTextView.setText(freeThrows);
                    contentViewHolder.mThreePointsTextView.setText("0");
                    contentViewHolder.mPointsTextView.setText("0");
                    contentViewHolder.mReboundsTextView.setText("0");
                    contentViewHolder.mAssistsTextView.setText("0");
                    contentViewHolder.mStealsTextView.setText("0");
                    contentViewHolder.mBlocksTextView.setText("0");
                    contentViewHolder.mTurnoversTextView.setText("0");
                }
                else {
                    final SchedulePlayerEntry player = players.get(position-1);

                    final String fieldGoals = String.format(fieldGoalsTextFormat, player.getFieldGoalsMade(), player.getFieldGoalsAttempted());
                    final String freeThrows = String.format(fieldGoalsTextFormat, player.getFreeThrowsMade(), player.getFreeThrowsAttempted());

                    // A positive value marks a first-five player and selects the distinct style
                    // for all nine cells; zero or less gets the default style.
                    if(player.isInFirstFive() > 0) {
                        applyTextAppearance(contentViewHolder, R.style.pinoyhoops_style_box_score_stats_content_item_first_five);
                    }
                    else {
                        applyTextAppearance(contentViewHolder, R.style.pinoyhoops_style_box_score_stats_content_item_default);
                    }

                    contentViewHolder.mFieldGoalsTextView.setText(fieldGoals);
                    contentViewHolder.mFreeThrowsTextView.setText(freeThrows);
                    contentViewHolder.mThreePointsTextView.setText(String.valueOf(player.getThreePointsMade()));
                    contentViewHolder.mPointsTextView.setText(String.valueOf(player.getPoints()));
                    contentViewHolder.mReboundsTextView.setText(String.valueOf(player.getTotalRebounds()));
                    contentViewHolder.mAssistsTextView.setText(String.valueOf(player.getAssists()));
                    contentViewHolder.mStealsTextView.setText(String.valueOf(player.getSteals()));
                    contentViewHolder.mBlocksTextView.setText(String.valueOf(player.getBlocks()));
                    contentViewHolder.mTurnoversTextView.setText(String.valueOf(player.getTurnovers()));
                }

                break;
        }

        return view;
    }

    /**
     * Holds the striped container and the nine stat text views of one content row, found by
     * ButterKnife.bind when the row is first inflated.
     */
    public class ContentViewHolder {
        @Bind(R.id.pinoyhoops_view_box_score_stats_content_item_layout_container)
        LinearLayout mContainerLayout;
        @Bind(R.id.pinoyhoops_view_box_score_stats_content_item_textview_field_goals)
        TextView mFieldGoalsTextView;
        @Bind(R.id.pinoyhoops_view_box_score_stats_content_item_textview_free_throws)
        TextView mFreeThrowsTextView;
        @Bind(R.id.pinoyhoops_view_box_score_stats_content_item_textview_three_points)
        TextView mThreePointsTextView;
        @Bind(R.id.pinoyhoops_view_box_score_stats_content_item_textview_points)
        TextView mPointsTextView;
        @Bind(R.id.pinoyhoops_view_box_score_stats_content_item_textview_rebounds)
        TextView mReboundsTextView;
        @Bind(R.id.pinoyhoops_view_box_score_stats_content_item_textview_assists)
        TextView mAssistsTextView;
        @Bind(R.id.pinoyhoops_view_box_score_stats_content_item_textview_steals)
        TextView mStealsTextView;
        @Bind(R.id.pinoyhoops_view_box_score_stats_content_item_textview_blocks)
        TextView mBlocksTextView;
        @Bind(R.id.pinoyhoops_view_box_score_stats_content_item_textview_turnovers)
        TextView mTurnoversTextView;

        public ContentViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
