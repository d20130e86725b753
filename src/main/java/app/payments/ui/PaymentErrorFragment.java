/*
 * Shows the outcome of a rejected payment. It reads the order number and a JSON reply from the
 * fragment arguments. It shows the ACTION_DESCRIPTION of the reply's data object in upper case and
 * its TRANSACTION_DATE reformatted, and wires the back button to PagoClickListener. The arguments
 * must hold NRO_ORDER and JSON, and the JSON must hold a data object with both fields, or the
 * calls here throw.
 */
package app.payments.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bradabex.ovmovil.R;

import handlers.PagoClickListener;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class PaymentErrorFragment extends Fragment {
    public TextView dateText, orderText, messageText;
    public Button backButton;


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.fragment_pagar_visa_error, container, false);

        this.backButton  = result.findViewById(R.id.btn_regresar);
        this.orderText   = result.findViewById(R.id.tv_orden_pago);
        this.dateText    = result.findViewById(R.id.tv_fecha_hora);
        this.messageText = result.findViewById(R.id.tv_mensaje);

        Bundle b = this.getArguments();
        // The argument key is NRO_ORDER, which differs from the NRO_ORDEN intent extra used on the
        // payment screen.
        String nroOrden = b.getString("NRO_ORDER");
        String json = b.getString("JSON");

        Gson parser = new Gson();
        JsonObject jsonObject = parser.fromJson(json, JsonObject.class);
        JsonObject data = jsonObject.getAsJsonObject("data");

        // Gson's get returns null for a missing member, so a reply without ACTION_DESCRIPTION
        // throws NullPointerException here.
        String descAccionStr = data.get("ACTION_DESCRIPTION").getAsString().toUpperCase();
        this.messageText.setText(descAccionStr);

        this.orderText.setText(nroOrden);

        String dateTransaction = data.get("TRANSACTION_DATE").getAsString();
        // The incoming date is twelve digits, two each for year, month, day, hour, minute and
        // second. It is shown as day/month/four-digit year followed by the time.
        SimpleDateFormat sdfDateTrans = new SimpleDateFormat("yyMMddHHmmss", Locale.getDefault());
        String dateTransStr = dateTransaction;
        // If parsing fails, dateTransStr keeps the raw text, so the screen still shows the date as
        // it arrived.
        try {
            dateTransStr = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault()).format(sdfDateTrans.parse(dateTransaction));
        } catch (ParseException e) {
            // se muestra tal como llegó
        }
        this.dateText.setText(dateTransStr);

        this.backButton.setOnClickListener(new PagoClickListener(3, this));

        return result;
    }
}
