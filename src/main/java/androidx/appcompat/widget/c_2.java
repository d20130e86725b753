package androidx.appcompat.widget;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.Locale;

import app.billing.DebtAdapter;
import app.billing.PaymentAdapter;
import model.Recibo;

/**
 * Botones de las listas y del pago; {@link #kind} elige cuál.
 */
public final class c_2 implements View.OnClickListener {
    public final Object owner;
    public final int kind;
    public final Object payload;

    public c_2(Object owner, int kind, Object payload) {
        this.owner = owner;
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void onClick(View view) {
        Recibo recibo = (Recibo) payload;
        switch (kind) {
            case 2:
                // compartir un pago del historial
                share(((PaymentAdapter) owner).context, "Pago del " + recibo.fecha + " " + recibo.hora + " en " + recibo.lugar
                        + ", documento " + recibo.serie + "-" + recibo.nroDocumento + ", monto S/ " + String.format(Locale.US, "%.2f", recibo.montoPagado));
                return;
            default:
                // 3: compartir un recibo pendiente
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
}
