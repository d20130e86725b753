/*
 * Loads the payment history of a supply. It reads the supply code, branch code and Empresa from
 * the host activity's intent, sets up a vertical RecyclerView and opens a full-screen loading
 * dialog. It then posts the supply and branch codes to the company's "obtenerpagos" endpoint. The
 * response goes to the same DatosCallback class that the general data screen uses, built here with
 * 29 and this fragment.
 */
package com.bradabex.ovmovil.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradabex.ovmovil.R;

import app.billing.PaymentAdapter;

import handler.DatosCallback;

import network.HttpClient;

import okhttp3.FormBody;

import model.Empresa;

public class HistorialPagosFragment extends Fragment {
    public static final int DEFAULT_OFFSET = 0;

    public PaymentAdapter pagosAdapter;
    public RecyclerView rvPagos;
    public Dialog loadingDialog;

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.historial_pagos_fragment, viewGroup, false);

        final Intent intent = getActivity().getIntent();
        String codigoSuministro = intent.getStringExtra("CODIGO_SUMINISTRO");
        // EMPRESA must be in the intent, because the URL build below dereferences it.
        Empresa empresa = (Empresa) intent.getSerializableExtra("EMPRESA");
        String codSuc = intent.getStringExtra("CODSUC");

        rvPagos = view.findViewById(R.id.rv_pagos);
        rvPagos.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvPagos.setHasFixedSize(true);

        String urlServicio = "http://" + empresa.ip + ":" + empresa.puerto + "" + empresa.rutaApi ;
        urlServicio = urlServicio + "obtenerpagos";

        View progressView = LayoutInflater.from(getActivity()).inflate(R.layout.item_loading_default, null);
        loadingDialog = new Dialog(getActivity(), android.R.style.Theme_Black);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        loadingDialog.setContentView(progressView);
        loadingDialog.show();

        FormBody.Builder fb = new FormBody.Builder();
        fb.add("nroinscripcion", codigoSuministro);
        fb.add("codsuc", codSuc);

        // The call is asynchronous, so the view is returned at once while the dialog is still
        // showing.
        HttpClient.post(urlServicio, fb.build()).enqueue(new DatosCallback(29, this));

        return view;
    }
}
