/*
 * Drives the game list screen. loadGames publishes a schedule request for the activity's current
 * league through the host, and results come back as data and status events. A data event with code
 * 100 carries a message in its tag, which is forwarded to the callback; other codes and every
 * status event are ignored here. findSelectedPosition picks a row by matching the stored game of
 * the day against the loaded schedule.
 */
package torbetec.client.android.gamelist.presenter;

import java.util.List;

import torbetec.client.android.PinoyHoopsApplication;
import torbetec.client.android.common.activity.EventListener;
import torbetec.client.android.common.activity.EventListenerHost;
import torbetec.client.android.common.util.RequestFactory;
import torbetec.client.android.data.model.ScheduleSnapshot;
import torbetec.client.android.data.request.result.RequestEnvelope;
import torbetec.client.android.data.request.result.TaggedRequest;
import torbetec.client.android.gamelist.callback.GameListCallback;
import torbetec.client.android.gamelist.view.GameListView;
import torbetec.client.android.main.activity.MainView;

public class GameListPresenter
 implements EventListener, GameListView {
    private EventListenerHost       view;
    private MainView                activity;
    private GameListCallback        callback;

    public GameListPresenter (EventListenerHost view,
                              MainView activity,
                              GameListCallback callback) {
        this.view = view;
        this.activity = activity;
        this.callback = callback;
    }

    // Position of the stored game in the list, or the last entry when it is not found.
    @Override
    public int findSelectedPosition(List<ScheduleSnapshot> games) {
        ScheduleSnapshot    g;
        int i;
        int                 pos = 0;

        // Looked up on every call for the league the activity currently reports, so the result
        // follows league changes.
        g = PinoyHoopsApplication.getDatabase().getTodayGame(activity.getLeague());
        if (games != null) {
            if (g != null) {
                // Defaults to the last index and takes the first game with an equal schedule time.
                // For example, five games with no match give 4; a null list gives 0, and an empty
                // list gives -1.
                pos = games.size() - 1;
                for (i = 0; i < games.size() ; i++) {
                    if (g.getScheduleTime() == games.get(i).getScheduleTime()) {
                        pos = i;
                        break;
                    }
                }
            } else {
                pos = games.size() - 1;
            }
        }

        return pos;
    }

    @Override
    public void loadGames() {
        view.publish(RequestFactory.requestSchedules(
            activity.getLeague()));
    }

    @Override
    public void onDataEvent(TaggedRequest taggedRequest) {
        switch (taggedRequest.getCode()) {
            case 100:
                callback.showMessage(taggedRequest.getTag());
                break;
        }
    }

    @Override
    public void onStatusEvent(RequestEnvelope envelope) {}

}
