/*
 * Feeds a list of Recibo debts into a RecyclerView, inflating one item_facturacion row per debt
 * and filling it through DebtViewHolder. Each bind writes the period, receipt number and amount,
 * and wires the share and download buttons. It also attaches a PaymentCheckListener that copies
 * the checkbox state back into the debt's seleccionado flag. The list is held in a static field,
 * so every instance reads the list passed to the most recent constructor.
 */
package app.billing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.bradabex.ovmovil.R;
import com.bradabex.ovmovil.fragment.DeudasFragment;

import app.payments.ui.PaymentButtonListener;
import app.util.SharedHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import model.Recibo;

public final class DebtAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static List debts;
    public final Context context;

    public DebtAdapter(Context context, ArrayList debts) {
        this.context = context;
        DebtAdapter.debts = debts;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_facturacion, parent, false);
        return new DebtViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final DebtViewHolder holderView = (DebtViewHolder) holder;
        Recibo recibo = (Recibo) debts.get(position);

        // Two-digit month for the download URL: mes 3 gives "03", while mes 11 stays "11".
        String format = recibo.mes < 10 ? "0" + recibo.mes : String.valueOf(recibo.mes);
        // Period label is the month abbreviation, a hyphen, then the year, so mes 3 starts it with
        // "MAR-". mes must be 1 to 12 or the array index throws.
        String periodo = SharedHelpers.concat(new String[]{"ENE", "FEB", "MAR", "ABR", "MAY", "JUN", "JUL", "AGO", "SEP", "OCT", "NOV", "DIC"}[recibo.mes - 1], "-").append(recibo.anio).toString();
        holderView.tvPeriodo.setText(periodo);
        String numeroRecibo = recibo.serie + "-" + recibo.nroDocumento;
        holderView.tvRecibo.setText(numeroRecibo);
        // Locale.US fixes a dot and two decimals on any device: a total of 12.5 shows "S/ 12.50".
        String monto = "S/ " + String.format(Locale.US,"%.2f", Double.valueOf(recibo.total));
        holderView.tvDeudaMes.setText(monto);

        boolean isChecked = recibo.seleccionado;
        CheckBox chk = holderView.chkSelecFact;
        // a recycled view still carries the listener of its previous item
        chk.setOnCheckedChangeListener(null);
        chk.setChecked(isChecked);
        chk.setTag(Integer.valueOf(position));
        // Selection totals are recomputed on every bind, not only when the user toggles a box.
        DeudasFragment.updateSelectionTotals();

        // Share button passes this adapter, the code 3 and the debt; PaymentAdapter passes code 2
        // for payments.
        holderView.ibCompartirRecibo.setOnClickListener(new PaymentButtonListener(this, 3, recibo));

        // The download listener gets the zero-padded month so it can put it straight into the
        // receipt URL.
        ReceiptClickListener ibDescargarRecibo = new ReceiptClickListener(this, recibo, format);
        holderView.ibDescargarRecibo.setOnClickListener(ibDescargarRecibo);

        // Attached only after the checked state is set, so only later toggles update seleccionado
        // and the totals.
        holderView.chkSelecFact.setOnCheckedChangeListener(new PaymentCheckListener(recibo));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return debts == null ? 0 : debts.size();
    }
}
