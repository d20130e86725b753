/*
 * Dialog key listener for the login screen: the back key finishes the activity and dismisses the
 * dialog, and every key event is reported as consumed.
 */
package app.listeners;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.bradabex.ovmovil.activity.LoginActivity;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final LoginActivity activity;

    public BackKeyListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Other keys also return true, so the dialog ignores them instead of handling them itself.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return true;
        }
        activity.finish();
        dialogInterface.dismiss();
        return true;
    }
}
