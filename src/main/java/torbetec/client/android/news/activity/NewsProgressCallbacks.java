package torbetec.client.android.news.activity;

/**
 * Implemented by NewsActivity. getGameDetails marks the end of a page load, and showError shows a
 * long toast.
 */
public interface NewsProgressCallbacks {
	public void getGameDetails();
	public void showError(String error);
}
