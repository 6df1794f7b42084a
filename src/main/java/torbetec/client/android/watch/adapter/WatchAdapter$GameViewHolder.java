/*
 * Holds the single custom game view of a schedule row; binding in the constructor means
 * mGameListItem is ready before WatchAdapter puts data into it.
 */
package torbetec.client.android.watch.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import torbetec.client.android.R;
import torbetec.client.android.gamelist.customview.GameListItem;

public class WatchAdapter$GameViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.pinoyhoops_view_game_list_item_with_headers_list_item)
    GameListItem mGameListItem;

    public WatchAdapter$GameViewHolder(View itemView) {
        super(itemView);
        // ButterKnife finds this class's binder by appending $$ViewBinder to its name, so the two
        // class names must match.
        ButterKnife.bind(this, itemView);
    }
}
