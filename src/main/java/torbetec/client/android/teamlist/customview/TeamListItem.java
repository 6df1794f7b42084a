/*
 * Compound row view that inflates its child layout into itself, binds the children with
 * ButterKnife and fills them from a PlayerStatsRecord in setTeam. The two constructors that take
 * attributes run init, which stores the context and then inflates. setTeam uses that stored
 * context for formatting and image loading.
 */
package torbetec.client.android.teamlist.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import torbetec.client.android.R;
import torbetec.client.android.common.util.FormatUtils;
import torbetec.client.android.common.util.ImageLoader;
import torbetec.client.android.common.util.TextFormatter;
import torbetec.client.android.data.model.PlayerStatsRecord;

public class TeamListItem extends LinearLayout {

    @Bind(R.id.pinoyhoops_view_team_list_item_imageview_logo)
    ImageView mImageViewTeamLogo;

    @Bind(R.id.pinoyhoops_view_team_list_item_textview_name)
    TextView mTextViewTeamName;

    @Bind(R.id.pinoyhoops_view_team_list_item_textview_record)
    TextView mTextViewRecord;

    @Bind(R.id.pinoyhoops_view_team_list_item_textview_ranking)
    TextView mTextViewRanking;

    @Bind(R.id.pinoyhoops_view_team_list_item_textview_win_streak)
    TextView mTextViewStreak;

    /**
     * Set only by init; inflateLayout and setTeam both read it.
     */
    private Context context;

    public TeamListItem(final Context context) {
        super(context);
    }

    public TeamListItem(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TeamListItem(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void inflateLayout() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the children land inside this LinearLayout and
        // ButterKnife.bind(this) can find them by id.
        inflater.inflate(R.layout.pinoyhoops_view_team_list_item, this, true);
        ButterKnife.bind(this);
    }

    public void init(Context context) {
        this.context = context;
        inflateLayout();
    }

    public void setTeam(PlayerStatsRecord newElement) {
        // A null record leaves the current texts and image as they are instead of clearing them.
        if (newElement != null) {
            // formatRecord builds the text for mTextViewRecord from getRebounds and getAssists,
            // with the flag set to true.
            String contactInfo = TextFormatter.formatRecord(context, newElement.getRebounds(), newElement.getAssists(), true);

            // Loads the image named by getSeason into the logo view, passing the default team-logo
            // drawable as placeholder.
            ImageLoader.loadImageWithPlaceholder(context, newElement.getSeason(), R.drawable.pinoyhoops_icon_team_logo_default, mImageViewTeamLogo);
            mTextViewTeamName.setText(newElement.getHeight());
            mTextViewRecord.setText(contactInfo);

            mTextViewStreak.setText(TextFormatter.formatSigned(newElement.getSteals()));
            // getBlocks is turned into a String before formatOrdinal produces the ranking text.
            mTextViewRanking.setText(FormatUtils.formatOrdinal(String.valueOf(newElement.getBlocks())));
        }
    }
}
