/*
 * Looks up the six views of one debt row once, so that DebtAdapter can fill them on each bind
 * without repeating the lookups.
 */
package app.billing;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bradabex.ovmovil.MainActivity;
import com.bradabex.ovmovil.R;

import androidx.recyclerview.widget.RecyclerView;

public final class DebtViewHolder extends RecyclerView.ViewHolder {

        public final TextView tvPeriodo;
        public final TextView tvRecibo;
        public final TextView tvDeudaMes;
        public final ImageButton ibCompartirRecibo;
        public final ImageButton ibDescargarRecibo;
        public final CheckBox chkSelecFact;

    public DebtViewHolder(View view) {
        super(view);
            tvPeriodo = view.findViewById(R.id.tv_periodo);
            tvRecibo = view.findViewById(R.id.tv_recibo);
            tvDeudaMes = view.findViewById(R.id.tv_deuda_mes);
            ibCompartirRecibo = view.findViewById(R.id.ib_compartir_recibo);
            ibDescargarRecibo = view.findViewById(R.id.ib_descargar_recibo_pdf);
            chkSelecFact = view.findViewById(R.id.chk_selec_fact);
            // Removes the selection checkbox from the layout when the company's ocultarSeleccion
            // setting is on. MainActivity.empresa is read directly here, so it must be non-null
            // before any row is created.
            if(MainActivity.empresa.ocultarSeleccion) chkSelecFact.setVisibility(View.GONE);
    }
}
