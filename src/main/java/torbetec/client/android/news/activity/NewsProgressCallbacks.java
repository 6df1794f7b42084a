package torbetec.client.android.news.activity;

/**
 * Implemented by NewsActivity. onPageLoadEnded marks the end of a page load, and showError shows a
 * long toast.
 */
public interface NewsProgressCallbacks {
	public void onPageLoadEnded();
	public void showError(String error);
}
