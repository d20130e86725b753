/*
 * Applies the pending-receipts reply on the UI thread. A successful status has its body parsed as
 * a JSON array into a new DebtAdapter for the list, a failed status gets a maintenance toast, and
 * the loading dialog is closed in each case. The body arrives already read as a string.
 */
package tasks;

import android.widget.Toast;

import com.bradabex.ovmovil.fragment.DeudasFragment;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParseException;

import app.billing.DebtAdapter;
import app.payments.ui.DeudasResponseCallback;
import okhttp3.Response;

/**
 * Muestra en el hilo de la interfaz la respuesta de los recibos pendientes (4).
 */
public final class ResponseRunnable implements Runnable {
    public final DeudasResponseCallback owner;
    public final Response response;
    public final String body;
    public final int kind;

    public ResponseRunnable(DeudasResponseCallback owner, Response response, String body, int kind) {
        this.owner = owner;
        this.response = response;
        this.body = body;
        this.kind = kind;
    }

    @Override
    public void run() {
        DeudasFragment fragment = owner.fragment;
        // isSuccessful means an HTTP status from 200 to 299.
        if (response.isSuccessful()) {
            try {
                // A body that is not a JSON array ends in the catch with a read-error toast; no
                // assignment has happened yet, so the list keeps its old adapter.
                JsonArray recibos = new Gson().fromJson(body, JsonArray.class);
                fragment.adapter = new DebtAdapter(fragment.getContext(), DeudasFragment.parseRecibos(fragment, recibos));
                fragment.rvRecibos.setAdapter(fragment.adapter);
                // sin recibos no hay bind que calcule el total
                DeudasFragment.updateSelectionTotals();
            } catch (JsonParseException | IllegalStateException | NullPointerException e) {
                Toast.makeText(fragment.getContext(), "No se pudo leer la respuesta del servidor.", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(fragment.getContext(), "Puede que nuestros servidores estan en mantenimiento.", Toast.LENGTH_SHORT).show();
        }
        // Reached after success, an unreadable body or an error status alike, so the dialog closes
        // in all three outcomes.
        if (fragment.loadingDialog != null) {
            fragment.loadingDialog.dismiss();
        }
    }
}
