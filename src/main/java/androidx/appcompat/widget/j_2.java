package androidx.appcompat.widget;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.payments.ui.PaymentSuccessFragment;
import app.util.MultiPurposeHolder;

/**
 * Tareas que se ejecutan en el hilo de la interfaz; {@link #kind} elige cuál.
 */
public final class j_2 implements Runnable {
    public final Object d;
    public final int kind;
    public final Object payload;

    public j_2(Object owner, int kind, Object payload) {
        this.d = owner;
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (kind) {
            case 11:
                // datos del cliente en el comprobante de pago
                PaymentSuccessFragment success = (PaymentSuccessFragment) ((MultiPurposeHolder) d).second;
                JsonArray clientes = new Gson().fromJson((String) payload, JsonArray.class);
                if (clientes != null && clientes.size() > 0) {
                    JsonObject cliente = clientes.get(0).getAsJsonObject();
                    success.supplyText.setText(cliente.get("nroinscripcion").getAsString());
                    success.businessNameText.setText(cliente.get("razonsocial").getAsString());
                    success.addressText.setText(cliente.get("direccion").getAsString());
                }
                return;
            default:
                // 16: el hilo de limpieza de imágenes falló
                throw new RuntimeException((Throwable) payload);
        }
    }
}
