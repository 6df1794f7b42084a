/*
 * Forwards a click to the home adapter's listener as selection of the adapter's finished game, and
 * does nothing while no finished game is set.
 */
package torbetec.client.android.home.adapter;

import android.view.View;

class HomeAdapterFeaturedClickListener implements View.OnClickListener {
    final HomeAdapter adapter;

    HomeAdapterFeaturedClickListener(HomeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.finishedGame != null) {
            adapter.listener.onGameSelected(adapter.finishedGame);
        }
    }
}
