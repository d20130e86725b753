/*
 * Click handler for the order button of the debts tab. It disables and greys the button, shows the
 * fragment's loading dialog, and posts the account, branch, document and selection held in
 * DeudasFragment's static fields to the company server's generarorden route. DeudasHandler
 * receives the reply.
 */
package handler;

import android.view.View;

import com.bradabex.ovmovil.R;
import com.bradabex.ovmovil.fragment.DeudasFragment;

import java.util.Locale;

import handlers.DeudasHandler;
import model.Empresa;
import network.HttpClient;
import okhttp3.FormBody;

/**
 * Botón "Generar orden de pago" de la pestaña "Deudas" (2): pide al servidor de la empresa la orden
 * de los recibos seleccionados.
 */
public final class DeudasClickListener implements View.OnClickListener {
    public final int kind;
    public final DeudasFragment fragment;

    public DeudasClickListener(int kind, DeudasFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Empresa empresa = DeudasFragment.empresa;
        // The button is disabled before the request so a second tap cannot queue another order;
        // nothing in this class enables it again.
        DeudasFragment.btnGenOrdPagar.setEnabled(false);
        DeudasFragment.btnGenOrdPagar.setBackgroundColor(DeudasFragment.context.getResources().getColor(R.color.gray5));
        DeudasFragment.btnGenOrdPagar.setTextColor(DeudasFragment.context.getResources().getColor(R.color.darkgray2));
        fragment.showLoadingDialog();

        FormBody.Builder fb = new FormBody.Builder();
        fb.add("nroinscripcion", DeudasFragment.codigoSuministro);
        fb.add("codsuc", DeudasFragment.codSuc);
        fb.add("nrodoc", DeudasFragment.nroDocId);
        fb.add("nrofacturaciones", DeudasFragment.nroFacturaciones);
        fb.add("documentos", DeudasFragment.documentosSeleccionados);
        // The total is sent with two decimals and a dot, so 45.5 becomes 45.50.
        fb.add("importe", String.format(Locale.US, "%.2f", DeudasFragment.totalSeleccionado));

        String urlServicio = "http://" + empresa.ip + ":" + empresa.puerto + empresa.rutaApi + "generarorden";
        HttpClient.post(urlServicio, fb.build()).enqueue(new DeudasHandler(fragment));
    }
}
