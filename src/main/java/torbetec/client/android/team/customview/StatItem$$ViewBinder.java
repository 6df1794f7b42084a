/*
 * ButterKnife's ViewBinder for StatItem. bind finds the stat type and stat value text views under
 * source and assigns them to the target's two fields, with the Finder throwing if either id is
 * missing or has the wrong type. unbind sets both fields back to null, after which
 * StatItem.setStat would fail until the item is bound again.
 */
package torbetec.client.android.team.customview;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import torbetec.client.android.R;

public class StatItem$$ViewBinder<T extends StatItem> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_team_stats_stat_item_textview_type, "field 'mTextViewStatType'");
    target.mTextViewStatType = finder.castView(view, R.id.pinoyhoops_view_team_stats_stat_item_textview_type, "field 'mTextViewStatType'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_team_stats_stat_item_textview_value, "field 'mTextViewStatValue'");
    target.mTextViewStatValue = finder.castView(view, R.id.pinoyhoops_view_team_stats_stat_item_textview_value, "field 'mTextViewStatValue'");
  }

  @Override public void unbind(T target) {
    target.mTextViewStatType = null;
    target.mTextViewStatValue = null;
  }
}
