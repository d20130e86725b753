/*
 * Opens a debt's receipt in an external viewer. On click it builds a URL from the company's
 * receipt base address, the customer registration number, the branch code, the year and the padded
 * month. It then starts an ACTION_VIEW activity through the adapter's context.
 */
package app.billing;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bradabex.ovmovil.MainActivity;

import model.Empresa;
import model.Recibo;

public final class ReceiptClickListener implements View.OnClickListener {

    public final DebtAdapter adapter;
    public final String format;
    public final Recibo receiptData;

    public ReceiptClickListener(DebtAdapter adapter, Recibo receiptData, String format) {
        this.adapter = adapter;
        this.receiptData = receiptData;
        this.format = format;
    }

    @Override
    public final void onClick(View view) {
        String codigoSucursal = MainActivity.codSucursal;
        Empresa empresa = MainActivity.empresa;

        // With no company loaded there is no base URL, so the click does nothing.
        if (empresa == null) {
            return;
        }

        String baseUrl = empresa.urlRecibo;
        // Both the base URL and the branch code must be non-null and non-empty; otherwise the
        // click is ignored without any message.
        if (baseUrl != null && !baseUrl.isEmpty() && codigoSucursal != null && !codigoSucursal.isEmpty()) {
            // With a padded month of "03", the query ends in "&mes=03".
            String url = baseUrl + "?codcliente=" + receiptData.nroInscripcion + "&cosuc=" + codigoSucursal + "&anio=" + receiptData.anio + "&mes=" + this.format;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            Context context = adapter.context;
            context.startActivity(intent);
        }
    }
}
