package handlers;

import android.view.View;

import com.bradabex.ovmovil.R;

import java.util.Locale;

import app.payments.ui.PagarVisaFragment;

/**
 * Botones de las pantallas de pago; {@link #kind} elige cuál.
 */
public final class PagoClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public PagoClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Kind 4 is the commission checkbox. Any other kind closes the host activity.
        switch (kind) {
            case 4:
                // la comisión se suma al total y solo entonces se puede pagar
                PagarVisaFragment fragment = (PagarVisaFragment) owner;
                boolean accepted = fragment.commissionCheckBox.isChecked();
                // For a debt of 50.00 and a commission of 1.50, the amount is 51.50 when checked
                // and 50.00 when unchecked.
                fragment.amount = accepted ? fragment.totalDebt + fragment.commission : fragment.totalDebt;
                fragment.totalPayText.setText("S/ " + String.format(Locale.US, "%.2f", fragment.amount));
                // Pay is enabled exactly while the box is checked, so pay() sends the amount that
                // includes the commission.
                fragment.payButton.setEnabled(accepted);
                fragment.payButton.setBackgroundColor(fragment.getResources().getColor(accepted ? R.color.colorPrimaryDark : R.color.gray5));
                fragment.payButton.setTextColor(fragment.getResources().getColor(accepted ? R.color.white : R.color.darkgray2));
                return;
            default:
                // 3 y 5: del resultado del pago se vuelve a la pantalla principal
                ((androidx.fragment.app.Fragment) owner).getActivity().finish();
        }
    }
}
