/*
 * Base for game fragments: on creation it keeps the hosting activity as a GameNavigator when the
 * activity implements that type, and otherwise leaves the field null.
 */
package torbetec.client.android.game.fragment;

import android.os.Bundle;

import torbetec.client.android.common.activity.BaseFragment;
import torbetec.client.android.game.activity.GameNavigator;

public abstract class GameFragment extends BaseFragment {
	protected GameNavigator activity;

	private void showLoading() {
		if (getActivity() instanceof GameNavigator) {
			activity = (GameNavigator) getActivity();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showLoading();
	}
}
