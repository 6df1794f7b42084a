/*
 * Hosts SocialLinkFragment for one social network named in the launching intent. start builds the
 * intent, and onCreate sets the content view, binds the container, reads the network and puts a
 * new fragment into the container. The network string passes unchanged from start through the
 * intent extra into the fragment's arguments.
 */
package torbetec.client.android.socials.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import torbetec.client.android.PinoyHoopsApplication;
import torbetec.client.android.R;
import torbetec.client.android.common.activity.BaseActivity;
import torbetec.client.android.socials.fragment.SocialLinkFragment;

public class SocialLinkActivity extends BaseActivity {

    private static final String TAG = SocialLinkActivity.class.getSimpleName();

    /**
     * Prefixed with the package name and the class name so the key doesn't collide with other
     * extras.
     */
    public static final String EXTRA_SOCIAL_NETWORK
            = PinoyHoopsApplication.packageName + "." + TAG
            + ".INTENT_KEY_SOCIAL_NETWORK";

    private String socialNetwork;

    @Bind(R.id.pinoyhoops_activity_web_fragmentcontainer)
    FrameLayout mFragmentHolderLayout;

    public static void start(Context context, String socialNetwork,
            boolean removeTop) {
        Intent intent = new Intent(context, SocialLinkActivity.class);
        intent.putExtra(EXTRA_SOCIAL_NETWORK, socialNetwork);
        // With CLEAR_TOP, if this activity already runs in the task, the activities above it are
        // closed instead of another copy being stacked on top.
        if (removeTop) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // If the extra is missing, socialNetwork stays null and is still handed to the fragment.
        if (intent != null) {
            socialNetwork = intent.getStringExtra(EXTRA_SOCIAL_NETWORK);
        }
    }

    private void showFragment() {
        SocialLinkFragment socialFragment
                = SocialLinkFragment.newInstance(socialNetwork);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Needs the container bound by ButterKnife; replace also removes any fragment already in
        // it, such as one restored after recreation.
        ft.replace(mFragmentHolderLayout.getId(), socialFragment);
        ft.commit();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pinoyhoops_activity_web);
        // Order matters: bind gives showFragment its container, and readIntentExtras must set
        // socialNetwork before the fragment is built from it.
        ButterKnife.bind(this);

        readIntentExtras();
        showFragment();
    }

}
