/*
 * Shows the general account data for one supply. It reads the supply code, branch code and Empresa
 * from the host activity's intent, builds the company's "cliente" URL, opens a full-screen loading
 * dialog and posts the supply and branch codes as a form. The response goes to a DatosCallback
 * that is given this fragment, so it can reach the public TextView fields and the dialog. Two
 * buttons pass the same Empresa to a ContactClickListener with mode 0 or 1.
 */
package com.bradabex.ovmovil.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bradabex.ovmovil.R;

import app.payments.ui.ContactClickListener;

import handler.DatosCallback;

import network.HttpClient;

import okhttp3.FormBody;

import model.Empresa;

public class DatosGeneralesFragment extends Fragment {
    /**
     * Public, so any holder of the fragment, including the DatosCallback given this instance, can
     * read and set these views; all of them are bound in onCreateView.
     */
    public TextView tvRazonSocial;
    public TextView tvNroMedidor;
    public TextView tvDireccion;
    public TextView tvCategoria;
    public TextView tvUnidadUso;
    public TextView tvEstadoConex;
    public TextView tvFechaEmision;
    public TextView tvFechaVencimiento;
    public TextView tvFechaCorte;
    public TextView tvDeudaMontoTotal;
    public TextView tvUltLect;
    public TextView tvTipoFact;
    public TextView tvTipoServicio;
    public TextView tvCodigoSuministro;
    public String codSuc;
    public Dialog progressDialog;

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.datos_generales_fragment, viewGroup, false);

        tvRazonSocial = view.findViewById(R.id.tv_razon_social);
        tvDireccion = view.findViewById(R.id.tv_direccion);
        tvCategoria = view.findViewById(R.id.tv_categoria);
        tvUnidadUso = view.findViewById(R.id.tv_unidad_uso);
        tvEstadoConex = view.findViewById(R.id.tv_estado_conex);
        tvFechaEmision = view.findViewById(R.id.tv_fecha_emision);
        tvFechaVencimiento = view.findViewById(R.id.tv_fecha_vencimiento);
        tvFechaCorte = view.findViewById(R.id.tv_fecha_corte);
        tvDeudaMontoTotal = view.findViewById(R.id.tv_deuda_monto_total);
        tvNroMedidor = view.findViewById(R.id.tv_nromedidor);
        tvUltLect = view.findViewById(R.id.tv_ult_lect);
        tvTipoFact = view.findViewById(R.id.tv_tipo_fact);
        tvTipoServicio = view.findViewById(R.id.tv_tipo_servicio);
        tvCodigoSuministro = view.findViewById(R.id.tv_codigo_suministro);

        // Extras come from the host activity's intent, not from fragment arguments; a missing
        // EMPRESA leaves empresa null, and the URL build below then throws.
        final Intent intent = getActivity().getIntent();
        String codigoSuministro = intent.getStringExtra("CODIGO_SUMINISTRO");
        codSuc = intent.getStringExtra("CODSUC");
        Empresa empresa = (Empresa) intent.getSerializableExtra("EMPRESA");

        String urlServicio = "http://" + empresa.ip + ":" + empresa.puerto + "" + empresa.rutaApi ;
        urlServicio = urlServicio + "cliente";

        // No title, a black full-screen theme and a transparent window background leave only the
        // loading layout visible; the dialog opens before the request is enqueued.
        View progressView = LayoutInflater.from(getActivity()).inflate(R.layout.item_loading_default, null);
        progressDialog = new Dialog(getActivity(), android.R.style.Theme_Black);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        progressDialog.setContentView(progressView);
        progressDialog.show();

        FormBody.Builder fb = new FormBody.Builder();
        fb.add("nroinscripcion", codigoSuministro);
        fb.add("codsuc", codSuc);

        // enqueue is asynchronous, so onCreateView returns the view at once while the dialog is
        // still showing.
        HttpClient.post(urlServicio, fb.build()).enqueue(new DatosCallback(28, this));

        // Both buttons use ContactClickListener with the same Empresa and differ only in the last
        // argument: 0 for the phone button, 1 for the WhatsApp button.
        view.findViewById(R.id.ib_call_tel).setOnClickListener(new ContactClickListener(this, empresa, 0));
        view.findViewById(R.id.ib_whatsapp).setOnClickListener(new ContactClickListener(this, empresa, 1));

        return view;
    }
}
