/*
 * Gives team fragments a handle on their host activity. In onCreate the activity is kept as a
 * TeamMessageView when it is one; otherwise teamActivity stays null, and subclasses must check it
 * before use.
 */
package torbetec.client.android.team.fragment;

import android.os.Bundle;

import torbetec.client.android.common.activity.BaseFragment;
import torbetec.client.android.team.activity.TeamMessageView;

/**
 * Base fragment that keeps a reference to the hosting team activity
 */
public abstract class TeamBaseFragment extends BaseFragment {

    protected TeamMessageView teamActivity;

    private void bindActivity() {
        if (getActivity() instanceof TeamMessageView) {
            teamActivity = (TeamMessageView) getActivity();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindActivity();
    }

}
