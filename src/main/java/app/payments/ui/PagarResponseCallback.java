package app.payments.ui;

import androidx.appcompat.widget.j_2;

import v4.k0_2;
import v4.k_2;
import v4.n0_2;

public final class PagarResponseCallback implements k_2 {
    public final int kind;
    public final PagarVisaFragment fragment;

    public PagarResponseCallback(PagarVisaFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void q() {
        switch (kind) {
            case 0:
                if (fragment.c() != null)
                    fragment.c().runOnUiThread(new androidx.activity.j_2(12, this));
                break;
            default:
                if (fragment.c() != null)
                    fragment.c().runOnUiThread(new androidx.activity.j_2(13, this));
        }
    }

    @Override
    public void b(k0_2 respuesta) {
        n0_2 responseBody = respuesta.i;
        switch (kind) {
            case 0:
                if (fragment.c() != null) {
                    if (respuesta.F()) {
                        String respuestaStr = responseBody.H();
                        fragment.c().runOnUiThread(new j_2(this, 9, respuestaStr));
                    }
                }
                break;
            default:

                if (fragment.c() != null) {
                    if (respuesta.F()) {
                        String respuestaStr = responseBody.H();
                        fragment.c().runOnUiThread(new j_2(this, 10, respuestaStr));
                    }
                }
        }
    }
}
