/*
 * Runnable that applies a finished server step to the screen. kind chooses the branch, owner is
 * cast to the callback or holder that reaches the screen, and payload carries the reply string or,
 * in the default branch, the failure. Kinds 5, 9, 10 and 11 update a screen, and any other kind
 * rethrows the payload. Gson parses each reply on the spot, so a reply of the wrong shape throws
 * here, on the UI thread.
 */
package tasks;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.bradabex.ovmovil.activity.PagoReciboActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.listeners.PaymentCallback;
import app.payments.ui.EmptyDialogClickListener;
import app.payments.ui.PagarResponseCallback;
import app.payments.ui.PagarVisaFragment;
import app.payments.ui.PaymentSuccessFragment;
import app.payments.ui.VisaAuthClickListener;
import app.util.MultiPurposeHolder;

/**
 * Tareas que se ejecutan en el hilo de la interfaz; {@link #kind} elige cuál.
 */
public final class UiThreadTask implements Runnable {
    public final Object owner;
    public final int kind;
    public final Object payload;

    public UiThreadTask(Object owner, int kind, Object payload) {
        this.owner = owner;
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5:
                // el servidor registró el pago: comprobante si quedó pagado, si no el error
                PaymentCallback callback = (PaymentCallback) owner;
                PagoReciboActivity activity = (PagoReciboActivity) callback.activity;
                // payload must be a JSON object with a string estado; without it, get returns null
                // and the next call throws.
                JsonObject registro = new Gson().fromJson((String) payload, JsonObject.class);
                Bundle args = new Bundle();
                // Both outcomes pass the callback's json on under "JSON"; only the unpaid outcome
                // adds the order number.
                args.putString("JSON", (String) callback.json);
                // Only the exact, case-sensitive "PAGADO" leads to "PVSF"; any other estado leads
                // to "PVEF".
                if (registro.get("estado").getAsString().equals("PAGADO")) {
                    activity.showResult(args, "PVSF");
                } else {
                    args.putString("NRO_ORDER", activity.orderNumber);
                    activity.showResult(args, "PVEF");
                }
                return;
            case 9:
                // datos del cliente y montos en la pantalla de pago
                PagarVisaFragment pagar = ((PagarResponseCallback) owner).fragment;
                // Only the first element of the array is read, so an empty array throws;
                // razonsocial and direccion are required, while a missing comision counts as 0.
                JsonObject datos = new Gson().fromJson((String) payload, JsonArray.class).get(0).getAsJsonObject();
                pagar.commission = datos.has("comision") ? datos.get("comision").getAsDouble() : 0;
                pagar.orderText.setText(pagar.orderNumber);
                pagar.supplyText.setText(pagar.supplyCode);
                pagar.businessNameText.setText(datos.get("razonsocial").getAsString());
                pagar.addressText.setText(datos.get("direccion").getAsString());
                // Locale.US keeps a decimal point whatever the device language, so 12.5 prints as
                // "S/ 12.50".
                pagar.debtTotalText.setText("S/ " + String.format(Locale.US, "%.2f", pagar.totalDebt));
                pagar.commissionTotalText.setText("S/ " + String.format(Locale.US, "%.2f", pagar.commission));
                // amount is shown as the fragment holds it; this step does not add the commission
                // to it.
                pagar.totalPayText.setText("S/ " + String.format(Locale.US, "%.2f", pagar.amount));
                pagar.dateTimeText.setText(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault()).format(new Date()));
                if (pagar.loadingDialog != null) {
                    pagar.loadingDialog.dismiss();
                }
                return;
            case 10:
                // confirmación antes de abrir el pago con tarjeta; sus botones no cierran solos el
                // diálogo, lo hace VisaAuthClickListener
                PagarVisaFragment confirmar = ((PagarResponseCallback) owner).fragment;
                // The loading dialog closes before the confirmation opens, so the two never
                // overlap here.
                if (confirmar.loadingDialog != null) {
                    confirmar.loadingDialog.dismiss();
                }
                AlertDialog dialog = new AlertDialog.Builder(confirmar.getActivity())
                        .setTitle("Confirmar pago")
                        .setMessage("Se pagará S/ " + String.format(Locale.US, "%.2f", confirmar.amount) + " de la orden " + confirmar.orderNumber + " con tarjeta.")
                        .setPositiveButton("Pagar", new EmptyDialogClickListener(0))
                        .setNegativeButton("Cancelar", new EmptyDialogClickListener(1))
                        .show();
                // getButton returns null until the dialog is shown, so the listeners can only be
                // swapped after show(); each one gets this task, the dialog, and 0 for Pagar or 1
                // for Cancelar.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new VisaAuthClickListener(this, dialog, 0));
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new VisaAuthClickListener(this, dialog, 1));
                return;
            case 11:
                // datos del cliente en el comprobante de pago
                PaymentSuccessFragment success = (PaymentSuccessFragment) ((MultiPurposeHolder) owner).second;
                JsonArray clientes = new Gson().fromJson((String) payload, JsonArray.class);
                // A null or empty array leaves the receipt fields as they were, with no message.
                if (clientes != null && clientes.size() > 0) {
                    JsonObject cliente = clientes.get(0).getAsJsonObject();
                    // nroinscripcion, razonsocial and direccion must all be present in the first
                    // client.
                    success.supplyText.setText(cliente.get("nroinscripcion").getAsString());
                    success.businessNameText.setText(cliente.get("razonsocial").getAsString());
                    success.addressText.setText(cliente.get("direccion").getAsString());
                }
                return;
            // Every unlisted kind lands here; payload must be a Throwable, which becomes the cause
            // of an exception thrown on the UI thread.
            default:
                // 16: el hilo de limpieza de imágenes falló
                throw new RuntimeException((Throwable) payload);
        }
    }
}
