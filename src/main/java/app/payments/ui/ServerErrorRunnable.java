/*
 * Runs on the UI thread to report a failed debts request. Kind 0 closes the fragment's loading
 * dialog when one exists and shows a connection toast. Any other kind re-enables and recolors the
 * generate-order button and shows a no-reply toast. owner.target must be a DeudasFragment, since
 * both branches cast it.
 */
package app.payments.ui;

import android.widget.Toast;

import com.bradabex.ovmovil.R;
import com.bradabex.ovmovil.fragment.DeudasFragment;

import handlers.DeudasHandler;

public final class ServerErrorRunnable implements Runnable {
    public final int kind;
    public final DeudasHandler owner;

    public ServerErrorRunnable(DeudasHandler owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                // The null check allows a failure to be reported before any loading dialog was
                // created.
                if (((DeudasFragment)owner.target).loadingDialog != null)
                    ((DeudasFragment)owner.target).loadingDialog.dismiss();
                Toast.makeText(((DeudasFragment)owner.target).getContext(), "Hubo problemas al conectar con nuestros servidores.", Toast.LENGTH_SHORT).show();
                break;
            default:
                // The button and context are static members of DeudasFragment, not members of
                // owner.target.
                DeudasFragment.btnGenOrdPagar.setEnabled(true);
                DeudasFragment.btnGenOrdPagar.setBackgroundColor(DeudasFragment.context.getResources().getColor(R.color.colorPrimaryDark));
                DeudasFragment.btnGenOrdPagar.setTextColor(DeudasFragment.context.getResources().getColor(R.color.white));
                Toast.makeText(((DeudasFragment)owner.target).getContext(), "No hubo respuesta del servidor.", Toast.LENGTH_SHORT).show();
        }
    }
}
