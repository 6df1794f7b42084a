/*
 * Launches the main activity under Robolectric with native graphics and forces its window to a
 * fixed phone size so its views have real bounds. It then reads back what a user would see: the
 * action bar title, the tab labels with the checked one marked, and the text of each home row,
 * found by walking that row's view tree. The same laid-out window is drawn into a bitmap and
 * written as a PNG, so the printout and the picture show one layout.
 */
package torbetec.client.android;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;
import torbetec.client.android.main.activity.MainActivity;

/**
 * The start command (README): the stub server on stubs/data, the app started as Android starts it
 * (MainScreenTest.launch), then what the screen shows, printed and drawn to target/start.png.
 * Left out of the normal test run (pom.xml, profile "start").
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountScreensTest.Device.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once, before the test launches the activity, so the app's first requests find the
        // stub server already set up.
        StubServer.shared();
    }

    @Test
    public void start() throws Exception {
        MainActivity main = MainScreenTest.launch();
        // The screen of a phone, 480 x 800 pixels.
        View screen = main.getWindow().getDecorView();
        // Measuring with EXACTLY fixes the window at 480 x 800 whatever its content asks for, and
        // layout places it at the origin. This gives the home list laid-out rows to read and
        // matches the size of the bitmap drawn below.
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        ActionBar bar = main.getSupportActionBar();
        System.out.println("Title: " + bar.getTitle());
        RadioGroup tabs = (RadioGroup) main.findViewById(R.id.pinoyhoops_activity_main_radiogroup_tabs);
        StringBuilder line = new StringBuilder("Tabs:");
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // The cast expects every child of the tab group to be a RadioButton; any other view
            // there throws ClassCastException.
            RadioButton tab = (RadioButton) tabs.getChildAt(i);
            // The checked tab is bracketed: tabs A and B with A checked print as "Tabs: [A] B".
            line.append(tab.isChecked() ? " [" + tab.getText() + "]" : " " + tab.getText());
        }
        System.out.println(line);
        // Only rows laid out within the 800-pixel screen are children, so rows further down are
        // not printed; getChildAdapterPosition reports each row's adapter position rather than its
        // child index.
        RecyclerView home = MainScreenTest.home(main);
        for (int i = 0; i < home.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            collect(home.getChildAt(i), texts);
            System.out.println("Home row " + home.getChildAdapterPosition(home.getChildAt(i)) + ": " + String.join(" | ", texts));
        }
        Bitmap picture = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        File file = new File("target/start.png");
        // The quality value has no effect on lossless PNG; the target directory must already
        // exist, or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + file.getAbsolutePath());
    }

    /** The texts of the visible views under view, in layout order. */
    static void collect(View view, List<String> texts) {
        // A hidden or gone view drops its whole subtree, because its children are never visited.
        if (view.getVisibility() != View.VISIBLE) return;
        // Newlines become spaces so each row prints on one line; a TextView with empty text adds
        // nothing, since it is not a ViewGroup and so also skips the branch below.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        } else if (view instanceof ViewGroup) {
            // Children are visited depth-first in index order, so a row holding a title above a
            // score yields the title first.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
