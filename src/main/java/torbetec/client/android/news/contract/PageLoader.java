/*
 * Contract for a source that names its key and loads the following page.
 */
package torbetec.client.android.news.contract;

public interface PageLoader {
    String getSourceKey();
    void loadNextPage();
}
