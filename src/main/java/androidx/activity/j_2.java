package androidx.activity;

import android.widget.Toast;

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
            default:
                // 14: datos del cliente en el comprobante
                PaymentSuccessFragment fragment = (PaymentSuccessFragment) ((MultiPurposeHolder) owner).second;
                Toast.makeText(fragment.getActivity(), "Hubo problemas al conectar con nuestros servidores.", Toast.LENGTH_SHORT).show();
        }
    }
}
