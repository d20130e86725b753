package handler;

import android.view.View;

import com.bradabex.ovmovil.fragment.DeudasFragment;

/**
 * Botón "Generar orden de pago" de la pestaña "Deudas" (2).
 */
public final class DeudasClickListener implements View.OnClickListener {
    public final int kind;
    public final DeudasFragment fragment;

    public DeudasClickListener(int kind, DeudasFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
    }
}
