/*
 * Lists the pending receipts of a supply and lets the user choose some to pay. onCreateView copies
 * the intent extras and key views into static fields, and onResume posts the supply and branch
 * codes to the "recibos" endpoint with a DeudasResponseCallback. parseRecibos turns a JSON array
 * into Recibo objects. updateSelectionTotals sums the selected items of the static
 * DebtAdapter.debts list into shared static totals and toggles the pay button. registrarOrdenPago
 * posts that total with a payment number to a portal log endpoint. Because the static methods read
 * static views and context, they work only after onCreateView has run.
 */
package com.bradabex.ovmovil.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradabex.ovmovil.R;

import app.billing.DebtAdapter;

import app.payments.ui.DeudasResponseCallback;

import handler.DeudasClickListener;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import network.HttpClient;

import okhttp3.FormBody;

import model.Empresa;
import model.Recibo;

public class DeudasFragment extends Fragment {
    public Dialog loadingDialog;
    /**
     * Static, so every instance shares them; context, tvTotalDeuda and btnGenOrdPagar stay null
     * until onCreateView assigns them.
     */
    public static Context context;
    public static TextView tvTotalDeuda;
    public static Button btnGenOrdPagar;
    public RecyclerView rvRecibos;
    public DebtAdapter adapter;
    public static String codigoSuministro;
    public static String nroDocId;
    public static Empresa empresa;
    public static String codSuc;
    public static String servidorBaseUrl;
    /**
     * Outputs of updateSelectionTotals: the comma-joined billing numbers, the comma-joined
     * serie-number documents and the sum of the selected totals.
     */
    public static String nroFacturaciones;
    public static String documentosSeleccionados;
    public static double totalSeleccionado;

    /**
     * Each call builds a new dialog and replaces loadingDialog with it, so the field refers only
     * to the latest one.
     */
    public final void showLoadingDialog() {
        View progressView = LayoutInflater.from(getActivity()).inflate(R.layout.item_loading_default, null);
        loadingDialog = new Dialog(getActivity(), android.R.style.Theme_Black);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        loadingDialog.setContentView(progressView);
        loadingDialog.show();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.deudas_fragment, viewGroup, false);
        context = getContext();

        // onResume dereferences empresa, so EMPRESA must be in the intent; servidorBaseUrl is
        // stored, but this class builds its URLs from empresa or from a system property.
        final Intent intent = getActivity().getIntent();
        codigoSuministro = intent.getStringExtra("CODIGO_SUMINISTRO");
        nroDocId = intent.getStringExtra("NRO_DOC_ID");
        empresa = (Empresa) intent.getSerializableExtra("EMPRESA");
        codSuc = intent.getStringExtra("CODSUC");
        servidorBaseUrl = intent.getStringExtra("SERVIDOR_BASE_URL");

        btnGenOrdPagar = view.findViewById(R.id.btn_genordpagar);
        tvTotalDeuda = view.findViewById(R.id.tv_total_deuda);

        rvRecibos = view.findViewById(R.id.rv_recibos);
        rvRecibos.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvRecibos.setHasFixedSize(true);

        // The pay button's listener is built with the value 2 and this fragment.
        btnGenOrdPagar.setOnClickListener(new DeudasClickListener(2, this));

        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        String urlServicio = "http://" + empresa.ip + ":" + empresa.puerto + empresa.rutaApi + "recibos";
        showLoadingDialog();
        FormBody.Builder fb = new FormBody.Builder();
        fb.add("nroinscripcion", codigoSuministro);
        fb.add("codsuc", codSuc);

        // The same callback class also serves registrarOrdenPago, where it is built with 0 instead
        // of 1.
        HttpClient.post(urlServicio, fb.build()).enqueue(new DeudasResponseCallback(this, 1));
    }

    // Convierte la respuesta JSON en la lista de recibos pendientes
    public static ArrayList<Recibo> parseRecibos(DeudasFragment fragment, JsonArray recibos) {
        ArrayList<Recibo> listaRecibos = new ArrayList<>();
        for (int i = 0; i < recibos.size(); i++) {
            // Only nrofacturacion is optional and defaults to 0. For any other missing key, Gson's
            // get returns null, the getAs call throws, and the whole parse fails.
            JsonObject item = recibos.get(i).getAsJsonObject();
            int nroInscripcion = item.get("nroinscripcion").getAsInt();
            int nroFacturacion = item.get("nrofacturacion") != null ? item.get("nrofacturacion").getAsInt() : 0;
            int anio = item.get("anio").getAsInt();
            int mes = item.get("mes").getAsInt();
            String serie = item.get("serie").getAsString();
            String nroDocumento = item.get("nrodocumento").getAsString();
            double total = item.get("total").getAsDouble();
            listaRecibos.add(new Recibo(nroInscripcion, nroFacturacion, anio, mes, serie, nroDocumento, total));
        }
        return listaRecibos;
    }

    // Recalcula el total de los recibos seleccionados y habilita o deshabilita el botón de pago
    public static void updateSelectionTotals() {
        // nroFacturaciones restarts from null and the total from 0; documentosSeleccionados is
        // overwritten when the first selected receipt is found.
        nroFacturaciones = null;
        totalSeleccionado = 0;
        int selectedCount = 0;

        // For example, selected receipts with nroFacturacion 12 and 15, serie F001, numbers 45 and
        // 46, and totals 10.50 and 20.25 give "12,15", "F001-45,F001-46" and 30.75.
        for (Recibo r : (List<Recibo>) DebtAdapter.debts) {
            if (r.seleccionado) {
                nroFacturaciones = selectedCount == 0
                        ? String.valueOf(r.nroFacturacion)
                        : nroFacturaciones + "," + r.nroFacturacion;
                String serieLabel = r.serie;
                String correlativo = r.nroDocumento;
                documentosSeleccionados = selectedCount == 0
                        ? serieLabel + "-" + correlativo
                        : documentosSeleccionados + "," + serieLabel + "-" + correlativo;
                totalSeleccionado += r.total;
                selectedCount++;
            }
        }

        // Locale.US forces a dot as the decimal separator, and the format keeps two decimals, so
        // 30.75 shows as "S/ 30.75" and no selection shows as "S/ 0.00".
        tvTotalDeuda.setText("S/ " + String.format(Locale.US, "%.2f", totalSeleccionado));

        // The button is enabled with primary colors only when at least one receipt is selected;
        // otherwise it is disabled and grayed.
        if (selectedCount > 0) {
            btnGenOrdPagar.setEnabled(true);
            btnGenOrdPagar.setBackgroundColor(context.getResources().getColor(R.color.colorPrimaryDark));
            btnGenOrdPagar.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            btnGenOrdPagar.setEnabled(false);
            btnGenOrdPagar.setBackgroundColor(context.getResources().getColor(R.color.gray5));
            btnGenOrdPagar.setTextColor(context.getResources().getColor(R.color.darkgray2));
        }
    }

    // ======== Envío de registro a tu API ========
    public static void registrarOrdenPago(DeudasFragment fragment, Empresa empresa, String nroOp) {
        // The base comes from the ovmovil.portal system property, with a built-in default when it
        // is unset; the path is appended directly, so the base must end with a slash.
        String urlServicio = System.getProperty("ovmovil.portal", "http://203.0.113.10:9035/portal/api/") + "ordenPagoLog/registrar";

        FormBody.Builder fbPago = new FormBody.Builder();
        fbPago.add("op", "1");
        fbPago.add("nropago", nroOp);
        fbPago.add("empresa_id", String.valueOf(empresa.id));
        fbPago.add("empresa_nombre", empresa.nombreEmpresa);
        // importe is the static totalSeleccionado, so it reflects the last run of
        // updateSelectionTotals, with two decimals and a dot separator.
        fbPago.add("importe", String.format(Locale.US, "%.2f", totalSeleccionado));

        HttpClient.post(urlServicio, fbPago.build()).enqueue(new DeudasResponseCallback(fragment, 0));
    }
}
