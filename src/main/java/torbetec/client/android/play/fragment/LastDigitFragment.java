/*
 * Shows one game's halftime and final-score digit guesses. Two cursor loaders read the match row
 * and the campaign styling from the local database, and a presenter fetches and saves the user's
 * forecasts, calling back through the PlayView methods to fill, lock or restore the two input
 * rows. Setup in onCreateView runs in a fixed order: bind views, create the presenter, build
 * listeners and dialogs, then request data. Loaders start on every resume and are destroyed on
 * stop, and a sign-in dialog's result in onActivityResult either replays the pending request or
 * closes the activity.
 */
package torbetec.client.android.play.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import torbetec.client.android.PinoyHoopsApplication;
import torbetec.client.android.R;
import torbetec.client.android.common.activity.BaseFragment;
import torbetec.client.android.common.activity.EventListener;
import torbetec.client.android.common.customview.CampaignImageButton;
import torbetec.client.android.common.customview.CampaignScrollView;
import torbetec.client.android.common.util.DialogUtils;
import torbetec.client.android.common.util.ScoreUtils;
import torbetec.client.android.data.api.main.model.Campaign;
import torbetec.client.android.data.api.social.model.play.forecast.ForecastItem;
import torbetec.client.android.data.api.social.model.play.forecast.GetForecastData;
import torbetec.client.android.data.model.ScheduleRoster;
import torbetec.client.android.data.model.ScheduleSnapshot;
import torbetec.client.android.play.presenter.impl.PlayPresenterImpl;
import torbetec.client.android.play.presenter.PlayPresenter;
import torbetec.client.android.play.view.PlayView;
import torbetec.client.android.play.customview.LastDigitItem;
import torbetec.client.android.play.customview.PlayInstructions;
import torbetec.client.android.sso.customview.SsoDialog;

/**
 * Implements the raw LoaderCallbacks type, so onLoadFinished receives an Object and casts it to
 * Cursor before handleLoadResult dispatches on the loader id.
 */
public class LastDigitFragment extends BaseFragment implements LoaderManager.LoaderCallbacks, PlayView {

    @Bind(R.id.pinoyhoops_fragment_last_digit_button_view_results)
    CampaignImageButton mViewResultsButton;
    @Bind(R.id.pinoyhoops_fragment_last_digit_scrollview_root)
    CampaignScrollView mScrollViewRoot;
    @Bind(R.id.pinoyhoops_view_last_digit_textview_prompt)
    TextView mTextViewPrompt;
    @Bind(R.id.pinoyhoops_view_last_digit_textview_round)
    TextView mTextViewRound;
    @Bind(R.id.pinoyhoops_view_last_digit_textview_team_1_code)
    TextView mTeam1CodeTextView;
    @Bind(R.id.pinoyhoops_view_last_digit_textview_vs)
    TextView mVsTextView;
    @Bind(R.id.pinoyhoops_view_last_digit_textview_team_2_code)
    TextView mTeam2CodeTextView;
    @Bind(R.id.pinoyhoops_fragment_last_digit_instructions)
    PlayInstructions mPlayInstructions;
    @Bind(R.id.pinoyhoops_view_last_digit_item_halftime)
    LastDigitItem mHalftimeLastDigitItem;
    @Bind(R.id.pinoyhoops_view_last_digit_item_final_score)
    LastDigitItem mFinalScoreLastDigitItem;
    @Bind(R.id.pinoyhoops_fragment_last_digit_cardviwew_playinstructions)
    CardView mCardViewPlayInstructions;
    @Bind(R.id.pinoyhoops_view_last_digit_cardview_guess_halftime)
    CardView mCardViewGuessHalftime;
    @Bind(R.id.pinoyhoops_view_last_digit_cardview_guess_final)
    CardView mCardViewGuessFinal;
    @Bind(R.id.pinoyhoops_view_last_digit_layout_guess_header)
    LinearLayout mLayoutGuessHeader;

    // Data fields
    String gameId;
    /**
     * Both are read from the arguments in onCreate; a null value skips the matching loader in
     * startLoaders, and both go to the results screen as extras.
     */
    String campaignName;
    PlayPresenter presenter;
    private ProgressDialog progressDialog;
    /**
     * Set by showForecast (null when no guess was saved) and by a successful save. The guess
     * listeners compare typed values against these.
     */
    ForecastItem halftimeGuess;
    ForecastItem finalGuess;
    /**
     * Set only from loader 0's cursor. The listeners and onActivityResult send nothing while it is
     * still null.
     */
    ScheduleRoster match;
    /**
     * Written by applyLockState; while true, the matching guess listener ignores edits.
     */
    boolean halftimeLocked;
    boolean finalLocked;
    /**
     * Error code from the last showErrorCode call, used by onActivityResult to pick which request
     * to replay after sign-in.
     */
    private int pendingSsoAction;
    /**
     * Last submitted pair, stored by a listener before sending so a retry after sign-in can resend
     * it. Reset to empty strings after any OK sign-in result.
     */
    String pendingTeam1Code;
    String pendingTeam2Code;
    private SsoDialog ssoDialog;


    /**
     * The only place the arguments bundle is filled. onCreate reads the same two keys with no null
     * check on getArguments, so the fragment must be built here.
     */
    public static LastDigitFragment newInstance(String gameId, String campaignName) {
        Bundle args = new Bundle();
        args.putString("Bundle Key Game ID", gameId);
        args.putString("Bundle Key Campaign Name", campaignName);
        LastDigitFragment fragment = new LastDigitFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /* Operations */

    private void applyLockState(ScheduleSnapshot match) {
        // The quarter number decides which rows still accept guesses: 4 or more locks both, 2 or 3
        // locks only halftime, and below 2 leaves both open. For example, quarter 3 sets
        // halftimeLocked true and finalLocked false.
        int quarterNumber = ScoreUtils.quarterNumber(match.getQuarter());
        if (quarterNumber > 3) {
            halftimeLocked = true;
            finalLocked = true;
            mHalftimeLastDigitItem.lockInputs();
            mFinalScoreLastDigitItem.lockInputs();
        } else if (quarterNumber > 1) {
            halftimeLocked = true;
            finalLocked = false;
            mHalftimeLastDigitItem.lockInputs();
        } else {
            // Only the flags are cleared in this branch; rows locked earlier are not re-enabled
            // here.
            halftimeLocked = false;
            finalLocked = false;
        }
    }

    private void showInstructions() {
        mPlayInstructions.setInstructionsBody(R.string.pinoyhoops_string_last_digit_instruction);
    }

    private void setupResultsButton() {
        mViewResultsButton.setOnClickListener(new ResultsButtonClickListener(this));
    }

    private void setupGuessItems() {
        PinoyHoopsApplication.getPrefs().trackEvent("challenge_digits_gamescreen");

        mHalftimeLastDigitItem.setLabelText(R.string.pinoyhoops_string_last_digit_half_time);
        mFinalScoreLastDigitItem.setLabelText(R.string.pinoyhoops_string_last_digit_final_score);

        // Both listeners hold this fragment and work on its package fields, so they are attached
        // only after binding.
        mHalftimeLastDigitItem.setListener(new HalftimeGuessListener(this));
        mFinalScoreLastDigitItem.setListener(new FinalScoreGuessListener(this));
        mHalftimeLastDigitItem.setTeam2OnEditorActionListener(new HalftimeTeam2EditorListener(this));
    }


    private void createDialogs() {
        // Built before requestData because showErrorCode can fire from it at once for a logged-out
        // user, and it needs ssoDialog.
        progressDialog = DialogUtils.createProgressDialog(
                getActivity(),
                "",
                getString(R.string.pinoyhoops_string_progress_dialog_message));
        ssoDialog = new SsoDialog(this,
                getString(R.string.pinoyhoops_string_sso_dialog_title_session_has_expired),
                null,
                new FragmentFinisher(this));
        // Not cancelable, so back or outside taps cannot dismiss it; it closes only through its
        // own actions.
        ssoDialog.setCancelable(false);
    }

    private void setupPresenter() {
        // The presenter listens on host until onDestroyView removes it. It must exist before
        // requestData runs.
        presenter = new PlayPresenterImpl(host, this);
        host.addListener((EventListener) presenter);
    }

    private void requestData() {
        // A logged-out user gets the sign-in dialog with code 300, which onActivityResult answers
        // by calling requestPlayData.
        if (PinoyHoopsApplication.getRequestConfig().isLoggedIn()) {
            presenter.requestPlayData(gameId);
        } else {
            showErrorCode(300);
        }
    }

    private void startLoaders() {
        // Loader 0 reads the match row for gameId and loader 1 the campaign for campaignName. An
        // existing loader is restarted, so each resume queries again instead of reusing the last
        // cursor. The ids belong to the activity's LoaderManager and are shared across that
        // activity.
        if (gameId != null) {
            if (getActivity().getSupportLoaderManager().getLoader(0) != null) {
                getActivity().getSupportLoaderManager().restartLoader(0, null, this);
            } else {
                getActivity().getSupportLoaderManager().initLoader(0, null, this);
            }
        }
        if (campaignName != null) {
            if (getActivity().getSupportLoaderManager().getLoader(1) != null) {
                getActivity().getSupportLoaderManager().restartLoader(1, null, this);
            } else {
                getActivity().getSupportLoaderManager().initLoader(1, null, this);
            }
        }
    }

    /**
     * Hides the soft keyboard if a view currently has focus.
     */
    final void hideKeyboard() {
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    private void stopLoaders() {
        // Destroys both ids whether or not they were started; paired with startLoaders in
        // onResume, returning to the screen runs both queries again.
        getActivity().getSupportLoaderManager().destroyLoader(0);
        getActivity().getSupportLoaderManager().destroyLoader(1);
    }

    /* UI */

    @Override
    public void hideProgress() {
        // Opens the progress dialog; disableSendButton is the call that dismisses it.
        DialogUtils.showDialog(progressDialog);
    }

    @Override
    public void showErrorCode(int code) {
        // Code 300 gets the generic title and every other code the session-expired one. The code
        // is remembered so the sign-in result can retry the matching request.
        if (code == 300) {
            ssoDialog.setTitleText(getString(R.string.pinoyhoops_string_sso_dialog_title_generic));
        } else {
            ssoDialog.setTitleText(getString(R.string.pinoyhoops_string_sso_dialog_title_session_has_expired));
        }
        pendingSsoAction = code;
        DialogUtils.showDialog(ssoDialog);
    }

    public void handleLoadResult(Loader<Cursor> loader, Cursor data) {
        // Ids match onCreateLoader; any other id is ignored.
        switch (loader.getId()) {
            case 0:
                // Stored before showing so the listeners can submit against it; showMatch also
                // applies the quarter locks.
                match = PinoyHoopsApplication.getDatabase().readGameRoster(data);
                showMatch(match);
                break;
            case 1:
                Campaign campaign = PinoyHoopsApplication.getDatabase().readCampaign(data);
                applyCampaign(campaign);
                break;
            default:
        }
    }

    @Override
    public void showStatus(String status) {
        // Records the status through the prefs tracker before the success toast.
        PinoyHoopsApplication.getPrefs().trackHalftimeSubmit(status);
        showMessage(getResources().getString(R.string.pinoyhoops_string_spiel_guess_successfully_submitted));
    }

    public void showMatch(ScheduleSnapshot match) {
        if (match != null) {
            mTeam1CodeTextView.setText(match.getTeamACode());
            mTeam2CodeTextView.setText(match.getTeamBCode());
            applyLockState(match);
        }
    }

    public void applyCampaign(Campaign campaign) {
        if (campaign != null) {
            // The scroll view is the Picasso target; the default play background shows while
            // loading and on failure.
            Picasso.with(getActivity()).load(campaign.getBackgroundImage())
                    .placeholder(R.drawable.pinoyhoops_background_play)
                    .error(R.drawable.pinoyhoops_background_play)
                    .into(mScrollViewRoot);

            mViewResultsButton.setCampaignImage(campaign.getViewResultButton());

            // The header and all three cards take one fixed color resource; only the text colors
            // come from the campaign.
            int backgroundColor = ContextCompat.getColor(getActivity(), R.color.pinoyhoops_color_play_tablayout_campaign_background);
            mLayoutGuessHeader.setBackgroundColor(backgroundColor);
            mCardViewPlayInstructions.setCardBackgroundColor(backgroundColor);
            mCardViewGuessHalftime.setCardBackgroundColor(backgroundColor);
            mCardViewGuessFinal.setCardBackgroundColor(backgroundColor);

            // Both colors are parsed before any is applied, so one malformed value leaves every
            // text color unchanged. The exception is only printed, and the styling calls after the
            // catch still run.
            try {
                int colorPrimary = Color.parseColor(campaign.getFontColorPrimary());
                int colorSecondary = Color.parseColor(campaign.getFontColorSecondary());
                mTextViewPrompt.setTextColor(colorPrimary);
                mTextViewRound.setTextColor(colorPrimary);
                mTeam1CodeTextView.setTextColor(colorPrimary);
                mVsTextView.setTextColor(colorPrimary);
                mTeam2CodeTextView.setTextColor(colorPrimary);
                mViewResultsButton.setTextColor(colorSecondary);

            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }

            mPlayInstructions.applyCampaignColor(campaign);
            mHalftimeLastDigitItem.applyCampaignColor(campaign);
            mFinalScoreLastDigitItem.applyCampaignColor(campaign);
        }
    }

    @Override
    public void showForecast(GetForecastData forecastData) {
        // Both fields are overwritten even with null, which makes the listeners treat the next
        // edit as new. A null guess leaves that row's current text in place.
        halftimeGuess = forecastData.getHalftimeGuess();
        finalGuess = forecastData.getFinalGuess();

        if (halftimeGuess != null) {
            mHalftimeLastDigitItem.setData(halftimeGuess);
        }
        if (finalGuess != null) {
            mFinalScoreLastDigitItem.setData(finalGuess);
        }
    }

    @Override
    public void setInteractive(boolean interactive) {
        // Toggles only the halftime row; setFinished does the same for the final row.
        if (interactive) {
            mHalftimeLastDigitItem.enableInputs();
        } else {
            mHalftimeLastDigitItem.lockInputs();
        }
    }

    @Override
    public void disableSendButton() {
        // Dismisses the progress dialog opened by hideProgress.
        DialogUtils.dismissDialog(progressDialog);
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void setFinished(boolean finished) {
        if (finished) {
            mFinalScoreLastDigitItem.enableInputs();
        } else {
            mFinalScoreLastDigitItem.lockInputs();
        }
    }

    @Override
    public void lockInputs() {
        // Restores the halftime row to the saved guess when both sides are filled, and empties it
        // otherwise; clearInputs does the same for the final row.
        if (halftimeGuess != null && !TextUtils.isEmpty(halftimeGuess.getForecastTeamA()) && !TextUtils.isEmpty(halftimeGuess.getForecastTeamB())) {
            mHalftimeLastDigitItem.setData(halftimeGuess);
        } else {
            mHalftimeLastDigitItem.clearInputs();
        }
    }

    @Override
    public void clearInputs() {
        if (finalGuess != null && !TextUtils.isEmpty(finalGuess.getForecastTeamA()) && !TextUtils.isEmpty(finalGuess.getForecastTeamB())) {
            mFinalScoreLastDigitItem.setData(finalGuess);
        } else {
            mFinalScoreLastDigitItem.clearInputs();
        }
    }


    @Override
    public void showHalftime() {
        // Copies the current field text into the saved guess, a new one for a first guess.
        if (halftimeGuess == null) {
            halftimeGuess = new ForecastItem();
        }
        halftimeGuess.setForecastTeamA(mHalftimeLastDigitItem.getTeam1EditText().getText().toString());
        halftimeGuess.setForecastTeamB(mHalftimeLastDigitItem.getTeam2EditText().getText().toString());
    }

    /**
     * Same copy as showHalftime but for the final row, so later edits are compared against what
     * was just saved.
     */
    @Override
    public void showFinalScore() {
        if (finalGuess == null) {
            finalGuess = new ForecastItem();
        }
        finalGuess.setForecastTeamA(mFinalScoreLastDigitItem.getTeam1EditText().getText().toString());
        finalGuess.setForecastTeamB(mFinalScoreLastDigitItem.getTeam2EditText().getText().toString());
    }


    /* Lifecycle */

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a result other than RESULT_OK, finishes the host activity.
        if (requestCode == 101 && Activity.RESULT_OK == resultCode) {
            // Codes 300 and 307 both refetch play data. Code 308 resends through submitForecast
            // and 309 through updateForecast, each skipped while match is null.
            switch (pendingSsoAction) {
                case 300:
                    presenter.requestPlayData(gameId);
                    break;
                case 307:
                    presenter.requestPlayData(gameId);
                    break;
                case 308:
                    if (match != null) {
                        presenter.submitForecast(match, pendingTeam1Code, pendingTeam2Code);
                    }
                    break;
                case 309:
                    if (match != null) {
                        presenter.updateForecast(match, pendingTeam1Code, pendingTeam2Code);
                    }
                    break;
                default:
                    break;
            }

            // Cleared after every OK result whatever the code; pendingSsoAction itself keeps its
            // value.
            pendingTeam1Code = "";
            pendingTeam2Code = "";
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Keys must match newInstance. Either value may be null, which startLoaders treats as
        // skipping that loader.
        gameId = args.getString("Bundle Key Game ID");
        campaignName = args.getString("Bundle Key Campaign Name");
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        CursorLoader loader;
        switch (id) {
            case 0:
                // The database builds both cursor loaders; an unknown id returns null.
                loader = PinoyHoopsApplication.getDatabase().queryGameRosterLoader(gameId);
                break;
            case 1:
                loader = PinoyHoopsApplication.getDatabase().queryCampaignLoader(campaignName);
                break;
            default:
                loader = null;
                break;
        }
        return loader;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pinoyhoops_fragment_last_digit, container, false);
        // Binding comes first because every setup call below touches bound views, and requestData
        // may need the dialogs from createDialogs.
        ButterKnife.bind(this, view);
        setupPresenter();
        showInstructions();
        setupResultsButton();
        setupGuessItems();
        createDialogs();
        requestData();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes setupPresenter's registration so host stops delivering events to a presenter
        // whose views are gone; the next onCreateView registers a new presenter.
        host.removeListener((EventListener) presenter);
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        handleLoadResult(loader, (Cursor) data);
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs both queries on every resume, after the view exists, so showMatch and applyCampaign
        // always have bound views.
        startLoaders();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopLoaders();
    }
}
