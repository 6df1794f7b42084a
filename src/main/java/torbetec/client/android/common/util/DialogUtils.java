/*
 * Builds progress dialogs and shows or dismisses any dialog. Both show and dismiss do nothing on a
 * null dialog or when the dialog is already in the wanted state.
 */
package torbetec.client.android.common.util;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * A utility class for dialogs.
 * 
 */
public class DialogUtils {
    private static ProgressDialog applyProgressDialogSettings(
            ProgressDialog dialog, 
            String title, 
            String message, 
            boolean cancelable) {
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        
        return dialog;
    }
    
    public static ProgressDialog createProgressDialog(
            Context context, String title, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        // Always non-cancelable, so the back key does not close it; the caller must close it with
        // dismissDialog.
        dialog = applyProgressDialogSettings(dialog, title, message, false);
        
        return dialog;
    }

    /*
     * Basic helper methods that are null-safe.
     */
    public static void showDialog(Dialog dialog) {
        // The isShowing check turns a second show on a visible dialog into a no-op, and
        // dismissDialog mirrors it for hidden ones.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
