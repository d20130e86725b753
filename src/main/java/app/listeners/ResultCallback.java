/*
 * Update-check result listener for the login screen, with two modes set at construction. Mode 0
 * launches the update flow only for status 3. The other mode requires status 2 and a non-null
 * resolve result, then marks a required action on the activity before launching the flow. In both
 * modes a launch failure is rethrown as RuntimeException.
 */
package app.listeners;

import android.content.IntentSender;

import com.bradabex.ovmovil.activity.LoginActivity;

import services.UpdateInfo;
import services.UpdateManager;
import services.UpdateOptions;
import tasks.ResultListener;

public final class ResultCallback implements ResultListener {
    public final int mode;
    public final LoginActivity activity;

    public ResultCallback(LoginActivity loginActivity, int mode) {
        this.mode = mode;
        this.activity = loginActivity;
    }

    @Override // tasks.ResultListener
    public final void onResult(Object result) {
        switch (mode) {
            case 0:
                UpdateInfo updateInfo = (UpdateInfo) result;
                // Any status other than 3 is ignored.
                if (updateInfo.status == 3) {
                    try {
                        UpdateManager.launch(updateInfo, activity);
                        return;
                    } catch (IntentSender.SendIntentException e) {
                        throw new RuntimeException(e);
                    }
                }
                return;
            default:
                UpdateInfo pendingUpdate = (UpdateInfo) result;
                // The activity is flagged before launching. While it stays flagged, login clicks
                // are redirected to handleRequiredAction.
                if (pendingUpdate.status == 2 && pendingUpdate.resolve(UpdateOptions.create()) != null) {
                    activity.actionRequired = true;
                    activity.handleRequiredAction();
                    try {
                        UpdateManager.launch(pendingUpdate, activity);
                        return;
                    } catch (IntentSender.SendIntentException e2) {
                        throw new RuntimeException(e2);
                    }
                }
                return;
        }
    }
}
