package app.payments.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bradabex.ovmovil.R;

import handlers.DeudasClickListener;

import i3.m_2;
import i3.r_2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PaymentErrorFragment extends Fragment {
    public TextView dateText, orderText, messageText;
    public Button backButton;


    @Override
    public final View q(LayoutInflater inflater, ViewGroup container) {
        View result = inflater.inflate(R.layout.fragment_pagar_visa_error, container, false);

        this.backButton  = result.findViewById(R.id.btn_regresar);
        this.orderText   = result.findViewById(R.id.tv_orden_pago);
        this.dateText    = result.findViewById(R.id.tv_fecha_hora);
        this.messageText = result.findViewById(R.id.tv_mensaje);

        Bundle b = this.l;
        String nroOrden = b.getString("NRO_ORDER");
        String json = b.getString("JSON");

        m_2 parser = new m_2();
        r_2 jsonObject = (r_2) parser.b(r_2.class, json);
        r_2 data = jsonObject.h("data");

        String descAccionStr = data.g("ACTION_DESCRIPTION").f().toUpperCase();
        this.messageText.setText(descAccionStr);

        this.orderText.setText(nroOrden);

        long dateTransaction = data.g("TRANSACTION_DATE").e();
        SimpleDateFormat sdfDateTrans = new SimpleDateFormat("YYMMDDHHmmss", Locale.getDefault());
        String dateTransStr = sdfDateTrans.format(new Date(dateTransaction * 1000));
        this.dateText.setText(dateTransStr);

        this.backButton.setOnClickListener(new DeudasClickListener(3, this));

        return result;
    }
}
