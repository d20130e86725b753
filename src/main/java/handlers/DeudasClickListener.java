package handlers;

import android.view.View;

import app.payments.ui.PaymentSuccessFragment;

/**
 * Botones de las pantallas de pago; {@link #kind} elige cuál.
 */
public final class DeudasClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public DeudasClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            default:
                // 5: del comprobante se vuelve a la pantalla principal
                ((PaymentSuccessFragment) owner).getActivity().finish();
        }
    }
}
