/*
 * Login screen that fills a company spinner from the server and wires the spinners and the query
 * button to listeners that receive this activity. The companies arrive from a POST to /empresas on
 * a background thread and are parsed and added on the UI thread, after a placeholder at position
 * 0. An update check runs when the screen is created and again on every resume, and a required
 * update appears as a dialog that cannot be cancelled.
 */
package com.bradabex.ovmovil.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bradabex.ovmovil.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.listeners.BackKeyListener;
import app.listeners.ClickHandler;
import app.listeners.ResultCallback;
import app.listeners.SpinnerSelectionListener;
import model.Branch;
import model.Empresa;
import network.HttpClient;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;
import services.UpdateManager;

public class LoginActivity extends AppCompatActivity {
    public TextInputEditText supplyNumberInput;
    public TextInputEditText documentInput;
    public String documentNumber;
    public boolean actionRequired;
    public Empresa selectedCompany;
    public Branch selectedBranch;
    /**
     * Raw list holding the placeholder and the parsed Empresa items; ArrayAdapter shows each entry
     * through its toString().
     */
    public List companies;
    public List branches;
    public View branchContainer;
    public ArrayAdapter companyAdapter;
    public ArrayAdapter branchAdapter;
    public Spinner branchSpinner;
    public Dialog loadingDialog;
    public String serverBaseUrl;
    public UpdateManager updateManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // A system property can replace the default server base; the value must have no trailing
        // slash, because paths are appended as "/empresas".
        serverBaseUrl = System.getProperty("ovmovil.servidor", "http://203.0.113.10:8081");
        supplyNumberInput = findViewById(R.id.et_suministro);
        documentInput = findViewById(R.id.et_dni);
        branchContainer = findViewById(R.id.ll_sucursal);
        branchSpinner = findViewById(R.id.sp_sucursal);

        // la posición 0 es "ninguna empresa" (id 0)
        Empresa placeholder = new Empresa();
        placeholder.nombreEmpresa = "SELECCIONAR EMPRESA";
        companies = new ArrayList();
        companies.add(placeholder);
        companyAdapter = new ArrayAdapter(this, R.layout.spinner_style1, companies);
        companyAdapter.setDropDownViewResource(R.layout.spinner_dropdown_style1);
        Spinner companySpinner = findViewById(R.id.sp_empresa);
        companySpinner.setAdapter(companyAdapter);
        // One listener class serves both spinners, with 0 passed for the company spinner and 1 for
        // the branch spinner.
        companySpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, 0));
        branchSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, 1));
        findViewById(R.id.btn_consultar).setOnClickListener(new ClickHandler(0, this));
        loadCompanies();
        updateManager = new UpdateManager();
        // onCreate passes mode 1 and onResume mode 0, and onResume always follows creation, so a
        // fresh start runs two checks.
        updateManager.requestUpdateInfo(new ResultCallback(this, 1));
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateManager.requestUpdateInfo(new ResultCallback(this, 0));
    }

    private void loadCompanies() {
        HttpClient.post(serverBaseUrl + "/empresas", new FormBody.Builder().build()).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the network thread because reading may block; only parsing
                // and the adapter update move to the UI thread.
                String body = response.body().string();
                runOnUiThread(() -> {
                    try {
                        // An empty body or a JSON null makes fromJson return null, so
                        // Arrays.asList throws NullPointerException, which the catch turns into
                        // the maintenance toast.
                        companies.addAll(Arrays.asList(new Gson().fromJson(body, Empresa[].class)));
                        companyAdapter.notifyDataSetChanged();
                    } catch (JsonParseException | NullPointerException e) {
                        Toast.makeText(LoginActivity.this, "Puede que nuestros servidores estan en mantenimiento.", Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> Toast.makeText(LoginActivity.this, "Hubo problemas al conectar con nuestros servidores.", Toast.LENGTH_LONG).show());
            }
        });
    }

    /**
     * With setCancelable(false), neither back nor an outside touch closes it; key events go to
     * BackKeyListener.
     */
    public void handleRequiredAction() {
        new AlertDialog.Builder(this)
                .setTitle("Actualización requerida")
                .setMessage("Hay una nueva versión de la aplicación. Actualícela para continuar.")
                .setCancelable(false)
                .setOnKeyListener(new BackKeyListener(this))
                .show();
    }
}
