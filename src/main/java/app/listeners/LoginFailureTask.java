/*
 * Runnable that reports a failed login on the UI thread: it takes the LoginActivity from the
 * second slot of a MultiPurposeHolder, closes its loading dialog if there is one, and shows a long
 * connection-error toast.
 */
package app.listeners;

import android.widget.Toast;

import com.bradabex.ovmovil.activity.LoginActivity;

import app.util.MultiPurposeHolder;

/**
 * Tareas del hilo de la interfaz; {@link #kind} elige cuál.
 */
public final class LoginFailureTask implements Runnable {
    public final int kind;
    public final Object owner;

    public LoginFailureTask(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                // 10: el login no llegó al servidor
                LoginActivity loginActivity = (LoginActivity) ((MultiPurposeHolder) owner).second;
                if (loginActivity.loadingDialog != null) {
                    loginActivity.loadingDialog.dismiss();
                }
                Toast.makeText(loginActivity, "Hubo problemas al conectar con nuestros servidores.", Toast.LENGTH_LONG).show();
        }
    }
}
