/*
 * OkHttp callback shared by the general data tab (kind 28) and the payment history tab (any other
 * kind), holding the fragment that sent the request. Both outcomes go through show. show does
 * nothing if the fragment is detached; otherwise, on the UI thread, it parses a successful body as
 * a JSON array and either fills the data views from its first object or builds the history list.
 * It then dismisses the tab's loading dialog and shows a toast if anything failed.
 */
package handler;

import android.app.Dialog;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.bradabex.ovmovil.fragment.DatosGeneralesFragment;
import com.bradabex.ovmovil.fragment.HistorialPagosFragment;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.ArrayList;

import app.billing.PaymentAdapter;
import model.Recibo;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Respuestas de las pestañas "Datos generales" (28) e "Historial de pagos" (29).
 */
public final class DatosCallback implements Callback {
    public final int kind;
    public final Object owner;

    public DatosCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        show(false, null);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The body is read even for error statuses, so a non-null body always means the server
        // answered.
        show(response.isSuccessful(), response.body().string());
    }

    private void show(boolean ok, String body) {
        Fragment fragment = (Fragment) owner;
        // A detached fragment has no activity, so the reply is dropped and its dialog is not
        // touched.
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.getActivity().runOnUiThread(() -> {
            // The default message depends on the failure: a null body means the request never
            // completed, while a body with a bad status means the server replied with an error.
            String error = body == null ? "Hubo problemas al conectar con nuestros servidores." : "Puede que nuestros servidores estan en mantenimiento.";
            try {
                if (ok) {
                    JsonArray lista = new Gson().fromJson(body, JsonArray.class);
                    if (kind == 28) {
                        datosGenerales((DatosGeneralesFragment) fragment, lista.get(0).getAsJsonObject());
                    } else {
                        historial((HistorialPagosFragment) fragment, lista);
                    }
                    error = null;
                }
            } catch (JsonParseException | IllegalStateException | IndexOutOfBoundsException | NullPointerException e) {
                error = "No se pudo leer la respuesta del servidor.";
            }
            // The dialog field differs by tab, so kind must match the fragment's class or this
            // cast throws.
            Dialog dialog = kind == 28 ? ((DatosGeneralesFragment) fragment).progressDialog : ((HistorialPagosFragment) fragment).loadingDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            if (error != null) {
                Toast.makeText(fragment.getActivity(), error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private static void datosGenerales(DatosGeneralesFragment f, JsonObject c) {
        f.tvCodigoSuministro.setText(c.get("nroinscripcion").getAsString());
        f.tvRazonSocial.setText(c.get("razonsocial").getAsString());
        f.tvDireccion.setText(c.get("direccion").getAsString());
        f.tvCategoria.setText(c.get("categoria").getAsString());
        f.tvUnidadUso.setText(c.get("unidaduso").getAsString());
        f.tvEstadoConex.setText(c.get("estadoconexion").getAsString());
        f.tvFechaEmision.setText(c.get("fechaemision").getAsString());
        f.tvFechaVencimiento.setText(c.get("fechavencimiento").getAsString());
        f.tvFechaCorte.setText(c.get("fechacorte").getAsString());
        // The total debt is shown as received, with only the currency prefix added.
        f.tvDeudaMontoTotal.setText("S/ " + c.get("deudatotal").getAsString());
        f.tvNroMedidor.setText(c.get("nromedidor").getAsString());
        f.tvUltLect.setText(c.get("ultimalectura").getAsString());
        f.tvTipoFact.setText(c.get("tipofacturacion").getAsString());
        f.tvTipoServicio.setText(c.get("tiposervicio").getAsString());
    }

    private static void historial(HistorialPagosFragment f, JsonArray pagos) {
        ArrayList<Recibo> lista = new ArrayList<>();
        for (int i = 0; i < pagos.size(); i++) {
            JsonObject p = pagos.get(i).getAsJsonObject();
            // Each entry must be an object with all six keys; the list keeps the server's order.
            lista.add(new Recibo(p.get("fecha").getAsString(), p.get("hora").getAsString(), p.get("lugar").getAsString(),
                    p.get("serie").getAsString(), p.get("numero").getAsString(), p.get("montopagado").getAsDouble()));
        }
        // Each reply gets a new adapter, so reloading replaces the list instead of adding to it.
        f.pagosAdapter = new PaymentAdapter(f.getContext(), lista);
        f.rvPagos.setAdapter(f.pagosAdapter);
    }
}
