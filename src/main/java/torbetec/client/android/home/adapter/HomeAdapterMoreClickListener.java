/*
 * Forwards every click on its view to the home adapter listener's onMoreClicked, without reading
 * any adapter state.
 */
package torbetec.client.android.home.adapter;

import android.view.View;

class HomeAdapterMoreClickListener implements View.OnClickListener {
    final HomeAdapter adapter;

    HomeAdapterMoreClickListener(HomeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onMoreClicked();
    }
}
