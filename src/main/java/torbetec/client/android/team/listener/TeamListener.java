package torbetec.client.android.team.listener;

import java.util.List;

import torbetec.client.android.data.model.PlayerProfile;

/**
 * Notifies subscribers of team roster and index selection events
 */
public interface TeamListener {

    /**
     * Notifies subscribers that the roster has been loaded
     *
     * @param players the list of players on this team
     */
    void onRosterLoaded(List<PlayerProfile> players);
    /**
     * Carries only the index. Its meaning is agreed between caller and implementer.
     */
    void onIndexSelected(int index);
}
