package app.payments.ui;

import androidx.activity.j_2;

import com.bradabex.ovmovil.fragment.DeudasFragment;

import tasks.ResponseRunnable;

import v4.k0_2;
import v4.k_2;
import v4.n0_2;

public final class DeudasResponseCallback implements k_2 {
    public final int kind;
    public final DeudasFragment fragment;

    public DeudasResponseCallback(DeudasFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void q() {
        switch (kind) {
            case 0: break;
            default:
                if (this.fragment.c() != null)
                    this.fragment.c().runOnUiThread(new j_2(10, this));
        }
    }

    @Override
    public void b(k0_2 respuesta) {
        switch (kind) {
            case 0: break;
            default:
                if (this.fragment.c() != null) {
                    n0_2 responseBody2 = respuesta.i;
                    String respuestaStr = responseBody2.H();
                    this.fragment.c().runOnUiThread(new ResponseRunnable(this, respuesta, respuestaStr, 4));
                }
        }
    }
}
