/*
 * Lets a team loader be told to request its data again.
 */
package torbetec.client.android.team.loader;

public interface TeamRetryable {
    void reload();
}
