/*
 * Exercises the main screen's three tabs against the StandInServer set up by ServerTest: general
 * data with the contact buttons, debts with receipt selection, totals, download and sharing,
 * payment history with sharing, and the connection error each tab reports. open builds
 * MainActivity with the intent the login sends for supply 10001 at branch 000, selects a tab and
 * idles the looper. Answers arrive asynchronously, so each test polls with await before asserting.
 */
package com.bradabex.ovmovil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import model.Empresa;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends ServerTest {

    /**
     * Tab indexes as used below: 0 general data, 1 debts, 2 payment history.
     */
    MainActivity open(Empresa empresa, int tab) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent(empresa, "10001", "000")).setup().get();
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(tab).select();
        // Runs the work posted by the tab selection before the test starts polling.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void datosGeneralesShowsTheCustomerAndContacts() throws Exception {
        MainActivity main = open(empresa(0), 0);
        // Waits for the name to be filled, which only happens once the customer request has
        // answered.
        await(() -> text(main, R.id.tv_razon_social).length() > 0);
        assertEquals("QUISPE MAMANI JUAN", text(main, R.id.tv_razon_social));
        assertEquals("M-004512", text(main, R.id.tv_nromedidor));
        assertEquals("S/ 58.70", text(main, R.id.tv_deuda_monto_total));

        main.findViewById(R.id.ib_call_tel).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent's data keeps a space after "tel:", and the test checks it exactly.
        assertEquals("tel: 044481200", dial.getDataString());
        main.findViewById(R.id.ib_whatsapp).performClick();
        // In this environment the second contact button ends in a toast instead of a started
        // activity.
        assertEquals("WhatsApp no esta instalado.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deudasSelectsReceiptsOpensAndSharesThem() throws Exception {
        MainActivity main = open(empresa(0), 1);
        RecyclerView recibos = main.findViewById(R.id.rv_recibos);
        // Waits until both rows are bound, because the checkboxes at positions 0 and 1 are clicked
        // next.
        await(() -> recibos.getAdapter() != null && recibos.findViewHolderForAdapterPosition(1) != null);
        // With nothing selected the total is zero and the order button is disabled.
        assertEquals("S/ 0.00", text(main, R.id.tv_total_deuda));
        assertFalse(main.findViewById(R.id.btn_genordpagar).isEnabled());

        CheckBox first = recibos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.chk_selec_fact);
        CheckBox second = recibos.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.chk_selec_fact);
        first.performClick();
        second.performClick();
        // Both receipts give 58.70; unchecking the first leaves 33.20, so the first receipt is
        // worth 58.70 − 33.20 = 25.50.
        assertEquals("S/ 58.70", text(main, R.id.tv_total_deuda));
        assertTrue(main.findViewById(R.id.btn_genordpagar).isEnabled());
        first.performClick();
        assertEquals("S/ 33.20", text(main, R.id.tv_total_deuda));
        second.performClick();
        // Deselecting the last selected receipt disables the order button again.
        assertFalse(main.findViewById(R.id.btn_genordpagar).isEnabled());

        recibos.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ib_descargar_recibo_pdf).performClick();
        // The download opens a URL built from server.base with the customer, the branch and the
        // second receipt's year and month.
        assertEquals(server.base + "/api/1/recibo?codcliente=10001&cosuc=000&anio=2024&mes=03", shadowOf(main).getNextStartedActivity().getDataString());
        recibos.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ib_compartir_recibo).performClick();
        // Sharing starts a chooser, so the intent carrying the text is read from its EXTRA_INTENT.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Recibo S001-000187 de 03/2024, deuda S/ 33.20", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void historialListsAndSharesPayments() throws Exception {
        MainActivity main = open(empresa(0), 2);
        RecyclerView pagos = main.findViewById(R.id.rv_pagos);
        await(() -> pagos.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, pagos.getAdapter().getItemCount());
        TextView monto = pagos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_monto_pagado);
        assertEquals("Monto: S/ 27.80", monto.getText().toString());
        pagos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ib_compartir_pago).performClick();
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Only the start of the text is checked, as the rest is not fixed by this test.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Pago del 15/01/2024 10:42:07 en AGENCIA CENTRAL"));
    }

    @Test
    public void eachTabTellsAFailedRequest() throws Exception {
        Empresa caida = empresa(0);
        // Port "1" makes every request fail to connect; each tab must then show the same message.
        caida.puerto = "1";
        for (int tab = 0; tab < 3; tab++) {
            // Cleared per tab so the await below cannot be satisfied by the previous tab's toast.
            ShadowToast.reset();
            open(caida, tab);
            await(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("Hubo problemas al conectar con nuestros servidores.", ShadowToast.getTextOfLatestToast());
        }
    }
}
