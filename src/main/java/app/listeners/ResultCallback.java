package app.listeners;

import android.content.IntentSender;

import com.bradabex.ovmovil.activity.LoginActivity;

import services.PaymentDispatcher;
import services.ResultUtils;
import services.ServiceResponse;
import tasks.ResultListener;

public final class ResultCallback implements ResultListener {
    public final int mode;
    public final LoginActivity activity;

    public ResultCallback(LoginActivity loginActivity, int i) {
        this.mode = i;
        this.activity = loginActivity;
    }

    @Override // tasks.ResultListener
    public final void onResult(Object obj) {
        int i = this.mode;
        LoginActivity loginActivity = this.activity;
        switch (i) {
            case 0:
                ServiceResponse serviceResponse = (ServiceResponse) obj;
                loginActivity.getClass();
                if (serviceResponse.status == 3) {
                    try {
                        loginActivity.paymentDispatcher.getClass();
                        PaymentDispatcher.launch(serviceResponse, loginActivity);
                        return;
                    } catch (IntentSender.SendIntentException e) {
                        throw new RuntimeException(e);
                    }
                }
                return;
            default:
                ServiceResponse pendingResponse = (ServiceResponse) obj;
                loginActivity.getClass();
                if (pendingResponse.status == 2 && pendingResponse.resolve(ResultUtils.create()) != null) {
                    loginActivity.actionRequired = true;
                    loginActivity.handleRequiredAction();
                    try {
                        loginActivity.paymentDispatcher.getClass();
                        PaymentDispatcher.launch(pendingResponse, loginActivity);
                        return;
                    } catch (IntentSender.SendIntentException e2) {
                        throw new RuntimeException(e2);
                    }
                }
                return;
        }
    }
}
