/*
 * OkHttp callback for a receipt-payment request made from PagoReciboActivity. A successful
 * response body is handed to a UiThreadTask with code 5 on the UI thread. An unsuccessful status
 * reports the request JSON back to the activity through showResult, with a result code that
 * depends on whether the branch is the "000" placeholder. In both cases the activity's loading
 * dialog is then dismissed. Network failures go to the UI thread as a ConnectionErrorTask.
 * bindListener separately uses reflected method info to make a request object and attach a
 * dynamic-proxy listener to it.
 */
package app.listeners;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;

import com.bradabex.ovmovil.activity.PagoReciboActivity;

import app.device.InvocationHandlerAdapter;
import app.device.MethodHandleInfo;
import app.device.ProxyFactory;
import app.device.ReflectUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import tasks.ConnectionErrorTask;
import tasks.UiThreadTask;

public final class PaymentCallback implements Callback {
    public final Object activity;
    /**
     * The generic constructor takes its arguments in a different order from the typed one.
     * bindListener passes this field as the first argument of its reflective call.
     */
    public final Object branchCode;
    public final Object json;
    public final Object reference;
    public final Object detail;

    public PaymentCallback(Object branchCode, Object json, Object reference, Object detail, Object activity) {
        this.branchCode = branchCode;
        this.json = json;
        this.reference = reference;
        this.detail = detail;
        this.activity = activity;
    }

    public PaymentCallback(PagoReciboActivity pagoReciboActivity, String branchCode, String json, String reference, String detail) {
        this.activity = pagoReciboActivity;
        this.branchCode = branchCode;
        this.json = json;
        this.reference = reference;
        this.detail = detail;
    }

    public final void bindListener(Object firstArgument, Object secondArgument, InvocationHandlerAdapter invocationHandlerAdapter, Looper looper) {
        MethodHandleInfo methodHandleInfo = ProxyFactory.current;
        // If ProxyFactory holds no method info, nothing is bound.
        if (methodHandleInfo != null) {
            Object instance = ReflectUtils.resolve(methodHandleInfo.instanceMethod);
            // The arguments are branchCode, the two given arguments and the looper, in that order.
            // A null result skips the listener setup.
            Object request = ReflectUtils.invoke(instance, methodHandleInfo.requestMethod, new Object[]{this.branchCode, firstArgument, secondArgument, looper});
            if (request != null) {
                // register a dynamic proxy of the listener type on the returned object
                Class cls = methodHandleInfo.listenerClass;
                ReflectUtils.invoke(request, methodHandleInfo.listenerSetter, new Object[]{ReflectUtils.newProxy(cls.getClassLoader(), new Class[]{cls}, invocationHandlerAdapter)});
            }
        }
    }

    @Override
    public final void onResponse(Call call, Response httpResult) throws IOException {
        PagoReciboActivity pagoReciboActivity = (PagoReciboActivity) this.activity;
        // body().string() consumes the body, so this is the only read. Handling of the text runs
        // on the UI thread through UiThreadTask with code 5.
        if (httpResult.isSuccessful()) {
            pagoReciboActivity.runOnUiThread(new UiThreadTask(this, 5, httpResult.body().string()));
        } else if (((String) this.branchCode).equals("000")) {
            Bundle bundle = new Bundle();
            bundle.putString("JSON", (String) this.json);
            pagoReciboActivity.showResult(bundle, "PVSF");
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("JSON", (String) this.json);
            bundle.putString("NRO_ORDER", pagoReciboActivity.orderNumber);
            pagoReciboActivity.showResult(bundle, "PVEF");
        }
        // The dialog is dismissed after every response, successful or not. onFailure does not
        // dismiss it here.
        Dialog dialog = pagoReciboActivity.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * A network failure runs ConnectionErrorTask with code 8 on the UI thread.
     */
    @Override
    public final void onFailure(Call call, IOException e) {
        ((PagoReciboActivity) this.activity).runOnUiThread(new ConnectionErrorTask(8, this));
    }
}
