package torbetec.client.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubserver.StubServer;
import torbetec.client.android.common.util.EventBusHelper;
import torbetec.client.android.common.util.RequestFactory;
import torbetec.client.android.data.model.ScheduleSnapshot;
import torbetec.client.android.data.request.service.RequestService;
import torbetec.client.android.game.activity.GameActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = AccountScreensTest.Device.class, qualifiers = "w480dp-h1600dp")
public class GameScreenTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.shared();
    }

    @Before
    public void setUp() throws Exception {
        MainScreenTest.listener.resetSingletons();
        MainScreenTest.services.add(Robolectric.buildService(RequestService.class).create());
        EventBusHelper.postSticky(RequestFactory.requestLogin("PBA"));
        EventBusHelper.postSticky(RequestFactory.requestPasswordReset("PBA"));
        MainScreenTest.await(() -> MainScreenTest.answered.contains(100) && MainScreenTest.answered.contains(102));
    }

    @After
    public void tearDown() throws Exception {
        MainScreenTest.listener.tearDown();
    }

    static GameActivity open(String gameId) throws Exception {
        ScheduleSnapshot s = PinoyHoopsApplication.getDatabase().getSchedule(gameId);
        Intent intent = new Intent().putExtra("Intent Key League", s.getLeague()).putExtra("Intent Key Game Id", gameId)
                .putExtra("Intent Key Team 1 Id", s.getTeamAId()).putExtra("Intent Key Team 2 Id", s.getTeamBId())
                .putExtra("Intent Key Team 1 Name", s.getTeamAName()).putExtra("Intent Key Team 2 Name", s.getTeamBFullName())
                .putExtra("Intent Key Campaign", s.getCampaign());
        ActivityController<GameActivity> screen = Robolectric.buildActivity(GameActivity.class, intent).setup();
        MainScreenTest.screens.add(screen);
        return screen.get();
    }

    static String texts(View view) {
        List<String> texts = new ArrayList<>();
        StartApp.collect(view, texts);
        return String.join(" | ", texts);
    }

    @Test
    public void explore() throws Exception {
        for (String id : new String[] {"G-PBA-4", "G-PBA-3", "G-PBA-2"}) {
            GameActivity game = open(id);
            MainScreenTest.await(() -> MainScreenTest.answered.contains(107));
            for (int i = 0; i < 100; i++) { shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(20); }
            for (Fragment f : game.getSupportFragmentManager().getFragments()) {
                System.out.println(id + " " + f.getClass().getSimpleName() + ": " + (f.getView() == null ? null : texts(f.getView())));
            }
            System.out.println("started: " + shadowOf(game).getNextStartedActivity());
            System.out.println("answered " + MainScreenTest.answered);
        }
    }
}
