/*
 * Forwards a click on the team-select banner to the adapter's listener as an onRefresh call.
 */
package torbetec.client.android.home.adapter;

import android.view.View;

class TeamSelectClickListener implements View.OnClickListener {

    final HomeAdapter adapter;

    TeamSelectClickListener(HomeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onRefresh();
    }

}
