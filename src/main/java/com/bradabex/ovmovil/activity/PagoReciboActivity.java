/*
 * Card payment screen. It first shows PagarVisaFragment, then receives the gateway's authorization
 * result in onActivityResult and records it on the company server. Approvals, and denials whose
 * JSON has a data object, are posted with the order and supply code; any other error only shows a
 * toast so the user can pay again. PaymentCallback handles the server reply, and showResult swaps
 * in the success or error fragment.
 */
package com.bradabex.ovmovil.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.bradabex.ovmovil.R;
import com.google.gson.JsonParser;

import app.listeners.PaymentCallback;
import app.payments.ui.PagarVisaFragment;
import app.payments.ui.PaymentErrorFragment;
import app.payments.ui.PaymentSuccessFragment;
import lib.visanet.com.pe.visanetlib.VisaNet;
import model.Empresa;
import network.HttpClient;
import okhttp3.FormBody;

/**
 * Pago de una orden con tarjeta y su resultado.
 */
public class PagoReciboActivity extends AppCompatActivity {
    public String orderNumber;
    public Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pago_recibo);
        orderNumber = getIntent().getStringExtra("NRO_ORDEN");
        // After recreation the fragment manager restores the current fragment, so a new one is
        // added only on a fresh start.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.contenedor_pago, new PagarVisaFragment()).commit();
        }
    }

    // "PVSF" muestra el comprobante, "PVEF" el error; puede llamarse desde el hilo de la red
    public void showResult(Bundle args, String tag) {
        runOnUiThread(() -> {
            // Any tag other than "PVSF" shows the error fragment.
            Fragment fragment = tag.equals("PVSF") ? new PaymentSuccessFragment() : new PaymentErrorFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.contenedor_pago, fragment, tag).commit();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != VisaNet.VISANET_AUTHORIZATION || data == null) {
            return;
        }
        // The presence of the success extra decides the outcome, and the JSON is read from
        // whichever extra matches it.
        boolean aprobado = data.hasExtra(VisaNet.VISANET_KEY_SUCCESS);
        String json = data.getStringExtra(aprobado ? VisaNet.VISANET_KEY_SUCCESS : VisaNet.VISANET_KEY_ERROR);
        // solo la respuesta de la pasarela (con "data") se registra; otro error deja pagar de nuevo
        if (!aprobado && (json == null || !json.startsWith("{") || !JsonParser.parseString(json).getAsJsonObject().has("data"))) {
            Toast.makeText(this, "Hubo problemas al conectar con VISA NET.", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = getIntent();
        String codSuc = intent.getStringExtra("CODSUC");
        Empresa empresa = (Empresa) intent.getSerializableExtra("EMPRESA");

        // Full-screen dialog with no title and a transparent background; because it is not
        // cancelable, it stays until code dismisses it.
        loadingDialog = new Dialog(this, android.R.style.Theme_Black);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        loadingDialog.setContentView(LayoutInflater.from(this).inflate(R.layout.item_loading_default, null));
        loadingDialog.setCancelable(false);
        loadingDialog.show();

        FormBody.Builder fb = new FormBody.Builder();
        fb.add("nroorden", orderNumber);
        fb.add("nroinscripcion", intent.getStringExtra("CODIGO_SUMINISTRO"));
        fb.add("codsuc", codSuc);
        // The outcome is sent as APROBADO or DENEGADO, together with the raw gateway JSON.
        fb.add("resultado", aprobado ? "APROBADO" : "DENEGADO");
        fb.add("json", json);
        // The URL is plain concatenation, so rutaApi must end with a slash for "registrarpago" to
        // become its own path segment.
        String url = "http://" + empresa.ip + ":" + empresa.puerto + empresa.rutaApi + "registrarpago";
        HttpClient.post(url, fb.build()).enqueue(new PaymentCallback(this, codSuc, json, orderNumber, aprobado ? "APROBADO" : "DENEGADO"));
    }
}
