/*
 * Home list row that shows one team's logo, name, rank and six stat values. It inflates its own
 * layout into itself, binds the views, and setTeamStanding copies values from a PlayerStatsRecord
 * into them.
 */
package torbetec.client.android.home.customview;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import torbetec.client.android.R;
import torbetec.client.android.common.util.ImageLoader;
import torbetec.client.android.common.util.FormatUtils;
import torbetec.client.android.common.util.TextFormatter;
import torbetec.client.android.data.model.PlayerStatsRecord;

public class HomeTeamItem extends RelativeLayout
{
    @Bind(R.id.pinoyhoops_view_home_team_item_imageview_logo)
    ImageView mLogoImageView;

    @Bind(R.id.pinoyhoops_view_home_team_item_textview_name)
    TextView mNameTextView;

    @Bind(R.id.pinoyhoops_view_home_team_item_textview_rank)
    TextView mRankTextView;

    @Bind(R.id.pinoyhoops_view_home_team_item_stats_textview_record)
    TextView mRecordTextView;

    @Bind(R.id.pinoyhoops_view_home_team_item_stats_textview_points)
    TextView mPointsTextView;

    @Bind(R.id.pinoyhoops_view_home_team_item_stats_textview_streak)
    TextView mStreakTextView;

    @Bind(R.id.pinoyhoops_view_home_team_item_stats_textview_rebounds)
    TextView mReboundsTextView;

    @Bind(R.id.pinoyhoops_view_home_team_item_stats_textview_percentage)
    TextView mPercentageTextView;

    @Bind(R.id.pinoyhoops_view_home_team_item_stats_textview_assists)
    TextView mAssistsTextView;

    /**
     * Only a Context constructor exists, so this view is built in code; inflating it from XML
     * needs a (Context, AttributeSet) constructor.
     */
    public HomeTeamItem(Context context)
    {
        super(context);

        init();
    }

    private void init()
    {
        inflateLayout();
    }

    private void inflateLayout()
    {
        // Passing this as root attaches the layout's children directly to this RelativeLayout.
        // ButterKnife.bind must follow, because it looks the ids up in those children.
        inflate(getContext(), R.layout.pinoyhoops_view_home_team_item, this);

        ButterKnife.bind(this);
    }

    public void setTeamStanding(PlayerStatsRecord standing)
    {
        // A null record leaves every view showing what it showed before.
        if (standing != null)
        {
            // The record text is built from getRebounds and getAssists, the streak is getSteals
            // with its sign, and the percentage comes from getThreePointPct.
            String record = TextFormatter.formatRecord(getContext(),
                    standing.getRebounds(), standing.getAssists(), false);
            String streak = TextFormatter.formatSigned(standing.getSteals());
            String percentage = FormatUtils.formatPercent(standing.getThreePointPct(), 1);

            // The logo is loaded from getSeason's value, with the default team logo drawable as
            // placeholder.
            ImageLoader.loadImageWithPlaceholder(getContext(), standing.getSeason(),
                    R.drawable.pinoyhoops_icon_team_logo_default, mLogoImageView);

            mNameTextView.setText(standing.getCollege());
            // The remaining values are shown through String.valueOf: rank from getBlocks, points
            // from getFreeThrowPct, rebounds from getOffensiveRating and assists from
            // getDefensiveRating.
            mRankTextView.setText(String.valueOf(standing.getBlocks()));
            mRecordTextView.setText(record);
            mPointsTextView.setText(String.valueOf(standing.getFreeThrowPct()));
            mStreakTextView.setText(streak);
            mReboundsTextView.setText(String.valueOf(standing.getOffensiveRating()));
            mPercentageTextView.setText(percentage);
            mAssistsTextView.setText(String.valueOf(standing.getDefensiveRating()));
        }
    }
}
