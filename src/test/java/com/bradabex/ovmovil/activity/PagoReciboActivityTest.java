/*
 * Covers paying receipts end to end: an order is generated from the debts tab, the payment screen
 * shows it, contact data are confirmed, the VisaNet card screen is completed with a test card, and
 * its result is handed back so the payment screen shows a success or an error fragment. The
 * helpers chain in that order: deudas opens the debts tab, order selects every receipt and builds
 * PagoReciboActivity from the started intent, confirm fills e-mail and phone and accepts the
 * dialog, and payWithCard runs the card screen and delivers its result. server.gateway.approve
 * decides whether the gateway approves, and the tests break ports and endpoints to check the error
 * messages.
 */
package com.bradabex.ovmovil.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradabex.ovmovil.MainActivity;
import com.bradabex.ovmovil.R;
import com.bradabex.ovmovil.ServerTest;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.payments.ui.PagarVisaFragment;
import app.payments.ui.PaymentSuccessFragment;
import app.util.MultiPurposeHolder;
import lib.visanet.com.pe.visanetlib.VisaNet;
import lib.visanet.com.pe.visanetlib.VisaNetAuthorizationTest;
import lib.visanet.com.pe.visanetlib.presentation.ui.VisaNetAuthorizationActivity;
import model.Empresa;

@RunWith(RobolectricTestRunner.class)
public class PagoReciboActivityTest extends ServerTest {

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Selects tab 1 and waits only for the adapter; callers that touch rows rely on them being
     * bound by then.
     */
    static MainActivity deudas(Empresa empresa, String suministro, String codSuc) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent(empresa, suministro, codSuc)).setup().get();
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView recibos = main.findViewById(R.id.rv_recibos);
        await(() -> recibos.getAdapter() != null);
        return main;
    }

    /** Selects every receipt and asks for the order; gives the payment screen it opens. */
    static PagoReciboActivity order(MainActivity main) throws Exception {
        RecyclerView recibos = main.findViewById(R.id.rv_recibos);
        // Takes every position's holder directly, so each row must already be laid out.
        for (int i = 0; i < recibos.getAdapter().getItemCount(); i++) {
            ((CheckBox) recibos.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.chk_selec_fact)).performClick();
        }
        main.findViewById(R.id.btn_genordpagar).performClick();
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        // Builds the payment screen from the intent MainActivity started, then waits for the
        // customer name its own request fills.
        PagoReciboActivity pago = Robolectric.buildActivity(PagoReciboActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        await(() -> text(pago, R.id.tv_razon_social).length() > 0);
        return pago;
    }

    /** "Pagar" with the e-mail and phone, then the confirmation: gives the card screen's intent. */
    static ShadowActivity.IntentForResult confirm(PagoReciboActivity pago, String email) throws Exception {
        ((EditText) pago.findViewById(R.id.et_email)).setText(email);
        ((EditText) pago.findViewById(R.id.et_celular)).setText("987654321");
        ShadowToast.reset();
        pago.findViewById(R.id.btn_pagar).performClick();
        // A toast means validation failed and the method returns null, which the invalid e-mail
        // check uses; otherwise the confirmation dialog is present.
        await(() -> ShadowToast.getTextOfLatestToast() != null || ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        if (dialog == null) {
            return null;
        }
        // Accepting the dialog starts the card screen for a result, which is returned with its
        // request code.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return shadowOf(pago).getNextStartedActivityForResult();
    }

    /** Pays on the real card screen and hands its result back to the payment screen. */
    static void payWithCard(PagoReciboActivity pago, ShadowActivity.IntentForResult card) throws Exception {
        VisaNetAuthorizationActivity screen = Robolectric.buildActivity(VisaNetAuthorizationActivity.class, card.intent).setup().get();
        // The pay button showing an amount tells that the card screen has loaded.
        await(() -> text(screen, lib.visanet.com.pe.visanetlib.R.id.pay).startsWith("Pagar S/"));
        VisaNetAuthorizationTest.fill(screen, "4111111111111111", "12/30", "123", "juan@correo.example");
        Intent result = VisaNetAuthorizationTest.pay(screen);
        // Delivers the card screen's result code and intent as if it had returned to the payment
        // screen's startActivityForResult call.
        shadowOf(pago).receiveResult(card.intent, shadowOf(screen).getResultCode(), result);
    }

    @Test
    public void paidOrderShowsTheReceiptAndTheHistory() throws Exception {
        MainActivity main = deudas(empresa(0), "10001", "000");
        PagoReciboActivity pago = order(main);
        // Both receipts are in the order: 58.70 in total, and the server logs order 100001.
        assertEquals("100001", text(pago, R.id.tv_orden_pago));
        assertEquals("S/ 58.70", text(pago, R.id.tv_total_pagar));
        assertEquals("100001", server.datos.getAsJsonArray("ordenesLog").get(0).getAsJsonObject().get("nropago").getAsString());

        ShadowActivity.IntentForResult card = confirm(pago, "juan@correo.example");
        // The card screen is started with VisaNet's request code, the amount as a double 58.7, and
        // the static purchase number set to the order.
        assertEquals(VisaNet.VISANET_AUTHORIZATION, card.requestCode);
        assertEquals(58.7, card.intent.getDoubleExtra("amount", 0), 0);
        assertEquals("100001", VisaNet.purchaseNumber);

        // With approval on, the success fragment is tagged PVSF; the wait also requires the
        // customer name, which it loads separately.
        server.gateway.approve = true;
        payWithCard(pago, card);
        await(() -> pago.getSupportFragmentManager().findFragmentByTag("PVSF") != null && text(pago, R.id.tv_razon_social).length() > 0);
        assertEquals("100001", text(pago, R.id.tv_orden_pago));
        assertEquals("VISA", text(pago, R.id.tv_mtarjeta));
        // The success screen shows the paid total without the "S/" prefix.
        assertEquals("58.70", text(pago, R.id.tv_total_pagado));
        assertFalse(text(pago, R.id.tv_transaccion).isEmpty());
        assertEquals("QUISPE MAMANI JUAN", text(pago, R.id.tv_razon_social));
        pago.findViewById(R.id.btn_regresar).performClick();
        assertTrue(pago.isFinishing());

        MainActivity again = deudas(empresa(0), "10001", "000");
        // After paying, no receipts are left and the history holds two payments, one more than the
        // single payment listed before.
        assertEquals(0, ((RecyclerView) again.findViewById(R.id.rv_recibos)).getAdapter().getItemCount());
        ((TabLayout) again.findViewById(R.id.tabs)).getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView pagos = again.findViewById(R.id.rv_pagos);
        await(() -> pagos.getAdapter() != null);
        assertEquals(2, pagos.getAdapter().getItemCount());
    }

    @Test
    public void declinedPaymentShowsTheError() throws Exception {
        PagoReciboActivity pago = order(deudas(empresa(0), "10001", "000"));
        // the card gateway can't be reached: told, nothing registered, the order can be paid again
        String endpoint = System.getProperty("visanet.endpoint");
        // The endpoint is changed only around confirm and restored before the card screen is
        // built; that screen then finishes on its own, and its result is handed back.
        System.setProperty("visanet.endpoint", "http://127.0.0.1:1/");
        ShadowActivity.IntentForResult card = confirm(pago, "juan@correo.example");
        System.setProperty("visanet.endpoint", endpoint);
        VisaNetAuthorizationActivity closed = Robolectric.buildActivity(VisaNetAuthorizationActivity.class, card.intent).setup().get();
        await(closed::isFinishing);
        shadowOf(pago).receiveResult(card.intent, shadowOf(closed).getResultCode(), shadowOf(closed).getResultIntent());
        assertEquals("Hubo problemas al conectar con VISA NET.", ShadowToast.getTextOfLatestToast());
        // After the failure the loading dialog is gone and the pay button is shown again, so the
        // same order can be paid once more.
        assertNull(pago.loadingDialog);
        assertTrue(pago.findViewById(R.id.btn_pagar).isShown());

        // Cleared so confirm's wait finds the new dialog instead of the one from the first
        // attempt.
        ShadowAlertDialog.reset();
        payWithCard(pago, confirm(pago, "juan@correo.example"));
        // Approval is left off, so the gateway declines and the error fragment, tagged PVEF, shows
        // the gateway's message.
        await(() -> pago.getSupportFragmentManager().findFragmentByTag("PVEF") != null && pago.findViewById(R.id.tv_mensaje) != null);
        assertEquals("FONDOS INSUFICIENTES", text(pago, R.id.tv_mensaje));
        // Only the first ten characters, the dd/MM/yyyy date, are compared, so the time of day
        // cannot make the check flaky.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date()), text(pago, R.id.tv_fecha_hora).substring(0, 10));
        assertEquals("100001", text(pago, R.id.tv_orden_pago));
        pago.findViewById(R.id.btn_regresar).performClick();
        assertTrue(pago.isFinishing());
    }

    @Test
    public void failuresAreTold() throws Exception {
        MainActivity main = deudas(empresa(0), "10001", "000");
        // The debts fragment keeps its company in a static field; port "1" there makes order
        // generation fail, so a toast is shown and nothing is started.
        com.bradabex.ovmovil.fragment.DeudasFragment.empresa.puerto = "1";
        RecyclerView recibos = main.findViewById(R.id.rv_recibos);
        ((CheckBox) recibos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.chk_selec_fact)).performClick();
        main.findViewById(R.id.btn_genordpagar).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Hubo problemas al conectar con nuestros servidores.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).peekNextStartedActivity());

        // A fresh company from the portal is used, so this order is generated normally.
        PagoReciboActivity pago = order(deudas(empresa(0), "10001", "000"));
        // "juan@correo" has no domain suffix and is rejected with a toast, so confirm returns
        // null.
        assertNull(confirm(pago, "juan@correo"));
        assertEquals("Ingrese un correo electrónico válido.", ShadowToast.getTextOfLatestToast());

        ShadowActivity.IntentForResult card = confirm(pago, "juan@correo.example");
        ((Empresa) pago.getIntent().getSerializableExtra("EMPRESA")).puerto = "1";
        ShadowToast.reset();
        payWithCard(pago, card);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Hubo problemas al conectar con nuestros servidores.", ShadowToast.getTextOfLatestToast());
        assertFalse(pago.loadingDialog.isShowing());

        // the company's API answers with an error status
        Empresa sinApi = empresa(0);
        sinApi.rutaApi = "/sin-api/";
        ShadowToast.reset();
        // The payment screen is built directly with an order number and a company whose rutaApi
        // points at /sin-api/; the customer lookup fails and the fragment in contenedor_pago must
        // hide its dialog.
        PagoReciboActivity sinCliente = Robolectric.buildActivity(PagoReciboActivity.class, mainIntent(sinApi, "10001", "000")
                .setClass(RuntimeEnvironment.getApplication(), PagoReciboActivity.class).putExtra("NRO_ORDEN", "100001")).setup().get();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Hubo problemas al conectar con nuestros servidores.", ShadowToast.getTextOfLatestToast());
        assertFalse(((PagarVisaFragment) sinCliente.getSupportFragmentManager().findFragmentById(R.id.contenedor_pago)).loadingDialog.isShowing());

        // the receipt's customer lookup fails once the receipt has left its activity
        new MultiPurposeHolder(new PaymentSuccessFragment(), sinApi, 7).onFailure(null, new IOException("cerrada"));
    }

    @Test
    public void commissionChangesTheTotal() throws Exception {
        // A total of 120.0 for the company at index 1, supply 20001 at branch 001, whose
        // commission is S/ 2.50.
        Intent intent = mainIntent(empresa(1), "20001", "001").setClass(RuntimeEnvironment.getApplication(), PagoReciboActivity.class)
                .putExtra("NRO_ORDEN", "100777").putExtra("TOT_DEUDA", 120.0);
        PagoReciboActivity pago = Robolectric.buildActivity(PagoReciboActivity.class, intent).setup().get();
        await(() -> text(pago, R.id.tv_razon_social).length() > 0);
        // Paying stays disabled until the commission box is checked: 120.00 + 2.50 = 122.50, and
        // unchecking goes back to 120.00 and disables it again.
        assertFalse(pago.findViewById(R.id.btn_pagar).isEnabled());
        assertEquals("S/ 2.50", text(pago, R.id.tv_total_comision));
        pago.findViewById(R.id.chk_comision).performClick();
        assertEquals("S/ 122.50", text(pago, R.id.tv_total_pagar));
        assertTrue(pago.findViewById(R.id.btn_pagar).isEnabled());
        pago.findViewById(R.id.chk_comision).performClick();
        assertEquals("S/ 120.00", text(pago, R.id.tv_total_pagar));
        assertFalse(pago.findViewById(R.id.btn_pagar).isEnabled());
    }
}
