/*
 * Shows the receipt after an approved payment. onCreateView binds the views and reads the supply
 * code, company, branch and server base from the activity's intent and the payment reply from the
 * JSON argument. It fills order, transaction, card, amount and result from the reply's order and
 * dataMap objects, and the company's address, email and phone from empresa. It also posts a client
 * lookup handled by MultiPurposeHolder with code 7 and loads the company logo with Picasso. The
 * date shown is the device time when the view is built, not a time from the reply.
 */
package app.payments.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bradabex.ovmovil.R;

import handlers.PagoClickListener;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import model.Empresa;

import network.HttpClient;

import app.util.MultiPurposeHolder;

import okhttp3.FormBody;

public class PaymentSuccessFragment extends Fragment {
    /**
     * Server base from the SERVIDOR_BASE_URL extra, used as the prefix of the logo path.
     */
    public String baseUrl;
    public String branchCode;
    public TextView orderText;
    public TextView transactionText;
    public TextView totalPaidText;
    public TextView companyPhoneText;
    public TextView companyEmailText;
    public TextView companyAddressText;
    public TextView supplyText;
    public TextView businessNameText;
    public TextView addressText;
    public TextView cardBrandText;
    public TextView cardText;
    public TextView dateTimeText;
    public TextView termsText;
    public TextView resultText;
    public Button backButton;
    public ImageView companyLogo;

    @SuppressLint("SetTextI18n")
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /**START - INIT **/
        View result = inflater.inflate(R.layout.fragment_pagar_visa_success, container, false);

        /**VIEWS**/
        this.backButton = result.findViewById(R.id.btn_regresar);
        this.companyLogo = result.findViewById(R.id.iv_empresa);

        this.companyAddressText = result.findViewById(R.id.tv_emp_direccion);
        this.companyEmailText = result.findViewById(R.id.tv_emp_email);
        this.companyPhoneText = result.findViewById(R.id.tv_emp_telefono);

        this.orderText = result.findViewById(R.id.tv_orden_pago);
        this.supplyText = result.findViewById(R.id.tv_suministro);
        this.businessNameText = result.findViewById(R.id.tv_razon_social);
        this.addressText = result.findViewById(R.id.tv_direccion);
        this.cardBrandText = result.findViewById(R.id.tv_mtarjeta);
        this.cardText = result.findViewById(R.id.tv_tarjeta);
        this.totalPaidText = result.findViewById(R.id.tv_total_pagado);
        this.dateTimeText = result.findViewById(R.id.tv_fecha_hora);
        this.transactionText = result.findViewById(R.id.tv_transaccion);
        this.resultText = result.findViewById(R.id.tv_resultado);
        this.termsText = result.findViewById(R.id.tv_terms_conds);


        /** END - INIT **/
        /**INIT_PAR1**/
        final Intent intent = this.getActivity().getIntent();
        // The arguments must hold JSON, and the intent must hold EMPRESA, or the calls below
        // throw.
        Bundle args = this.getArguments();

        String supplyCode   = intent.getStringExtra("CODIGO_SUMINISTRO");
        Empresa empresa  = (Empresa)intent.getSerializableExtra("EMPRESA");
        this.branchCode = intent.getStringExtra("CODSUC");
        this.baseUrl = intent.getStringExtra("SERVIDOR_BASE_URL");

        /**LOGICA**/
        String baseUrl = "http://" + empresa.ip + ":" + empresa.puerto + "";
        String restApi = empresa.rutaApi;
        String url = baseUrl + restApi + "cliente";

        FormBody.Builder requestBody = new FormBody.Builder();
        requestBody.add("nroinscripcion", supplyCode);
        requestBody.add("codsuc", this.branchCode);

        // enqueue returns at once; the reply is handled later by MultiPurposeHolder with code 7,
        // while this method goes on to fill the screen.
        HttpClient.post(url, requestBody.build()).enqueue(new MultiPurposeHolder(this, empresa, 7));
        // The first logo request uses the ovmovil.servidor system property or its built-in
        // fallback host. The next line sends a second request to the same ImageView using the
        // intent's base URL.
        Picasso.with(this.getContext()).load(System.getProperty("ovmovil.servidor", "http://203.0.113.10:8081") + empresa.logoEmpresa).into(this.companyLogo);
        Picasso.with(this.getContext()).load(this.baseUrl + empresa.logoEmpresa).into(this.companyLogo);

        String orderStr = args.getString("JSON");
        Gson parser = new Gson();
        JsonObject jsonOrder = parser.fromJson(orderStr, JsonObject.class);
        // order must hold purchaseNumber and transactionId, and dataMap must hold BRAND, CARD,
        // AMOUNT and ACTION_DESCRIPTION. A missing member makes get return null, and the chained
        // getAsString then throws.
        JsonObject merchantOrder = jsonOrder.getAsJsonObject("order");
        JsonObject orderData = jsonOrder.getAsJsonObject("dataMap");


        orderText.setText(merchantOrder.get("purchaseNumber").getAsString());
        transactionText.setText(merchantOrder.get("transactionId").getAsString());
        cardBrandText.setText(orderData.get("BRAND").getAsString().toUpperCase());
        cardText.setText(orderData.get("CARD").getAsString());
        // AMOUNT is shown exactly as the reply spells it, with no number formatting.
        totalPaidText.setText(orderData.get("AMOUNT").getAsString());
        resultText.setText(orderData.get("ACTION_DESCRIPTION").getAsString().toUpperCase());

        // Device time at the moment the view is built, in the same day/month/year pattern as the
        // error screen.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault());
        String currentDateAndTime = sdf.format(new Date());
        dateTimeText.setText(currentDateAndTime);

        this.companyAddressText.setText(empresa.direccion);
        this.companyEmailText.setText(empresa.email);
        this.companyPhoneText.setText(empresa.telefono);

        this.backButton.setOnClickListener(new PagoClickListener(5, this));
        return result;
    }
}
