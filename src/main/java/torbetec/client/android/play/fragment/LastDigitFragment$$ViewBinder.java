/*
 * Connects LastDigitFragment's view fields to the inflated layout. bind looks up each id in source
 * and assigns the cast view, and unbind clears the same fields. ButterKnife.bind(this, view) in
 * the fragment's onCreateView reaches this class, so every field below is set before the
 * fragment's setup methods touch them. The fourteen fields here match the fragment's @Bind
 * annotations one for one.
 */
package torbetec.client.android.play.fragment;

import android.view.View;

import butterknife.ButterKnife;

import torbetec.client.android.R;

/**
 * The bound T lets one binder serve LastDigitFragment or any subclass, since it only writes fields
 * declared on LastDigitFragment.
 */
public class LastDigitFragment$$ViewBinder<T extends LastDigitFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view handed to ButterKnife.bind, and finder resolves each id against it;
   * the quoted field names only feed error messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field when the id is absent, so a layout
    // missing any of these views fails at bind time rather than later as a null field.
    view = finder.findRequiredView(source, R.id.pinoyhoops_fragment_last_digit_instructions, "field 'mPlayInstructions'");
    // castView converts to the field's declared type and throws instead of assigning when the
    // layout holds a view of another class.
    target.mPlayInstructions = finder.castView(view, R.id.pinoyhoops_fragment_last_digit_instructions, "field 'mPlayInstructions'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_fragment_last_digit_button_view_results, "field 'mViewResultsButton'");
    target.mViewResultsButton = finder.castView(view, R.id.pinoyhoops_fragment_last_digit_button_view_results, "field 'mViewResultsButton'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_fragment_last_digit_scrollview_root, "field 'mScrollViewRoot'");
    target.mScrollViewRoot = finder.castView(view, R.id.pinoyhoops_fragment_last_digit_scrollview_root, "field 'mScrollViewRoot'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_last_digit_textview_prompt, "field 'mTextViewPrompt'");
    target.mTextViewPrompt = finder.castView(view, R.id.pinoyhoops_view_last_digit_textview_prompt, "field 'mTextViewPrompt'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_last_digit_textview_round, "field 'mTextViewRound'");
    target.mTextViewRound = finder.castView(view, R.id.pinoyhoops_view_last_digit_textview_round, "field 'mTextViewRound'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_last_digit_textview_team_1_code, "field 'mTeam1CodeTextView'");
    target.mTeam1CodeTextView = finder.castView(view, R.id.pinoyhoops_view_last_digit_textview_team_1_code, "field 'mTeam1CodeTextView'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_last_digit_textview_vs, "field 'mVsTextView'");
    target.mVsTextView = finder.castView(view, R.id.pinoyhoops_view_last_digit_textview_vs, "field 'mVsTextView'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_last_digit_textview_team_2_code, "field 'mTeam2CodeTextView'");
    target.mTeam2CodeTextView = finder.castView(view, R.id.pinoyhoops_view_last_digit_textview_team_2_code, "field 'mTeam2CodeTextView'");
    // The two LastDigitItem rows bound here are the ones the guess listeners, the lock logic and
    // the restore calls drive.
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_last_digit_item_halftime, "field 'mHalftimeLastDigitItem'");
    target.mHalftimeLastDigitItem = finder.castView(view, R.id.pinoyhoops_view_last_digit_item_halftime, "field 'mHalftimeLastDigitItem'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_last_digit_item_final_score, "field 'mFinalScoreLastDigitItem'");
    target.mFinalScoreLastDigitItem = finder.castView(view, R.id.pinoyhoops_view_last_digit_item_final_score, "field 'mFinalScoreLastDigitItem'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_fragment_last_digit_cardviwew_playinstructions, "field 'mCardViewPlayInstructions'");
    target.mCardViewPlayInstructions = finder.castView(view, R.id.pinoyhoops_fragment_last_digit_cardviwew_playinstructions, "field 'mCardViewPlayInstructions'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_last_digit_cardview_guess_halftime, "field 'mCardViewGuessHalftime'");
    target.mCardViewGuessHalftime = finder.castView(view, R.id.pinoyhoops_view_last_digit_cardview_guess_halftime, "field 'mCardViewGuessHalftime'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_last_digit_cardview_guess_final, "field 'mCardViewGuessFinal'");
    target.mCardViewGuessFinal = finder.castView(view, R.id.pinoyhoops_view_last_digit_cardview_guess_final, "field 'mCardViewGuessFinal'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_last_digit_layout_guess_header, "field 'mLayoutGuessHeader'");
    target.mLayoutGuessHeader = finder.castView(view, R.id.pinoyhoops_view_last_digit_layout_guess_header, "field 'mLayoutGuessHeader'");
  }

  /**
   * Clears every field set in bind, so the fragment keeps no references to a discarded view tree;
   * any access after this sees null.
   */
  @Override public void unbind(T target) {
    target.mPlayInstructions = null;
    target.mViewResultsButton = null;
    target.mScrollViewRoot = null;
    target.mTextViewPrompt = null;
    target.mTextViewRound = null;
    target.mTeam1CodeTextView = null;
    target.mVsTextView = null;
    target.mTeam2CodeTextView = null;
    target.mHalftimeLastDigitItem = null;
    target.mFinalScoreLastDigitItem = null;
    target.mCardViewPlayInstructions = null;
    target.mCardViewGuessHalftime = null;
    target.mCardViewGuessFinal = null;
    target.mLayoutGuessHeader = null;
  }
}
