/*
 * Shows a schedule of games in a RecyclerView, one row per game, with optional month and day
 * headers above the row. bindGameItem decides which headers to show by comparing each game with
 * the one before it. It then fills the row according to the game's status and attaches a click
 * listener that reports the game to the GameSelectionListener. The list is swapped in through
 * setGames, which does not notify the RecyclerView, so the caller has to signal the change itself.
 */
package torbetec.client.android.gamelist.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import butterknife.Bind;
import butterknife.ButterKnife;

import torbetec.client.android.R;
import torbetec.client.android.common.util.DateUtils2;
import torbetec.client.android.common.util.ScoreUtils;
import torbetec.client.android.data.model.ScheduleSnapshot;
import torbetec.client.android.gamelist.customview.GameListItem;

public class GameListAdapter extends RecyclerView.Adapter {
    private LayoutInflater      inflater;
    private List<ScheduleSnapshot> games;
    /**
     * Package-visible so GameClickListener can reach it when a row is tapped.
     */
    GameSelectionListener       listener;

    public GameListAdapter (Context context,
                            GameSelectionListener listener) {
        inflater = (LayoutInflater)context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listener = listener;
        // Starts empty, so getItemCount returns zero until setGames supplies data.
        games = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    /**
     * Removes only the day header's top margin, for when it sits at the top of the list or
     * directly under a month header; the other margins are kept.
     */
    private void zeroDayHeaderTopMargin(GameViewHolder   v) {
        LinearLayout.LayoutParams   lp;

        lp = (LinearLayout.LayoutParams)
            v.mDayHeaderTextView.getLayoutParams();

        lp.setMargins(lp.leftMargin, 0, lp.rightMargin, lp.bottomMargin);
        v.mDayHeaderTextView.setLayoutParams(lp);
    }

    private void bindMonthHeader (GameViewHolder v, ScheduleSnapshot g) {
        String  monthString;

        v.mMonthHeaderTextView.setVisibility(View.VISIBLE);
        // Formats the game's month value as the full month name followed by the four-digit year.
        monthString = DateUtils2.formatDate(g.getMonthMillis(),
            "MMMM yyyy");
        v.mMonthHeaderTextView.setText(monthString);
    }

    /**
     * Sets the top margin equal to the bottom margin, so a day header that opens a new day within
     * the same month gets even spacing above and below it.
     */
    private void collapseDayHeaderTopMargin(GameViewHolder v) {
        LinearLayout.LayoutParams   lp;

        lp = (LinearLayout.LayoutParams)
            v.mDayHeaderTextView.getLayoutParams();

        lp.setMargins(lp.leftMargin, lp.bottomMargin,
            lp.rightMargin, lp.bottomMargin);
        v.mDayHeaderTextView.setLayoutParams(lp);
    }

    private void bindDayHeader (GameViewHolder v, ScheduleSnapshot g) {
        String  dayString;

        v.mDayHeaderTextView.setVisibility(View.VISIBLE);
        // The pattern gives a two-digit day of the month followed by the full weekday name.
        dayString = DateUtils2.formatDate(g.getDayMillis(),
            "dd EEEE");
        v.mDayHeaderTextView.setText(dayString);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 int position) {
        // The cast holds for every position because onCreateViewHolder only ever builds
        // GameViewHolder, whatever the view type.
        bindGameItem((GameViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder (ViewGroup parent,
                                                       int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public GameViewHolder inflateViewHolder(ViewGroup parent,
                                             int viewType) {
        View                    rootView;
        GameViewHolder          vh;

        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so that the layout params from the XML are applied.
        rootView = inflater.inflate(R.layout
            .pinoyhoops_view_game_list_item_with_headers,
            parent, false);

        vh = new GameViewHolder(rootView);
        return vh;
    }

    public void setGames(List<ScheduleSnapshot> games) {
        // Keeps the caller's list rather than a copy, so later changes to it appear on the next
        // bind; the list must not be null, because getItemCount calls size on it.
        this.games = games;
    }

    public void bindGameItem (GameViewHolder v, int position) {
        ScheduleSnapshot    g;
        ScheduleSnapshot    gHead = null;

        g = games.get(position);

        // Month and day headers are shown only where they change from the previous game.
        if (position == 0) {
            // The first row always opens both a month and a day.
            bindMonthHeader(v, g);
            bindDayHeader(v, g);
            zeroDayHeaderTopMargin(v);
        } else {
            gHead = games.get(position - 1);
            // Compares the raw millisecond values, so two games share a header only when the
            // numbers are exactly equal. For example, if rows 4 and 5 fall in the same month but
            // on different days, row 5 shows only a day header.
            if (gHead.getMonthMillis() != g.getMonthMillis()) {
                bindMonthHeader(v, g);
            } else {
                // Hidden explicitly because a recycled holder may still be showing a header from
                // an earlier row.
                v.mMonthHeaderTextView.setVisibility(View.GONE);
            }

            if (gHead.getDayMillis() != g.getDayMillis()) {
                bindDayHeader(v, g);
                // The month header's visibility was set just above, and it decides the spacing:
                // with no month header the day header needs its own top gap, otherwise it sits
                // flush beneath the month.
                if (v.mMonthHeaderTextView.getVisibility() == View.GONE) {
                    collapseDayHeaderTopMargin(v);
                } else {
                    zeroDayHeaderTopMargin(v);
                }
            } else {
                v.mDayHeaderTextView.setVisibility(View.GONE);
            }
        }

        // Statuses 1, 2 and 3 select the finished, ongoing and upcoming layouts; any other value
        // leaves the item's content untouched.
        switch (ScoreUtils.gameStatus(g)) {
            case 1:
                v.mGameListItem.setFinishedGame(g);
                break;
            case 2:
                v.mGameListItem.setOngoingGame(g);
                break;
            case 3:
                v.mGameListItem.bindUpcomingGame(g, false);
                break;
        }

        // A fresh listener is created on each bind, so a click reports the game now in this row
        // and not one bound to the holder earlier.
        v.mGameListItem.setOnClickListener(new GameClickListener(this, g));
    }

    /**
     * Holds the row's month header, day header and game item; ButterKnife fills these fields from
     * the annotated ids when the holder is constructed.
     */
    public static class GameViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.pinoyhoops_view_game_list_item_with_headers_textview_month_header)
        TextView                            mMonthHeaderTextView;
        @Bind(R.id.pinoyhoops_view_game_list_item_with_headers_textview_day_header)
        TextView                            mDayHeaderTextView;
        @Bind(R.id.pinoyhoops_view_game_list_item_with_headers_list_item)
        GameListItem                        mGameListItem;

        public GameViewHolder (View v) {
            super(v);

            ButterKnife.bind(this, v);
        }

    }

}
