package torbetec.client.android.team.fragment;

import torbetec.client.android.data.model.ScheduleSnapshot;
import torbetec.client.android.team.adapter.OnGameClickListener;

/**
 * Game click callback tied to a single ScheduleFragment, which is held in a final field.
 */
class ScheduleGameListener implements OnGameClickListener {

    final ScheduleFragment scheduleFragment;

    ScheduleGameListener(ScheduleFragment scheduleFragment) {
        this.scheduleFragment = scheduleFragment;
    }

    @Override
    public void onGameSelected(ScheduleSnapshot game) {
    }

}
