/*
 * Copies thirteen child views of a LastDigitResultItem into its fields and clears them again.
 * ButterKnife finds this class by its name when the card calls ButterKnife.bind(this). bind looks
 * up each id inside the source view, casts it to the field's type and stores it on the target.
 * unbind sets every one of those fields back to null. Each binding uses the same id and field
 * label for both the lookup and the cast, so they must be changed together.
 */
package torbetec.client.android.playresult.customview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import torbetec.client.android.R;

/**
 * The type bound T is LastDigitResultItem or a subclass. The fields it writes are package-private,
 * which is why this binder sits in the same package.
 */
@SuppressWarnings("ALL") public class LastDigitResultItem$$ViewBinder<T extends torbetec.client.android.playresult.customview.LastDigitResultItem> implements ViewBinder<T> {
  /**
   * For the card, target and source are the same object: the layout was inflated into the card, so
   * every id is searched among the card's own descendants. Each field takes two steps: find the
   * view, then cast it.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the inflated layout. The quoted field
    // label is used only to name the field in that error, not to locate anything.
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_last_digit_result_item_textview_title, "field 'mTitleTextView'");
    // castView casts the found View to the declared field type, which here is TextView. If the
    // layout puts a different widget class under this id, binding fails and the error names this
    // field.
    target.mTitleTextView = finder.castView(view, R.id.pinoyhoops_view_last_digit_result_item_textview_title, "field 'mTitleTextView'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_last_digit_result_item_textview_round, "field 'mRoundTextView'");
    target.mRoundTextView = finder.castView(view, R.id.pinoyhoops_view_last_digit_result_item_textview_round, "field 'mRoundTextView'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_last_digit_result_item_textview_team_1_code, "field 'mTeam1CodeTextView'");
    target.mTeam1CodeTextView = finder.castView(view, R.id.pinoyhoops_view_last_digit_result_item_textview_team_1_code, "field 'mTeam1CodeTextView'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_last_digit_result_item_textview_vs, "field 'mVsTextView'");
    target.mVsTextView = finder.castView(view, R.id.pinoyhoops_view_last_digit_result_item_textview_vs, "field 'mVsTextView'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_last_digit_result_item_textview_team_2_code, "field 'mTeam2CodeTextView'");
    target.mTeam2CodeTextView = finder.castView(view, R.id.pinoyhoops_view_last_digit_result_item_textview_team_2_code, "field 'mTeam2CodeTextView'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_last_digit_result_item_textview_half_time, "field 'mHalfTimeTextView'");
    target.mHalfTimeTextView = finder.castView(view, R.id.pinoyhoops_view_last_digit_result_item_textview_half_time, "field 'mHalfTimeTextView'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_last_digit_result_item_textview_half_time_team_1, "field 'mHalfTimeTeam1TextView'");
    target.mHalfTimeTeam1TextView = finder.castView(view, R.id.pinoyhoops_view_last_digit_result_item_textview_half_time_team_1, "field 'mHalfTimeTeam1TextView'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_last_digit_result_item_textview_half_time_team_2, "field 'mHalfTimeTeam2TextView'");
    target.mHalfTimeTeam2TextView = finder.castView(view, R.id.pinoyhoops_view_last_digit_result_item_textview_half_time_team_2, "field 'mHalfTimeTeam2TextView'");
    // This id and the final-score icon are the only ImageView casts. The layout must hold
    // ImageViews under these two ids, or the cast fails.
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_last_digit_result_item_imageview_half_time_result, "field 'mHalfTimeResultImageView'");
    target.mHalfTimeResultImageView = finder.castView(view, R.id.pinoyhoops_view_last_digit_result_item_imageview_half_time_result, "field 'mHalfTimeResultImageView'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_last_digit_result_item_textview_final_score, "field 'mFinalScoreTextView'");
    target.mFinalScoreTextView = finder.castView(view, R.id.pinoyhoops_view_last_digit_result_item_textview_final_score, "field 'mFinalScoreTextView'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_last_digit_result_item_textview_final_score_team_1, "field 'mFinalScoreTeam1TextView'");
    target.mFinalScoreTeam1TextView = finder.castView(view, R.id.pinoyhoops_view_last_digit_result_item_textview_final_score_team_1, "field 'mFinalScoreTeam1TextView'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_last_digit_result_item_textview_final_score_team_2, "field 'mFinalScoreTeam2TextView'");
    target.mFinalScoreTeam2TextView = finder.castView(view, R.id.pinoyhoops_view_last_digit_result_item_textview_final_score_team_2, "field 'mFinalScoreTeam2TextView'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_last_digit_result_item_imageview_final_score_result, "field 'mFinalScoreResultImageView'");
    target.mFinalScoreResultImageView = finder.castView(view, R.id.pinoyhoops_view_last_digit_result_item_imageview_final_score_result, "field 'mFinalScoreResultImageView'");
  }

  /**
   * Nulls exactly the thirteen fields that bind assigned. After this runs, any card setter that
   * touches them, such as setHalfTime or setColorScheme, would throw a NullPointerException until
   * bind runs again.
   */
  @Override public void unbind(T target) {
    target.mTitleTextView = null;
    target.mRoundTextView = null;
    target.mTeam1CodeTextView = null;
    target.mVsTextView = null;
    target.mTeam2CodeTextView = null;
    target.mHalfTimeTextView = null;
    target.mHalfTimeTeam1TextView = null;
    target.mHalfTimeTeam2TextView = null;
    target.mHalfTimeResultImageView = null;
    target.mFinalScoreTextView = null;
    target.mFinalScoreTeam1TextView = null;
    target.mFinalScoreTeam2TextView = null;
    target.mFinalScoreResultImageView = null;
  }
}
