/*
 * Connects the three views of a game list row to the holder's fields by resource id, and clears
 * the fields again on unbind. ButterKnife.bind on a GameViewHolder goes through this binder. Each
 * lookup is required, so a row layout that lacks any of these ids fails during binding with an
 * error naming the field. The holder's fields stay non-private so this class, in the same package,
 * can assign them directly.
 */
package torbetec.client.android.gamelist.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import torbetec.client.android.R;
import torbetec.client.android.gamelist.customview.GameListItem;

public class GameListAdapter$GameViewHolder$$ViewBinder<T extends GameListAdapter.GameViewHolder>
 implements ViewBinder<T>{

    @Override
    public void bind(Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is absent; castView then checks that the view fits
        // the field's type, reusing the same id and description for its error message.
        target.mMonthHeaderTextView = (TextView)finder
            .castView((View)finder.findRequiredView(source,
                R.id.pinoyhoops_view_game_list_item_with_headers_textview_month_header,
                "field 'mMonthHeaderTextView'"),
                R.id.pinoyhoops_view_game_list_item_with_headers_textview_month_header,
                "field 'mMonthHeaderTextView'");

        target.mDayHeaderTextView = (TextView)finder
            .castView((View)finder.findRequiredView(source,
                R.id.pinoyhoops_view_game_list_item_with_headers_textview_day_header,
                "field 'mDayHeaderTextView'"),
                R.id.pinoyhoops_view_game_list_item_with_headers_textview_day_header,
                "field 'mDayHeaderTextView'");

        target.mGameListItem = (GameListItem)finder
            .castView((View)finder.findRequiredView(source,
                R.id.pinoyhoops_view_game_list_item_with_headers_list_item,
                "field 'mGameListItem'"),
                R.id.pinoyhoops_view_game_list_item_with_headers_list_item,
                "field 'mGameListItem'");
    }

    @Override
    public void unbind (T target) {
        target.mMonthHeaderTextView = null;
        target.mDayHeaderTextView = null;
        target.mGameListItem = null;
    }

}
