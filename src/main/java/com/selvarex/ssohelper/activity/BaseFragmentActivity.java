/*
 * Base activity that shows one fragment at a time inside a frame layout. onCreate removes the
 * title bar, inflates the holder layout, looks up the holder and commits the starting fragment
 * that the subclass supplies. The order matters. initializeView must run before
 * initializeFragment, because changeFragment uses the holder's id.
 */
package com.selvarex.ssohelper.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;
import android.widget.FrameLayout;

import com.selvarex.ssohelper.R;

public abstract class BaseFragmentActivity extends FragmentActivity {

    /**
     * Holds the fragment most recently passed to changeFragment, even if that fragment is null.
     */
    private Fragment currentFragment;

    private FrameLayout fragmentHolderLayout;

    private FragmentManager fragmentManager;

    private void initializeFragment() {
        fragmentManager = getSupportFragmentManager();
        // fragmentManager is assigned before changeFragment runs, since the transaction needs it.
        changeFragment(getStartingFragment());
    }

    private void initializeView() {
        fragmentHolderLayout = (FrameLayout) findViewById(R.id.sso_fragmentactivity_web_layout_fragment_holder);
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    // Check Point: Fragment Related
    ///////////////////////////////////////////////////////////////////////////////////////////////

    protected void changeFragment(Fragment newFragment) {
        currentFragment = newFragment;
        // A null fragment skips the transaction and leaves the holder unchanged. Subclasses return
        // null when they finish early.
        if(currentFragment != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // replace removes whatever fragment the holder showed before.
            transaction.replace(fragmentHolderLayout.getId(), currentFragment);
            transaction.commit();
        }
    }

    /**
     * Called once from onCreate. It may return null after calling finish().
     */
    public abstract Fragment getStartingFragment();

    ///////////////////////////////////////////////////////////////////////////////////////////////
    // Check Point: Create the Activity
    ///////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView. Android throws if it is
        // requested after content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.sso_fragmentactivity_web);
        initializeView();
        initializeFragment();
    }
}
