/*
 * Keeps a debt's seleccionado flag in step with its row checkbox and asks DeudasFragment to
 * recompute selection totals after each change.
 */
package app.billing;

import android.widget.CompoundButton;

import com.bradabex.ovmovil.fragment.DeudasFragment;

import model.Recibo;

public final class PaymentCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final Recibo receiptData;

    public PaymentCheckListener(Recibo receiptData) {
        this.receiptData = receiptData;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The model is updated before the totals call, so the recount sees the new state.
        receiptData.seleccionado = isChecked;
        DeudasFragment.updateSelectionTotals();
    }
}
