/*
 * Attaches the game row's GameListItem to its holder field when ButterKnife.bind runs, and clears
 * that field on unbind.
 */
package torbetec.client.android.watch.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import torbetec.client.android.R;

public class WatchAdapter$GameViewHolder$$ViewBinder<T extends WatchAdapter$GameViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops with an error naming the field if the layout lacks this id, so the
    // layout and this id must stay in step.
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_game_list_item_with_headers_list_item, "field 'mGameListItem'");
    target.mGameListItem = finder.castView(view, R.id.pinoyhoops_view_game_list_item_with_headers_list_item, "field 'mGameListItem'");
  }

  @Override public void unbind(T target) {
    target.mGameListItem = null;
  }
}
