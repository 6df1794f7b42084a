/*
 * Base for the app's screens. It attaches a toolbar whenever content is set, records a screen view
 * on start and flushes analytics on stop. It also relays request results from the event bus to
 * registered listeners on the main thread. The activity listens to the bus only between onResume
 * and onPause, and it removes each event after handing it to the listeners.
 */
package torbetec.client.android.common.activity;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;

import torbetec.client.android.PinoyHoopsApplication;
import torbetec.client.android.R;
import torbetec.client.android.common.util.EventBusHelper;
import torbetec.client.android.data.request.result.RequestEnvelope;
import torbetec.client.android.data.request.result.RequestResult;
import torbetec.client.android.data.request.result.TaggedRequest;

public abstract class BaseActivity extends AppCompatActivity implements EventListenerHost {

    /**
     * Held in a set, so adding the same listener twice registers it once, and the delivery order
     * is unspecified.
     */
    private HashSet<EventListener> listeners = new HashSet<>();
    protected Toolbar mToolbar;

    private void setupToolbar() {
        // If a layout has no view with this id, mToolbar stays null and setSupportActionBar is
        // skipped.
        mToolbar = (Toolbar) findViewById(R.id.pinoyhoops_view_toolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
        }
    }

    public void setToolbarTitle(String title){
        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle(title);
    }

    //
    // Result Handler Methods
    //

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void publish(RequestResult result) {
        // Results go out as sticky events, which come back to the onEventMainThread handlers
        // below.
        EventBusHelper.postSticky(result);
    }

    @Override
    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    /**
     * Every listener gets onDataEvent, and then the event is removed so that the registerSticky
     * call in a later onResume does not deliver it again.
     */
    public void onEventMainThread(TaggedRequest event) {
        for (EventListener listener : listeners) {
            listener.onDataEvent(event);
        }
        EventBusHelper.removeAllStickyEvents(event);
    }

    /**
     * Same relay as above for envelope events, which go to onStatusEvent.
     */
    public void onEventMainThread(RequestEnvelope event) {
        for (EventListener listener : listeners) {
            listener.onStatusEvent(event);
        }
        EventBusHelper.removeAllStickyEvents(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Menu key presses are consumed here and never reach the default handling.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_MENU)) { return true; }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {

            // The action bar's home button closes this screen.
            case android.R.id.home:
                finish();
                result = true;
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While the activity is paused it receives no events; they are picked up when onResume
        // registers it for sticky events again.
        EventBusHelper.unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBusHelper.registerSticky(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Records a screen view tagged with the session's user id each time the activity becomes
        // visible.
        String userId = PinoyHoopsApplication.getRequestConfig().getUserId();
        PinoyHoopsApplication.getPrefs().trackScreen(this, userId);
    }

    @Override
    protected void onStop() {
        super.onStop();
        PinoyHoopsApplication.getPrefs().flush();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        setupToolbar();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        setupToolbar();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        setupToolbar();
    }
}
