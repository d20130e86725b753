/*
 * Dialog button listener whose click does nothing; the constructor ignores its kind argument.
 */
package app.payments.ui;

import android.content.DialogInterface;

public final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    public EmptyDialogClickListener(int kind) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
