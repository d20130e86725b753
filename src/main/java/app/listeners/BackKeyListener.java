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
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        LoginActivity loginActivity = this.activity;
        // 4 is the back key
        if (i != 4) {
            loginActivity.getClass();
            return true;
        }
        loginActivity.finish();
        dialogInterface.dismiss();
        return true;
    }
}
