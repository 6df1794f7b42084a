package torbetec.client.android.share.activity;

/**
 * View for share (facebook / twitter) feature
 * The {@link torbetec.client.android.share.presenter.SharePresenter} uses this interface to set the view's states.
 * <p/>
 */
public interface ShareView {

    /**
     * Called on a successful share.
     */
    public void onShareSuccess();

    public void hideProgress();

    /**
     * Receives the request tag text, shown as is.
     */
    public void showMessage(String errorCode);

    public void showSessionExpired();

    public void showProgress(String shareType);
}
