package androidx.activity;

import android.widget.Toast;

import com.bradabex.ovmovil.fragment.DeudasFragment;

import app.payments.ui.DeudasResponseCallback;
import app.payments.ui.PaymentSuccessFragment;
import app.util.MultiPurposeHolder;

/**
 * Tareas del hilo de la interfaz tras un fallo de conexión; {@link #kind} elige la pantalla.
 */
public final class j_2 implements Runnable {
    public final int kind;
    public final Object owner;

    public j_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (kind) {
            case 10:
                // recibos pendientes
                DeudasFragment deudas = ((DeudasResponseCallback) owner).fragment;
                if (deudas.loadingDialog != null) {
                    deudas.loadingDialog.dismiss();
                }
                Toast.makeText(deudas.getContext(), "Hubo problemas al conectar con nuestros servidores.", Toast.LENGTH_SHORT).show();
                return;
            default:
                // 14: datos del cliente en el comprobante
                PaymentSuccessFragment fragment = (PaymentSuccessFragment) ((MultiPurposeHolder) owner).second;
                Toast.makeText(fragment.getActivity(), "Hubo problemas al conectar con nuestros servidores.", Toast.LENGTH_SHORT).show();
        }
    }
}
