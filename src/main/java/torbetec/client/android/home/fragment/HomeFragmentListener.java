/*
 * Adapter callback for the home list. Each method turns a tap into an analytics event, a tab
 * switch or an activity start, working through the fragment's package-private fields and methods.
 */
package torbetec.client.android.home.fragment;

import android.content.Intent;

import torbetec.client.android.PinoyHoopsApplication;
import torbetec.client.android.common.util.DialogUtils;
import torbetec.client.android.data.model.ScheduleSnapshot;
import torbetec.client.android.home.adapter.HomeAdapterCallback;
import torbetec.client.android.news.activity.NewsActivity;

class HomeFragmentListener implements HomeAdapterCallback
{
    final HomeFragment fragment;

    HomeFragmentListener(HomeFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh()
    {
        // Signed-in users open My Teams directly. Otherwise pendingRequestCode is set to 101 and
        // the sign-in dialog is shown, so HomeFragment.onActivityResult can open My Teams after a
        // successful sign-in.
        if (PinoyHoopsApplication.getRequestConfig().isLoggedIn())
        {
            fragment.openMyTeams();
        }
        else
        {
            fragment.pendingRequestCode = 101;
            DialogUtils.showDialog(fragment.ssoDialog);
        }
    }

    @Override
    public void onTeamSelected(int position)
    {
        Intent intent = new Intent(fragment.getActivity(), NewsActivity.class);
        intent.putExtra("Intent Key League", fragment.mainActivity.getLeague());
        intent.putExtra("Intent Key News Entry Position", position);
        fragment.startActivity(intent);
    }

    @Override
    public void onGameSelected(ScheduleSnapshot game)
    {
        PinoyHoopsApplication.getPrefs().trackLeagueEvent("home_tap_gameresult", fragment.mainActivity.getLeague());
        fragment.openGameActivity(game);
    }

    @Override
    public void onMoreClicked()
    {
        PinoyHoopsApplication.getPrefs().trackEvent("challenge_tap_homebanner");
        // The action depends on the live-games list size: one game opens that game directly, two
        // or more switch to the games tab, and an empty or null list does nothing beyond the
        // tracking call.
        if (fragment.games != null)
        {
            if (fragment.games.size() == 1)
            {
                fragment.openGameActivity(fragment.games.get(0));
            }
            else if (fragment.games.size() > 1)
            {
                fragment.mainActivity.selectGamesTab();
            }
        }
    }

    @Override
    public void onGameDetailsClicked(ScheduleSnapshot game)
    {
        PinoyHoopsApplication.getPrefs().trackLeagueEvent("home_tap_nextgame", fragment.mainActivity.getLeague());
        fragment.mainActivity.selectGamesTab();
    }
}
