/*
 * Loads a page of team data and handles an empty result.
 */
package torbetec.client.android.team.loader;

public interface TeamLoader {
    boolean loadPage(int pageNumber);
    void showEmpty();
}
