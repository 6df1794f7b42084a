/*
 * Reports a tapped news row by passing its headline index, which is the adapter position minus
 * one, to the adapter's listener through onTeamSelected.
 */
package torbetec.client.android.home.adapter;

import android.view.View;

class NewsItemClickListener implements View.OnClickListener {

    final HomeAdapter adapter;
    final int position;

    NewsItemClickListener(HomeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onTeamSelected(position);
    }

}
