/*
 * Runnable that reports a failed server call: kind picks which screen the owner leads to, any
 * loading dialog there is closed, and a connection-problem toast appears. Each branch casts owner
 * to the type its kind expects, so a mismatched pair throws ClassCastException. Kinds 8, 10, 12
 * and 13 have their own branches, and every other value falls to the default.
 */
package tasks;

import android.widget.Toast;

import com.bradabex.ovmovil.fragment.DeudasFragment;

import com.bradabex.ovmovil.activity.PagoReciboActivity;

import app.listeners.PaymentCallback;
import app.payments.ui.DeudasResponseCallback;
import app.payments.ui.PagarResponseCallback;
import app.payments.ui.PagarVisaFragment;
import app.payments.ui.PaymentSuccessFragment;
import app.util.MultiPurposeHolder;

/**
 * Tareas del hilo de la interfaz tras un fallo de conexión o una respuesta de error; {@link #kind} elige la
 * pantalla.
 */
public final class ConnectionErrorTask implements Runnable {
    public final int kind;
    public final Object owner;

    public ConnectionErrorTask(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (kind) {
            case 8:
                // registro del pago
                PagoReciboActivity pago = (PagoReciboActivity) ((PaymentCallback) owner).activity;
                // A null dialog is skipped so the toast still shows; this is the only branch that
                // uses the long toast length.
                if (pago.loadingDialog != null) {
                    pago.loadingDialog.dismiss();
                }
                Toast.makeText(pago, "Hubo problemas al conectar con nuestros servidores.", Toast.LENGTH_LONG).show();
                return;
            case 12:
            case 13:
                // datos del cliente (12) y confirmación del pago (13) en la pantalla de pago
                PagarVisaFragment pagar = ((PagarResponseCallback) owner).fragment;
                // Both kinds share the pay screen, reached through PagarResponseCallback.fragment.
                if (pagar.loadingDialog != null) {
                    pagar.loadingDialog.dismiss();
                }
                Toast.makeText(pagar.getActivity(), "Hubo problemas al conectar con nuestros servidores.", Toast.LENGTH_SHORT).show();
                return;
            case 10:
                // recibos pendientes
                DeudasFragment deudas = ((DeudasResponseCallback) owner).fragment;
                if (deudas.loadingDialog != null) {
                    deudas.loadingDialog.dismiss();
                }
                Toast.makeText(deudas.getContext(), "Hubo problemas al conectar con nuestros servidores.", Toast.LENGTH_SHORT).show();
                return;
            // Needs an owner that is a MultiPurposeHolder whose second element is the receipt
            // fragment.
            default:
                // 14: datos del cliente en el comprobante
                PaymentSuccessFragment fragment = (PaymentSuccessFragment) ((MultiPurposeHolder) owner).second;
                // Unlike the other branches, this one closes no dialog and only shows the toast on
                // the receipt fragment's activity.
                Toast.makeText(fragment.getActivity(), "Hubo problemas al conectar con nuestros servidores.", Toast.LENGTH_SHORT).show();
        }
    }
}
