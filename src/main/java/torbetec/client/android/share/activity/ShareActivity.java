/*
 * Builds the screen for posting a message to Facebook or Twitter along with either an image or a
 * headline article. onCreate reads the platform code from the launching intent, then sets up the
 * toolbar, the message length limit, the dialogs, the content preview and the linked account's
 * profile, since most later steps switch on shareType and use bound views. The submit action hands
 * the message and content to a SharePresenter, which publishes the request and reports back
 * through the ShareView callbacks to show progress, an error, the expired-session dialog or
 * success.
 */
package torbetec.client.android.share.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import torbetec.client.android.PinoyHoopsApplication;
import torbetec.client.android.R;
import torbetec.client.android.common.activity.BaseActivity;
import torbetec.client.android.common.activity.EventListener;
import torbetec.client.android.common.util.BitmapUtils;
import torbetec.client.android.common.util.DialogUtils;
import torbetec.client.android.common.util.ImageLoader;
import torbetec.client.android.data.api.social.model.account.FacebookAccount;
import torbetec.client.android.data.api.social.model.account.TwitterAccount;
import torbetec.client.android.data.headlines.model.Entry;
import torbetec.client.android.share.customview.ShareItem;
import torbetec.client.android.share.dispatch.ShareSender;
import torbetec.client.android.share.presenter.SharePresenter;
import torbetec.client.android.sso.customview.SsoDialog;

public class ShareActivity extends BaseActivity implements ShareView {

    @Bind(R.id.pinoyhoops_activity_share_imageview_profile_picture)
    ImageView mProfilePictureImageView;

    @Bind(R.id.pinoyhoops_activity_share_textview_profile_name)
    TextView mProfileNameTextView;

    @Bind(R.id.pinoyhoops_activity_share_layout_character_count_container)
    View mCharacterCountContainer;

    @Bind(R.id.pinoyhoops_activity_share_textview_current_character_count)
    TextView mCurrentCharacterCountTextView;

    @Bind(R.id.pinoyhoops_activity_share_textview_max_character_count)
    TextView mMaxCharacterCountTextView;

    @Bind(R.id.pinoyhoops_activity_share_edittext_message)
    EditText mMessageEditText;

    @Bind(R.id.pinoyhoops_activity_share_imageview_content)
    ImageView mContentImageView;

    @Bind(R.id.pinoyhoops_activity_share_item)
    ShareItem mShareItem;

    /**
     * Created only in the Twitter case, with the tweet limit; stays null otherwise.
     */
    private TextWatcher characterCountWatcher;

    /**
     * Typed as the sending interface; initPresenter also registers the same object as the
     * activity's event listener.
     */
    private ShareSender presenter;

    // 1 = Facebook, 2 = Twitter
    private int shareType = 1;

    /**
     * Platform name sent with the request and shown in the progress title; stays empty when
     * shareType is neither 1 nor 2.
     */
    private String shareKind = "";

    private Bitmap shareBitmap;

    /**
     * Set only when an article was passed in; its presence is what makes submit share an entry
     * instead of an image.
     */
    private Entry entry;
    private SsoDialog ssoDialog;
    private ProgressDialog progressDialog;

    /**
     * Shows the counter and starts both labels at the limit, so a limit of 100 reads 100 and 100
     * before any text is entered.
     */
    private void setupCharacterCount(int limit) {

        mCharacterCountContainer.setVisibility(View.VISIBLE);
        mCurrentCharacterCountTextView.setText(String.valueOf(limit));
        mMaxCharacterCountTextView.setText(String.valueOf(limit));
        characterCountWatcher = new CharacterCountWatcher(this, limit);
        mMessageEditText.addTextChangedListener(characterCountWatcher);
    }

    private void showProfile(String name, String pictureUrl) {
        mProfileNameTextView.setText(name);
        // Passes the default profile drawable to the loader along with the photo URL.
        ImageLoader.loadCircleImage(
                this,
                pictureUrl,
                R.drawable.pinoyhoops_icon_drawer_profile_default,
                mProfilePictureImageView
        );
    }

    private void readShareType() {

        // A missing extra yields 0, which reaches the default branch; finish() only schedules
        // closing, so onCreate still runs the remaining setup steps.
        shareType = getIntent().getExtras().getInt("Intent Key Social Media", 0);
        switch (shareType) {
            case 1:
                shareKind = "facebook";
                break;
            case 2:
                shareKind = "twitter";
                break;
            default:
                finish();
                break;
        }
    }

    private void initPresenter() {
        // The activity serves both as the host that publishes requests and as the view that
        // receives results; the cast holds because SharePresenter implements EventListener as well
        // as ShareSender.
        presenter = new SharePresenter(this, this);
        addListener((EventListener) presenter);
    }

    private void setupActionBar() {

        // The toolbar may be absent, so every action bar call sits behind this check.
        if (getSupportActionBar() != null) {

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(true);

            switch (shareType) {
                case 1:
                    getSupportActionBar().setTitle(
                            getResources().getString(R.string.pinoyhoops_string_toolbar_title_share_facebook)
                    );
                    break;
                case 2:
                    getSupportActionBar().setTitle(
                            getResources().getString(R.string.pinoyhoops_string_toolbar_title_share_twitter)
                    );
                    break;
                default:
                    getSupportActionBar().setTitle("Share");
                    break;
            }

        }
    }

    private void setupMessageField() {

        // Facebook gets only a length cap; Twitter also gets a live counter and a prefilled
        // default message; any other code uses the plain tweet limit.
        switch (shareType) {
            case 1:
                int facebookMessageLimit = getResources().getInteger(
                        R.integer.pinoyhoops_integer_facebook_share_message_limit
                );
                mMessageEditText.setFilters(
                        new InputFilter[]{
                                new InputFilter.LengthFilter(facebookMessageLimit)
                        }
                );
                break;
            case 2:
                int tweetMessageLimit = getResources().getInteger(
                        R.integer.pinoyhoops_integer_tweet_message_limit_with_url
                );
                String defaultTweetMessage = getResources().getString(
                        R.string.pinoyhoops_string_share_tweet_default
                );
                // The watcher is attached before setText, so the inserted default message also
                // reaches it.
                setupCharacterCount(tweetMessageLimit);
                mMessageEditText.setFilters(
                        new InputFilter[]{
                                new InputFilter.LengthFilter(tweetMessageLimit)
                        }
                );
                // The length filter is already in place, so a default message longer than the
                // limit is cut to it; the cursor is then moved to the end of the text.
                mMessageEditText.setText(defaultTweetMessage);
                mMessageEditText.setSelection(mMessageEditText.getText().length());
                break;
            default:
                int twitterMessageLimit = getResources().getInteger(
                        R.integer.pinoyhoops_integer_tweet_message_limit
                );
                mMessageEditText.setFilters(
                        new InputFilter[]{
                                new InputFilter.LengthFilter(twitterMessageLimit)
                        }
                );
                break;
        }

        // Attached for every platform, so the field can be touched without its parent taking over
        // the gesture.
        mMessageEditText.setOnTouchListener(new MessageTouchListener(this));
    }

    private void setupDialogs() {

        progressDialog = DialogUtils.createProgressDialog(
                this,
                getString(R.string.pinoyhoops_string_share_progress_dialog_title),
                getString(R.string.pinoyhoops_string_progress_dialog_message)
        );

        // Dismissing this dialog finishes the activity through SessionExpiredListener; it is shown
        // only when the presenter reports an invalid token.
        ssoDialog = new SsoDialog(
                this,
                getString(R.string.pinoyhoops_string_sso_dialog_title_session_has_expired),
                null,
                new SessionExpiredListener(this)
        );
    }

    /**
     * An image extra selects image mode and is decoded for sending; otherwise the article extras
     * are copied into an Entry, and the share card shows its title, author and image.
     */
    private void loadContent() {

        Bundle data = getIntent().getExtras();

        String serializedBitmap = data.getString("Bundle Key Image");

        if (serializedBitmap != null) {
            showImage();
            shareBitmap = BitmapUtils.decodeBitmap(serializedBitmap);
            // Only the preview is scaled, with 0.9 for both factors; shareBitmap keeps the decoded
            // image that submit encodes.
            Bitmap resizedBitmap = BitmapUtils.scaleBitmap(Bitmap.createBitmap(shareBitmap), .9f, .9f);
            mContentImageView.setImageBitmap(resizedBitmap);
            mContentImageView.setVisibility(View.VISIBLE);
            mShareItem.setVisibility(View.GONE);
        } else {
            showShareItem();
            String id = data.getString("Bundle Key Id");
            String title = data.getString("Bundle Key Title");
            String author = data.getString("Bundle Key Author");
            String image = data.getString("Bundle Key Article Image");
            String link = data.getString("Bundle Key Link");
            String content = data.getString("Bundle Key Content");

            entry = new Entry();
            entry.setId(id);
            entry.setTitle(title);
            entry.setAuthor(author);
            entry.setArticleImage(image);
            entry.setLink(link);
            entry.setContent(content);

            mShareItem.setTitle(title);
            mShareItem.setSource(author);
            mShareItem.setImage(image);
        }
    }

    private void loadProfile() {

        logging.Timber.a(shareType + " " + PinoyHoopsApplication.getRequestConfig().isFacebookLinked());

        if (shareType == 1 && PinoyHoopsApplication.getRequestConfig().isFacebookLinked()) {

            FacebookAccount facebookAccount = PinoyHoopsApplication.getRequestConfig().getFacebookAccount();
            // The Facebook photo URL gets a type query appended, while the Twitter URL has every
            // "normal" replaced with "bigger"; if the chosen platform is not linked, the profile
            // area is left as laid out.
            showProfile(
                    facebookAccount.getName(),
                    facebookAccount.getPhotoUrl() + "?type=normal"
            );
        } else if (shareType == 2 && PinoyHoopsApplication.getRequestConfig().isTwitterLinked()) {

            TwitterAccount twitterAccount = PinoyHoopsApplication.getRequestConfig().getTwitterAccount();
            logging.Timber.a("Twitter username " + twitterAccount.getUsername() + " " + twitterAccount.getUserId());
            showProfile(twitterAccount.getName(), twitterAccount.getPhotoUrl().replace("normal", "bigger"));
        }
    }

    private void submit() {

        // entry is set only by loadContent's article branch, so it alone decides between the two
        // send methods.
        if (entry != null) presenter.shareEntry(shareKind, getMessage(), entry);
        else presenter.shareText(shareKind, getMessage(), BitmapUtils.encodeBitmap(shareBitmap));
    }

    @Override
    public void onShareSuccess() {
        Toast.makeText(this, R.string.pinoyhoops_string_spiel_session_share_successful, Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    public void hideProgress() {
        DialogUtils.dismissDialog(progressDialog);
    }

    /**
     * Shows whatever text the presenter passes in, which for a failed request is that request's
     * tag.
     */
    @Override
    public void showMessage(String errorCode) {
        Toast.makeText(this, errorCode, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showSessionExpired() {
        DialogUtils.showDialog(ssoDialog);
    }

    @Override
    public void showProgress(String shareType) {

        // Capitalizes the platform name for the title's format argument, so "twitter" becomes
        // "Twitter"; the name must be non-empty because substring(0, 1) needs a first character.
        String title = String.format(
                getString(R.string.pinoyhoops_string_share_progress_dialog_title),
                shareType.substring(0, 1).toUpperCase() + shareType.substring(1).toLowerCase()
        );
        progressDialog.setTitle(title);
        DialogUtils.showDialog(progressDialog);
    }

    public void showImage() {
        mContentImageView.setVisibility(View.VISIBLE);
        mShareItem.setVisibility(View.GONE);
    }

    public void showShareItem() {
        mContentImageView.setVisibility(View.GONE);
        mShareItem.setVisibility(View.VISIBLE);
    }

    public String getMessage() {
        return mMessageEditText.getText() != null ? mMessageEditText.getText().toString() : "";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 101 triggers a new submit with the message and
        // content already on screen; other results go to the base class only.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 101:
                    submit();
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout.
        setContentView(R.layout.pinoyhoops_activity_share);
        ButterKnife.bind(this);

        readShareType();
        initPresenter();
        setupActionBar();
        setupMessageField();
        setupDialogs();
        loadContent();
        loadProfile();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.pinoyhoops_menu_share_actions, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean isHandled;

        switch (item.getItemId()) {

            // The submit action sends the share; any other item, such as the up arrow enabled in
            // setupActionBar, goes to the base class.
            case R.id.pinoyhoops_menu_share_submit:
                submit();
                isHandled = true;
                break;
            default:
                isHandled = super.onOptionsItemSelected(item);
                break;
        }

        return isHandled;
    }
}
