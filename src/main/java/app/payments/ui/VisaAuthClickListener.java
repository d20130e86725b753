/*
 * Handles the two buttons of a dialog shown before card payment. Kind 0 builds the purchase map
 * from the PagarVisaFragment reached through owner.owner and styles the VisaNet screen with the
 * company name. It then starts VisaNet authorization from the fragment's activity. Any other kind
 * only closes the dialog, and both kinds close it after the click.
 */
package app.payments.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.bradabex.ovmovil.R;

import java.util.HashMap;
import java.util.Map;

import lib.visanet.com.pe.visanetlib.VisaNet;
import lib.visanet.com.pe.visanetlib.presentation.custom.VisaNetViewAuthorizationCustom;
import tasks.UiThreadTask;

public final class VisaAuthClickListener implements View.OnClickListener {
    public final int kind;
    public final UiThreadTask owner;
    public final AlertDialog dialog;

    public VisaAuthClickListener(UiThreadTask owner, AlertDialog dialog, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                // The cast throws ClassCastException unless owner.owner is a
                // PagarResponseCallback.
                PagarVisaFragment fragment = ((PagarResponseCallback)owner.owner).fragment;
                Map<String, Object> purchase = new HashMap<>();
                purchase.put("channel", VisaNet.Channel.MOBILE);
                purchase.put("countable", true);
                purchase.put("username", fragment.empresa.usuarioVisa);
                purchase.put("password", fragment.empresa.passwordVisa);
                purchase.put("merchant", fragment.empresa.merchantId);
                purchase.put("registerEmail", fragment.email);
                purchase.put("purchaseNumber", fragment.orderNumber);
                // amount goes in as a double, for example 120.5 for a debt of 120.50.
                purchase.put("amount", fragment.amount);
                // Extra merchant data under numbered string keys, filled from the fragment's
                // email, supply code, phone and document id plus two fixed labels. Any of these
                // fields that is still null goes in as null.
                Map<String,String> MDD = new HashMap<>();
                MDD.put("4", fragment.email);
                MDD.put("30", fragment.supplyCode);
                MDD.put("31", fragment.phone);
                MDD.put("32", fragment.documentId);
                MDD.put("63", "DNI");
                MDD.put("75", "INVITADO");
                purchase.put("mdd", MDD);
                // The endpoint comes from the visanet.endpoint system property, with a built-in
                // default when it is unset.
                purchase.put("endPointURL", System.getProperty("visanet.endpoint", "https://apiprod.vnforapps.com/"));

                VisaNetViewAuthorizationCustom custom = new VisaNetViewAuthorizationCustom();
                custom.setLogoTextMerchant(true);
                custom.setLogoTextMerchantText(fragment.empresa.nombreEmpresa);
                custom.setLogoTextMerchantTextColor(R.color.visanet_black);
                custom.setLogoTextMerchantTextSize(20);

                // An exception thrown while starting authorization is caught and shown as a toast,
                // and control still reaches the dialog close below.
                try {
                    VisaNet.authorization(fragment.getActivity(), purchase, custom);
                } catch (Exception e) {
                    Toast.makeText(fragment.getContext(), "Hubo problemas al conectar con VISA NET.", Toast.LENGTH_SHORT).show();
                }

                dialog.dismiss();
                dialog.cancel();
                break;
            default:
                dialog.dismiss();
                dialog.cancel();
                break;
        }
    }
}
