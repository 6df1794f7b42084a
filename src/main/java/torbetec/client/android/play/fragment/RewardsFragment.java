/*
 * Supplies a rewards screen fragment that has no arguments and no state of its own and only
 * inflates a fixed layout.
 */
package torbetec.client.android.play.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import torbetec.client.android.R;

public class RewardsFragment extends Fragment {

	/**
	 * Attaches an empty argument Bundle, because nothing in this class reads arguments.
	 */
	public static RewardsFragment newInstance() {
		Bundle args = new Bundle();
		
		RewardsFragment fragment = new RewardsFragment();
        fragment.setArguments(args);
        
        return fragment;
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.pinoyhoops_fragment_rewards, container, false);
    }
	
}
