/*
 * Click handler shared by the payment history list, the pending receipts list and the card payment
 * screen; kind picks the action, and owner and payload carry what it needs. Kinds 2 and 3 turn a
 * Recibo into one readable line and hand it to the system share chooser. Kind 4 checks the contact
 * fields of a PagarVisaFragment and posts the payment order to the company server, and
 * PagarResponseCallback receives the reply.
 */
package app.payments.ui;

import android.content.Context;
import android.content.Intent;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import java.util.Locale;

import app.billing.DebtAdapter;
import app.billing.PaymentAdapter;
import model.Recibo;
import network.HttpClient;
import okhttp3.FormBody;

/**
 * Botones de las listas y del pago; {@link #kind} elige cuál.
 */
public final class PaymentButtonListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;
    /**
     * Its type depends on kind: a Recibo for 2 and 3, the screen's launching Intent for 4.
     */
    public final Object payload;

    public PaymentButtonListener(Object owner, int kind, Object payload) {
        this.owner = owner;
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 2:
                // compartir un pago del historial
                Recibo pago = (Recibo) payload;
                // Locale.US keeps a dot as the decimal separator, so a montoPagado of 12.5 prints
                // as 12.50.
                share(((PaymentAdapter) owner).context, "Pago del " + pago.fecha + " " + pago.hora + " en " + pago.lugar
                        + ", documento " + pago.serie + "-" + pago.nroDocumento + ", monto S/ " + String.format(Locale.US, "%.2f", pago.montoPagado));
                return;
            case 4:
                pay((PagarVisaFragment) owner, (Intent) payload);
                return;
            // Any kind other than 2 or 4 lands here, so owner must be a DebtAdapter and payload a
            // Recibo.
            default:
                // 3: compartir un recibo pendiente
                Recibo recibo = (Recibo) payload;
                // The month is zero padded, so mes 3 is written as 03 before the year.
                share(((DebtAdapter) owner).context, "Recibo " + recibo.serie + "-" + recibo.nroDocumento + " de "
                        + String.format(Locale.US, "%02d/%d", recibo.mes, recibo.anio) + ", deuda S/ " + String.format(Locale.US, "%.2f", recibo.total));
        }
    }

    private static void share(Context context, String text) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(send, "Compartir"));
    }

    // botón "Pagar": correo y celular, luego el servidor confirma la orden
    private static void pay(PagarVisaFragment fragment, Intent intent) {
        // Both values are stored on the fragment before they are checked, so trimmed input stays
        // there even when validation fails.
        fragment.email = fragment.emailField.getText() != null ? fragment.emailField.getText().toString().trim() : "";
        fragment.phone = fragment.phoneField.getText() != null ? fragment.phoneField.getText().toString().trim() : "";
        if (!Patterns.EMAIL_ADDRESS.matcher(fragment.email).matches()) {
            Toast.makeText(fragment.getContext(), "Ingrese un correo electrónico válido.", Toast.LENGTH_SHORT).show();
            return;
        }
        // The phone must be exactly nine digits starting with 9, for example 912345678.
        if (!fragment.phone.matches("9\\d{8}")) {
            Toast.makeText(fragment.getContext(), "Ingrese un número de celular válido.", Toast.LENGTH_SHORT).show();
            return;
        }
        fragment.loadingDialog.show();
        FormBody.Builder fb = new FormBody.Builder();
        fb.add("nroorden", fragment.orderNumber);
        // The supply code comes from the screen's launching Intent; every other field is read from
        // the fragment.
        fb.add("nroinscripcion", intent.getStringExtra("CODIGO_SUMINISTRO"));
        fb.add("codsuc", fragment.branchCode);
        fb.add("importe", String.format(Locale.US, "%.2f", fragment.amount));
        fb.add("email", fragment.email);
        fb.add("celular", fragment.phone);
        String url = "http://" + fragment.empresa.ip + ":" + fragment.empresa.puerto + fragment.empresa.rutaApi + "ordenpago";
        HttpClient.post(url, fb.build()).enqueue(new PagarResponseCallback(fragment, 1));
    }
}
