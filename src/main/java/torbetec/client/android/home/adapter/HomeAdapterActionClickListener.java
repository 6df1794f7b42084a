/*
 * Forwards a click to the home adapter's listener as a request for details of the adapter's next
 * game, ignoring it while that game is null.
 */
package torbetec.client.android.home.adapter;

import android.view.View;

class HomeAdapterActionClickListener implements View.OnClickListener {
    final HomeAdapter adapter;

    HomeAdapterActionClickListener(HomeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.nextGame != null) {
            adapter.listener.onGameDetailsClicked(adapter.nextGame);
        }
    }
}
