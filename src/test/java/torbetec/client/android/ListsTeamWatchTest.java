package torbetec.client.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;
import torbetec.client.android.main.activity.MainActivity;
import torbetec.client.android.team.activity.TeamActivity;

/** The Games, Teams and Watch tabs and the Team screen, from the app's start, against the stub server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountScreensTest.Device.class, qualifiers = "w480dp-h1600dp")
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class ListsTeamWatchTest {
    static void png(android.app.Activity a, String name) throws Exception {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        View screen = a.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(480, 800, android.graphics.Bitmap.Config.ARGB_8888);
        screen.draw(new android.graphics.Canvas(picture));
        try (java.io.FileOutputStream out = new java.io.FileOutputStream("/tmp/issue11-" + name + ".png")) {
            picture.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
    }
    final MainScreenTest main = new MainScreenTest();

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.shared();
    }

    @Before
    public void setUp() throws Exception {
        main.resetSingletons();
    }

    @After
    public void tearDown() throws Exception {
        main.tearDown();
    }

    static String texts(View view) {
        List<String> texts = new ArrayList<>();
        StartApp.collect(view, texts);
        return String.join(" | ", texts);
    }

    static RecyclerView tab(MainActivity main, int tab, int list) {
        ((RadioGroup) main.findViewById(R.id.pinoyhoops_activity_main_radiogroup_tabs)).getChildAt(tab).performClick();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            View found = fragment.getView() == null ? null : fragment.getView().findViewById(list);
            if (found != null) return (RecyclerView) found;
        }
        throw new AssertionError("no list");
    }

    static void dump(String name, RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println(name + " row " + list.getChildAdapterPosition(list.getChildAt(i)) + ": " + texts(list.getChildAt(i)));
        }
    }

    @Test
    public void explore() throws Exception {
        MainActivity main = MainScreenTest.launch();
        RecyclerView games = tab(main, 2, R.id.pinoyhoops_fragment_game_list_recyclerview);
        MainScreenTest.await(() -> games.getChildCount() > 0);
        dump("Games", games);
        png(main, "games");
        RecyclerView teams = tab(main, 3, R.id.pinoyhoops_fragment_team_list_recyclerview);
        MainScreenTest.await(() -> teams.getChildCount() > 0);
        dump("Teams", teams);
        png(main, "teams");
        RecyclerView watch = tab(main, 1, R.id.pinoyhoops_fragment_watch_recyclerview);
        MainScreenTest.await(() -> watch.getChildCount() > 3);
        dump("Watch", watch);
        png(main, "watch");
        tab(main, 3, R.id.pinoyhoops_fragment_team_list_recyclerview).getChildAt(0).findViewById(R.id.pinoyhoops_view_team_list_item_base_list_item).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        System.out.println(intent + " " + intent.getExtras());
        org.robolectric.android.controller.ActivityController<TeamActivity> c = org.robolectric.Robolectric.buildActivity(TeamActivity.class, intent).setup();
        MainScreenTest.screens.add(c);
        TeamActivity team = c.get();
        MainScreenTest.await(() -> ((RecyclerView) team.findViewById(R.id.pinoyhoops_fragment_team_roster_recyclerview)).getChildCount() > 0);
        System.out.println("Title " + team.getSupportActionBar().getTitle());
        png(team, "stats");
        ((android.support.v4.view.ViewPager) team.findViewById(R.id.pinoyhoops_activity_team_viewpager)).setCurrentItem(1);
        png(team, "roster");
        ((android.support.v4.view.ViewPager) team.findViewById(R.id.pinoyhoops_activity_team_viewpager)).setCurrentItem(2);
        png(team, "schedule");
        for (Fragment f : team.getSupportFragmentManager().getFragments()) System.out.println(f.getClass().getSimpleName() + ": " + texts(f.getView()));
        dump("Roster", (RecyclerView) team.findViewById(R.id.pinoyhoops_fragment_team_roster_recyclerview));
    }
}
