/*
 * Caches the text views and share button of one payment row, so PaymentAdapter's binds only set
 * text and a listener. Each lookup assumes item_pago defines that id. A missing id leaves the
 * field null, and a later bind would then fail.
 */
package app.billing;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bradabex.ovmovil.R;

import androidx.recyclerview.widget.RecyclerView;

public final class PaymentViewHolder extends RecyclerView.ViewHolder {
    public final TextView tvFechaPago;
    public final TextView tvHoraPago;
    public final TextView tvLugarPago;
    public final TextView tvDocumento;
    public final TextView tvMontoPagado;
    public final ImageButton ibCompartirPago;

    public PaymentViewHolder(View view) {
        super(view);
        tvFechaPago = view.findViewById(R.id.tv_fecha_pago);
        tvHoraPago = view.findViewById(R.id.tv_hora_pago);
        tvLugarPago = view.findViewById(R.id.tv_lugar_pago);
        tvDocumento = view.findViewById(R.id.tv_documento);
        tvMontoPagado = view.findViewById(R.id.tv_monto_pagado);
        ibCompartirPago = view.findViewById(R.id.ib_compartir_pago);
        CheckBox chkSelecPago = view.findViewById(R.id.chk_selec_pago);
    }
}
