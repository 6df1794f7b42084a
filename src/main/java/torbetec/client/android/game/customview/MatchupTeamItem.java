/*
 * Shows one team as a logo, a name and an optional score. Every constructor loads the default and
 * highlight colors, then inflates and binds the layout. showTeam hides the score, while
 * showTeamWithScore shows it and colors it according to its isWinner flag. Both methods load the
 * logo from a URL through ImageLoader, passing the default team logo drawable as the placeholder,
 * and set the name.
 */
package torbetec.client.android.game.customview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import torbetec.client.android.R;
import torbetec.client.android.common.util.ImageLoader;

public class MatchupTeamItem extends LinearLayout {
    @Bind(R.id.pinoyhoops_view_matchup_team_item_imageview_logo) ImageView mLogoImageView;
    @Bind(R.id.pinoyhoops_view_matchup_team_item_textview_name) TextView mNameTextView;
    @Bind(R.id.pinoyhoops_view_matchup_team_item_textview_score) TextView mScoreTextView;

    private int defaultTextColor;
    private int highlightTextColor;

    public MatchupTeamItem(Context context) {
        super(context);
        init();
    }

    public MatchupTeamItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MatchupTeamItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        loadColors();
        inflateLayout();
    }

    private void loadColors() {
        defaultTextColor = ContextCompat.getColor(getContext(), R.color.pinoyhoops_color_default_white);
        highlightTextColor = ContextCompat.getColor(getContext(), R.color.pinoyhoops_color_default_yellow);
    }

    private void inflateLayout() {
        inflate(getContext(), R.layout.pinoyhoops_view_matchup_team_item, this);
        ButterKnife.bind(this);
    }

    /**
     * For use when no score applies. GONE removes the score view from the layout so it takes no
     * space, unlike INVISIBLE.
     */
    public void showTeam(String teamLogoUrl, String teamName) {
        mScoreTextView.setVisibility(GONE);

        ImageLoader.loadImageWithPlaceholder(getContext(),
                teamLogoUrl,
                R.drawable.pinoyhoops_icon_team_logo_default,
                mLogoImageView);
        mNameTextView.setText(teamName);
    }

    /**
     * The caller decides the winner flag; teamScore is not used to decide it, so the score is
     * highlighted only when isWinner is true. Visibility and color are set on every call, so a
     * reused view drops any GONE or highlight state from its previous use.
     */
    public void showTeamWithScore(String teamLogoUrl, String teamName, int teamScore, boolean isWinner) {
        mScoreTextView.setVisibility(VISIBLE);

        if (isWinner) {
            mScoreTextView.setTextColor(highlightTextColor);
        } else {
            mScoreTextView.setTextColor(defaultTextColor);
        }

        ImageLoader.loadImageWithPlaceholder(getContext(),
                teamLogoUrl,
                R.drawable.pinoyhoops_icon_team_logo_default,
                mLogoImageView);
        mNameTextView.setText(teamName);
        mScoreTextView.setText(String.valueOf(teamScore));
    }
}
