/*
 * Callback that CancelClickListener invokes after closing the sign-in dialog.
 */
package torbetec.client.android.sso.customview;

public interface SsoDismissListener {
    void onDismissed();
}
