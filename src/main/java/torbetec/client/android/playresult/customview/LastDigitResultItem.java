/*
 * A card that shows one last-digit play result: a title, a round, two team codes, and a half-time
 * and a final-score row, each with a correct or wrong icon. Every constructor runs the same setup:
 * it loads two colours, inflates and binds the layout, then styles the card. The score setters
 * store a highlight flag and recolour all the text, and setColorScheme replaces the two colours
 * and recolours too. Because the colours and flags are kept as fields, these setters can be called
 * in any order, and the latest values decide the appearance.
 */
package torbetec.client.android.playresult.customview;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import torbetec.client.android.R;

public class LastDigitResultItem extends CardView {

  @Bind(R.id.pinoyhoops_view_last_digit_result_item_textview_title)
  TextView mTitleTextView;

  @Bind(R.id.pinoyhoops_view_last_digit_result_item_textview_round)
  TextView mRoundTextView;

  @Bind(R.id.pinoyhoops_view_last_digit_result_item_textview_team_1_code)
  TextView mTeam1CodeTextView;

  @Bind(R.id.pinoyhoops_view_last_digit_result_item_textview_vs)
  TextView mVsTextView;

  @Bind(R.id.pinoyhoops_view_last_digit_result_item_textview_team_2_code)
  TextView mTeam2CodeTextView;

  @Bind(R.id.pinoyhoops_view_last_digit_result_item_textview_half_time)
  TextView mHalfTimeTextView;

  @Bind(R.id.pinoyhoops_view_last_digit_result_item_textview_half_time_team_1)
  TextView mHalfTimeTeam1TextView;

  @Bind(R.id.pinoyhoops_view_last_digit_result_item_textview_half_time_team_2)
  TextView mHalfTimeTeam2TextView;

  @Bind(R.id.pinoyhoops_view_last_digit_result_item_imageview_half_time_result)
  ImageView mHalfTimeResultImageView;

  @Bind(R.id.pinoyhoops_view_last_digit_result_item_textview_final_score)
  TextView mFinalScoreTextView;

  @Bind(R.id.pinoyhoops_view_last_digit_result_item_textview_final_score_team_1)
  TextView mFinalScoreTeam1TextView;

  @Bind(R.id.pinoyhoops_view_last_digit_result_item_textview_final_score_team_2)
  TextView mFinalScoreTeam2TextView;

  @Bind(R.id.pinoyhoops_view_last_digit_result_item_imageview_final_score_result)
  ImageView mFinalScoreResultImageView;

  /**
   * Starts as the white and yellow resource colours. Only setColorScheme replaces them, and
   * applyTextColors reads them each time it runs.
   */
  private int defaultColor;
  private int highlightColor;

  /**
   * Set from the win argument of setHalfTime and setFinalScore. Both start false, so scores show
   * in defaultColor until a win is passed.
   */
  private boolean halfTimeHighlighted;
  private boolean finalScoreHighlighted;

  /**
   * All three constructors funnel into initialize, so the card looks the same whether it is built
   * in code or inflated from XML.
   */
  public LastDigitResultItem(Context context) {
    super(context);
    initialize();
  }

  public LastDigitResultItem(Context context, AttributeSet attrs) {
    super(context, attrs);
    initialize();
  }

  public LastDigitResultItem(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initialize();
  }

  /**
   * inflateLayout must run before any setter, because the bound fields stay null until
   * ButterKnife.bind. Colours are not applied here, so text keeps the layout's colours until a
   * setter calls applyTextColors.
   */
  private void initialize() {
    initColors();
    inflateLayout();
    initCardStyle();
  }

  private void initColors() {
    defaultColor = ContextCompat.getColor(getContext(), R.color.pinoyhoops_color_default_white);
    highlightColor = ContextCompat.getColor(getContext(), R.color.pinoyhoops_color_default_yellow);
  }

  private void inflateLayout() {
    // Passing this as the root attaches the layout's children directly under the card. This is
    // what lets ButterKnife.bind(this) find the ids inside the card.
    inflate(getContext(), R.layout.pinoyhoops_view_last_digit_result_item, this);
    ButterKnife.bind(this);
  }

  private void initCardStyle() {
    this.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color
        .pinoyhoops_color_last_digit_result_item_background));
    this.setCardElevation(getResources().getDimension(R.dimen
        .pinoyhoops_dimen_last_digit_result_item_card_elevation));
  }

  /**
   * Labels, team codes and the "vs" text always use defaultColor. Only the two score pairs switch
   * on their flags. For example, with halfTimeHighlighted true and finalScoreHighlighted false,
   * the half-time scores turn highlightColor and the final scores stay defaultColor.
   */
  private void applyTextColors() {
    this.mTitleTextView.setTextColor(defaultColor);
    this.mRoundTextView.setTextColor(defaultColor);

    this.mTeam1CodeTextView.setTextColor(defaultColor);
    this.mVsTextView.setTextColor(defaultColor);
    this.mTeam2CodeTextView.setTextColor(defaultColor);

    this.mHalfTimeTextView.setTextColor(defaultColor);
    if (halfTimeHighlighted) {
      this.mHalfTimeTeam1TextView.setTextColor(highlightColor);
      this.mHalfTimeTeam2TextView.setTextColor(highlightColor);
    } else {
      this.mHalfTimeTeam1TextView.setTextColor(defaultColor);
      this.mHalfTimeTeam2TextView.setTextColor(defaultColor);
    }

    this.mFinalScoreTextView.setTextColor(defaultColor);
    if (finalScoreHighlighted) {
      this.mFinalScoreTeam1TextView.setTextColor(highlightColor);
      this.mFinalScoreTeam2TextView.setTextColor(highlightColor);
    } else {
      this.mFinalScoreTeam1TextView.setTextColor(defaultColor);
      this.mFinalScoreTeam2TextView.setTextColor(defaultColor);
    }
  }

  public void setTeamCodes(String team1Code, String team2Code) {
    mTeam1CodeTextView.setText(team1Code);
    mTeam2CodeTextView.setText(team2Code);
  }

  /**
   * Colours are reapplied before the text is set, so a change in win takes effect right away. A
   * null or empty score shows the blank string resource. reveal and correct are independent: the
   * right icon is chosen even while it is hidden. INVISIBLE keeps the icon's space, so the row
   * does not shift when it is revealed.
   */
  public void setHalfTime(String team1Score, String team2Score, boolean win, boolean reveal,
                          boolean correct) {
    this.halfTimeHighlighted = win;
    applyTextColors();
    if (!TextUtils.isEmpty(team1Score)) {
      mHalfTimeTeam1TextView.setText(team1Score);
    } else {
      mHalfTimeTeam1TextView.setText(R.string.pinoyhoops_string_last_digit_result_item_blank);
    }

    if (!TextUtils.isEmpty(team2Score)) {
      mHalfTimeTeam2TextView.setText(team2Score);
    } else {
      mHalfTimeTeam2TextView.setText(R.string.pinoyhoops_string_last_digit_result_item_blank);
    }

    if (reveal) {
      mHalfTimeResultImageView.setVisibility(View.VISIBLE);
    } else {
      mHalfTimeResultImageView.setVisibility(View.INVISIBLE);
    }

    if (correct) {
      mHalfTimeResultImageView.setImageResource(R.drawable.pinoyhoops_icon_last_digit_result_correct);
    } else {
      mHalfTimeResultImageView.setImageResource(R.drawable.pinoyhoops_icon_last_digit_result_wrong);
    }
  }

  /**
   * Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB". If colorScheme1 fails to
   * parse, neither colour changes. If only colorScheme2 fails, defaultColor is already replaced,
   * but the text is not recoloured until the next score setter runs.
   */
  public void setColorScheme(String colorScheme1, String colorScheme2) {
    try {
      this.defaultColor = Color.parseColor(colorScheme1);
      this.highlightColor = Color.parseColor(colorScheme2);
      applyTextColors();
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
    }
  }

  /**
   * Mirrors setHalfTime for the final-score row, using its own flag, views and icon. The half-time
   * highlight is left as it was.
   */
  public void setFinalScore(String team1Score, String team2Score, boolean win, boolean reveal,
                            boolean correct) {
    this.finalScoreHighlighted = win;
    applyTextColors();
    if (!TextUtils.isEmpty(team1Score)) {
      mFinalScoreTeam1TextView.setText(team1Score);
    } else {
      mFinalScoreTeam1TextView.setText(R.string.pinoyhoops_string_last_digit_result_item_blank);
    }

    if (!TextUtils.isEmpty(team2Score)) {
      mFinalScoreTeam2TextView.setText(team2Score);
    } else {
      mFinalScoreTeam2TextView.setText(R.string.pinoyhoops_string_last_digit_result_item_blank);
    }

    if (reveal) {
      mFinalScoreResultImageView.setVisibility(View.VISIBLE);
    } else {
      mFinalScoreResultImageView.setVisibility(View.INVISIBLE);
    }

    if (correct) {
      mFinalScoreResultImageView.setImageResource(R.drawable.pinoyhoops_icon_last_digit_result_correct);
    } else {
      mFinalScoreResultImageView.setImageResource(R.drawable.pinoyhoops_icon_last_digit_result_wrong);
    }
  }

  public void setTitle(String playTypeTitle) {
    mTitleTextView.setText(playTypeTitle);
  }
}
