/*
 * Callback for the order request. On a successful reply it reads nroorden from the JSON body.
 * Then, on the UI thread, it closes the fragment's loading dialog, registers the order and opens
 * PagoReciboActivity with the account, company, branch, order and selected total as extras. A
 * failed request or an unusable reply shows a server error through ServerErrorRunnable.
 */
package handlers;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.bradabex.ovmovil.activity.PagoReciboActivity;
import com.bradabex.ovmovil.fragment.DeudasFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.io.IOException;

import app.payments.ui.ServerErrorRunnable;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Respuesta de la orden de pago: la registra en el portal y abre la pantalla de pago.
 */
public final class DeudasHandler implements Callback {
    public final Object target;

    public DeudasHandler(DeudasFragment target) {
        this.target = target;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        FragmentActivity activity = ((DeudasFragment) target).getActivity();
        if (activity != null) {
            // Kind 0 marks a network failure; kind 1 below marks a reply without a usable order.
            activity.runOnUiThread(new ServerErrorRunnable(this, 0));
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        DeudasFragment fragment = (DeudasFragment) target;
        FragmentActivity activity = fragment.getActivity();
        // If the fragment is detached, the body is left unread and nothing is shown.
        if (activity == null) {
            return;
        }
        String nroOrden = null;
        String body = response.body().string();
        if (response.isSuccessful()) {
            try {
                // A missing key makes get return null and a non-object body makes parsing throw;
                // both are caught below.
                nroOrden = new Gson().fromJson(body, JsonObject.class).get("nroorden").getAsString();
            } catch (JsonParseException | NullPointerException | IllegalStateException e) {
                nroOrden = null;
            }
        }
        final String orden = nroOrden;
        activity.runOnUiThread(() -> {
            if (fragment.loadingDialog != null) {
                fragment.loadingDialog.dismiss();
            }
            // Null covers a non-2xx status as well as a body that could not be parsed.
            if (orden == null) {
                new ServerErrorRunnable(this, 1).run();
                return;
            }
            DeudasFragment.registrarOrdenPago(fragment, DeudasFragment.empresa, orden);
            Intent intent = new Intent(activity, PagoReciboActivity.class);
            intent.putExtra("CODIGO_SUMINISTRO", DeudasFragment.codigoSuministro);
            intent.putExtra("NRO_DOC_ID", DeudasFragment.nroDocId);
            intent.putExtra("EMPRESA", DeudasFragment.empresa);
            intent.putExtra("CODSUC", DeudasFragment.codSuc);
            intent.putExtra("SERVIDOR_BASE_URL", DeudasFragment.servidorBaseUrl);
            // PagoReciboActivity reads NRO_ORDEN, CODIGO_SUMINISTRO, CODSUC and EMPRESA from these
            // extras.
            intent.putExtra("NRO_ORDEN", orden);
            intent.putExtra("TOT_DEUDA", DeudasFragment.totalSeleccionado);
            activity.startActivity(intent);
        });
    }
}
