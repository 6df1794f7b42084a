package torbetec.client.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import de.greenrobot.event.EventBus;
import stubserver.StubServer;
import torbetec.client.android.data.request.result.RequestEnvelope;
import torbetec.client.android.data.request.result.TaggedRequest;
import torbetec.client.android.home.fragment.HomeFragment;
import torbetec.client.android.main.activity.MainActivity;

/** The start and the main screen: drawer, tabs, Home and its taps, against the stub server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountScreensTest.Device.class)
public class MainScreenTest {
    /** The codes of the results and errors posted so far. */
    static final Set<Integer> answered = new HashSet<>();

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.shared();
    }

    public void onEvent(RequestEnvelope envelope) {
        answered.add(envelope.getCode());
    }

    public void onEvent(TaggedRequest error) {
        answered.add(error.getCode());
    }

    /**
     * Android's part of a start: the services the app started are created, the launcher activity
     * is started, and the main thread runs until the first loads (100, 102, 200) are answered and
     * shown; then the splash's two seconds pass.
     */
    static MainActivity launch() throws Exception {
        answered.clear();
        EventBus.getDefault().register(new MainScreenTest());
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        await(() -> answered.containsAll(java.util.Arrays.asList(100, 102, 200)) && home(main).getAdapter().getItemCount() > 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return main;
    }

    /** Runs the main thread, creating each service that was started, until done. */
    static void await(BooleanSupplier done) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (int n = 0; n < 1000 && !done.getAsBoolean(); n++) {
            for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
                Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
                Robolectric.buildService(type, intent).create().startCommand(0, n);
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    static RecyclerView home(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                return (RecyclerView) fragment.getView().findViewById(R.id.pinoyhoops_fragment_refresh_recyclerview);
            }
        }
        throw new AssertionError("no Home page");
    }

    @Test
    public void startShowsTheLeaguesDataOnHome() throws Exception {
        MainActivity main = launch();
        assertEquals("PBA Home", main.getSupportActionBar().getTitle());
    }
}
