/*
 * Shows a list of Recibo payments in a RecyclerView. Each row inflates item_pago, is wrapped in a
 * PaymentViewHolder, and is filled with labeled date, time, place, document and paid amount. The
 * only interaction is a share button routed through PaymentButtonListener with code 2. Unlike
 * DebtAdapter, the list is held per instance and rows carry no selection state.
 */
package app.billing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bradabex.ovmovil.R;

import app.payments.ui.PaymentButtonListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import model.Recibo;

public final class PaymentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final List items;

    public PaymentAdapter(Context context,ArrayList items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType
    ) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_pago, parent, false);
        return new PaymentViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final PaymentViewHolder holderView = (PaymentViewHolder) holder;
        Recibo pago = (Recibo) items.get(position);
        holderView.tvFechaPago.setText("Fecha: " + pago.fecha);
        holderView.tvHoraPago.setText("Hora: " + pago.hora);
        holderView.tvLugarPago.setText("Lugar: " + pago.lugar);
        holderView.tvDocumento.setText("Documento: " + pago.serie + "-" + pago.nroDocumento);
        // Paid amount uses Locale.US and two decimals, so 7 shows "Monto: S/ 7.00" on any device.
        holderView.tvMontoPagado.setText("Monto: S/ " + String.format(Locale.US,"%.2f", Double.valueOf(pago.montoPagado)));

        // Code 2 sets this share apart from the debt share, which passes 3.
        holderView.ibCompartirPago.setOnClickListener(new PaymentButtonListener(this, 2, pago));
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return items == null ? 0 : items.size();
    }


}
