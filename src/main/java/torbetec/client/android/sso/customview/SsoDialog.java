/*
 * Dialog that prompts the user to sign in or register, with an optional title and message. Either
 * constructor records one host, an activity or a support fragment, plus the texts and a dismiss
 * listener. onCreate inflates the layout, binds the views with ButterKnife, shows the texts and
 * attaches the three button listeners, which read the host and listener fields back from this
 * dialog.
 */
package torbetec.client.android.sso.customview;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import torbetec.client.android.R;

public class SsoDialog extends Dialog {

    @Bind(R.id.pinoyhoops_view_sso_textview_title)
    TextView mTitleTextView;
    @Bind(R.id.pinoyhoops_view_sso_textview_message)
    TextView mMessageTextView;

    @Bind(R.id.pinoyhoops_view_sso_textview_cancel)
    TextView mCancelButton;
    @Bind(R.id.pinoyhoops_view_sso_textview_register)
    TextView mRegisterButton;
    @Bind(R.id.pinoyhoops_view_sso_textview_signin)
    TextView mSignInButton;

    /**
     * Package-level so the click listeners in this package can read them; only one of the two host
     * fields is ever set.
     */
    SsoDismissListener dismissListener;
    Activity hostActivity;
    Fragment hostFragment;

    private String title, message;

    public SsoDialog(Activity activity, String title, String message, SsoDismissListener dismissListener) {
        super(activity);
        this.hostActivity = activity;
        this.title = title;
        this.message = message;
        this.dismissListener = dismissListener;
    }

    public SsoDialog(Fragment fragment, String title, String message, SsoDismissListener dismissListener) {
        super(fragment.getContext());
        this.hostFragment = fragment;
        this.title = title;
        this.message = message;
        this.dismissListener = dismissListener;
    }

    /**
     * Needs bound views: onCreate calls it after ButterKnife.bind, and each setter checks its own
     * view before calling it.
     */
    private void updateTexts() {
        if (!TextUtils.isEmpty(title)) {
            mTitleTextView.setVisibility(View.VISIBLE);
            mTitleTextView.setText(title);
        } else {
            mTitleTextView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(message)) {
            mMessageTextView.setVisibility(View.VISIBLE);
            mMessageTextView.setText(message);
        } else {
            mMessageTextView.setVisibility(View.GONE);
        }
    }

    private void bindClickListeners() {
        mCancelButton.setOnClickListener(new CancelClickListener(this));
        mRegisterButton.setOnClickListener(new RegisterClickListener(this));
        mSignInButton.setOnClickListener(new SignInClickListener(this));
    }

    /**
     * Before onCreate the view is still null, so only the field is stored and updateTexts applies
     * it later. Null or empty text hides the view, so an earlier prompt's text does not stay.
     */
    public void setTitleText(String title) {
        this.title = title;

        if (mTitleTextView != null) {
            updateTexts();
        }
    }

    /**
     * Deferred the same way as setTitleText; updateTexts refreshes both views, so the title is
     * applied again as well.
     */
    public void setMessageText(String message) {
        this.message = message;

        if (mMessageTextView != null) {
            updateTexts();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView, since Android rejects window feature requests once content
        // has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pinoyhoops_view_sso);
        // Binding has to follow setContentView so the views exist; updateTexts and
        // bindClickListeners then depend on the bound fields.
        ButterKnife.bind(this);

        updateTexts();
        bindClickListeners();
    }
}
