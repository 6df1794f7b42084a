/*
 * Gives fragments a handle on their activity's event hub, set in onCreate. host stays null if the
 * activity does not implement EventListenerHost, so subclasses must check it before use.
 */
package torbetec.client.android.common.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public abstract class BaseFragment extends Fragment {

    protected EventListenerHost host;

    private void attachHost(){
        if (getActivity() instanceof EventListenerHost) {
            host = (EventListenerHost) getActivity();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        attachHost();
    }
}
