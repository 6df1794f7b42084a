/*
 * Assigns LiveTweetsFragment's game panel and RecyclerView fields from its inflated layout by
 * resource id, failing with the field's name if either view is missing, and nulls both fields in
 * unbind.
 */
package torbetec.client.android.game.fragment;

import android.view.View;

import butterknife.ButterKnife;

import torbetec.client.android.R;

public class LiveTweetsFragment$$ViewBinder<T extends LiveTweetsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pinoyhoops_fragment_live_tweets_game_panel, "field 'mHomeGamePanel'");
    target.mHomeGamePanel = finder.castView(view, R.id.pinoyhoops_fragment_live_tweets_game_panel, "field 'mHomeGamePanel'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_fragment_live_tweets_recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.pinoyhoops_fragment_live_tweets_recyclerview, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    // Dropping the references lets the views be released while the fragment object survives.
    target.mHomeGamePanel = null;
    target.mRecyclerView = null;
  }
}
