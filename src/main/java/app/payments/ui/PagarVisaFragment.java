/*
 * Shows the card payment screen for one supply and starts the client lookup for it. onCreateView
 * binds the views and copies supply, document, branch, order, company and debt data from the
 * hosting activity's intent. It then shows a full-screen loading dialog and posts the lookup,
 * whose reply arrives through PagarResponseCallback with kind 0. The commission checkbox and pay
 * button get listeners that hold this fragment, and its public fields are the state that the
 * fragment, its callback and VisaAuthClickListener share.
 */
package app.payments.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bradabex.ovmovil.R;
import com.google.android.material.textfield.TextInputEditText;

import handlers.PagoClickListener;

import model.Empresa;

import network.HttpClient;

import okhttp3.FormBody;

public class PagarVisaFragment extends Fragment {
    public String branchCode;
    public String supplyCode;
    public String documentId;
    public String orderNumber;
    /**
     * The amount to charge. It starts equal to totalDebt, and VisaAuthClickListener sends it as
     * the purchase amount.
     */
    public double amount;
    public double totalDebt;
    public double commission;
    /**
     * email and phone are read by VisaAuthClickListener for the register email and the extra
     * purchase data.
     */
    public String email;
    public String phone;
    public Empresa empresa;
    /**
     * Full-screen dialog shown while the client lookup runs.
     */
    public Dialog loadingDialog;

    /**
     * Kind passed to PagarResponseCallback, which selects its code 9 and 12 pair.
     */
    public static final int DEFAULT_CODE = 0;

    public TextView orderText;
    public TextView supplyText;
    public TextView businessNameText;
    public TextView addressText;
    public TextView debtTotalText;
    public TextView commissionTotalText;
    public TextView totalPayText;
    public TextView dateTimeText;
    public TextView infoText;
    public LinearLayout debtLayout;
    public LinearLayout commissionLayout;
    public Button payButton;
    public CheckBox commissionCheckBox;
    public TextInputEditText emailField;
    public TextInputEditText phoneField;


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /**START - INIT **/
        View result = inflater.inflate(R.layout.fragment_pagar_visa, container, false);

        /**VIEWS**/
        this.orderText = result.findViewById(R.id.tv_orden_pago);
        this.supplyText = result.findViewById(R.id.tv_suministro);
        this.businessNameText = result.findViewById(R.id.tv_razon_social);
        this.addressText = result.findViewById(R.id.tv_direccion);
        this.debtTotalText = result.findViewById(R.id.tv_total_deuda);
        this.commissionTotalText = result.findViewById(R.id.tv_total_comision);
        this.commissionCheckBox = result.findViewById(R.id.chk_comision);
        this.totalPayText = result.findViewById(R.id.tv_total_pagar);
        this.dateTimeText = result.findViewById(R.id.tv_fecha_hora);
        this.payButton = result.findViewById(R.id.btn_pagar);
        this.emailField = result.findViewById(R.id.et_email);
        this.phoneField = result.findViewById(R.id.et_celular);

        this.debtLayout = result.findViewById(R.id.ll_total_deuda);
        this.commissionLayout = result.findViewById(R.id.ll_monto_comision);

        /** END - INIT **/
        /**INIT_PAR1**/
        final Intent intent = this.getActivity().getIntent();
        this.supplyCode   = intent.getStringExtra("CODIGO_SUMINISTRO");
        this.documentId = intent.getStringExtra("NRO_DOC_ID");
        this.empresa  = (Empresa)intent.getSerializableExtra("EMPRESA");
        this.branchCode = intent.getStringExtra("CODSUC");
        this.orderNumber = intent.getStringExtra("NRO_ORDEN");

        // A missing TOT_DEUDA extra yields 0. amount starts equal to the debt, so a debt of 120.50
        // gives an amount of 120.50.
        this.totalDebt = intent.getDoubleExtra("TOT_DEUDA", 0);
        this.amount = this.totalDebt;

        // With commission, the debt and commission rows are shown and the pay button is left as
        // the layout defines it. Without commission, the button is enabled and recolored right
        // away.
        if (this.empresa.commission) {
            debtLayout.setVisibility(View.VISIBLE);
            commissionLayout.setVisibility(View.VISIBLE);
        } else {
            payButton.setEnabled(true);
            payButton.setBackgroundColor(this.getActivity().getResources().getColor(R.color.colorPrimaryDark));
            payButton.setTextColor(this.getActivity().getResources().getColor(R.color.white));
        }

        /**LOGICA**/
        String baseUrl = "http://" + this.empresa.ip + ":" + this.empresa.puerto + "";
        String restApi = this.empresa.rutaApi;
        String url = baseUrl + restApi + "cliente";

        LayoutInflater inflater2 = LayoutInflater.from(this.getActivity());
        // Inflated with a null parent because the layout becomes the dialog's content, not a child
        // of a view group.
        View inflatedLayout = inflater2.inflate(R.layout.item_loading_default, null);

        // Theme_Black makes the dialog full screen, and the transparent background set next lets
        // the screen behind show around the loading layout.
        loadingDialog = new Dialog(this.getActivity(), android.R.style.Theme_Black);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        loadingDialog.setContentView(inflatedLayout);
        loadingDialog.show();

        FormBody.Builder requestBody = new FormBody.Builder();
        requestBody.add("nroinscripcion", this.supplyCode);
        requestBody.add("codsuc", this.branchCode);

        // enqueue runs the request on OkHttp's threads and returns at once, so the view is
        // returned while the lookup is still pending.
        HttpClient.post(url, requestBody.build()).enqueue(new PagarResponseCallback(this, DEFAULT_CODE));

        this.commissionCheckBox.setOnClickListener(new PagoClickListener(4, this));
        // The intent is passed on so the pay handler reads the same extras this method used.
        this.payButton.setOnClickListener(new PaymentButtonListener(this, 4, intent));

        return result;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
