/*
 * Drives the payment screen end to end against the test server. open starts it through
 * VisaNet.authorization from a Robolectric caller and builds the activity from the captured
 * for-result intent. fill and pay then type the card form, click pay and return the result intent
 * once the screen finishes. The tests share server.gateway: its approve flag decides the gateway's
 * answer and is always put back to false, and its recorded authorizations and profiles are read to
 * check what the screen sent.
 */
package lib.visanet.com.pe.visanetlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.bradabex.ovmovil.ServerTest;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;

import lib.visanet.com.pe.visanetlib.presentation.custom.VisaNetViewAuthorizationCustom;
import lib.visanet.com.pe.visanetlib.presentation.ui.VisaNetAuthorizationActivity;
import lib.visanet.com.pe.visanetlib.presentation.ui.custom.VisaNetInputField;

@RunWith(RobolectricTestRunner.class)
public class VisaNetAuthorizationTest extends ServerTest {

    /**
     * Builds the input map VisaNet.authorization expects. amount is an Object so callers can pass
     * an int, a double or a string. endPointURL points at the test server with a trailing slash.
     */
    static Map<String, Object> purchase(Object amount) {
        Map<String, Object> data = new HashMap<>();
        data.put("channel", VisaNet.Channel.MOBILE);
        data.put("username", "integraciones@aguaclara.example");
        data.put("password", "clave-de-prueba");
        data.put("merchant", "341198210");
        data.put("purchaseNumber", "100234");
        data.put("amount", amount);
        data.put("endPointURL", server.base + "/");
        return data;
    }

    /** Opens the payment screen the way the library does and waits for the merchant's form. */
    static ActivityController<VisaNetAuthorizationActivity> open(Map<String, Object> data) throws Exception {
        return open(data, null);
    }

    /**
     * A null custom takes the two-argument authorization overload; otherwise the view
     * customization is passed on.
     */
    static ActivityController<VisaNetAuthorizationActivity> open(Map<String, Object> data, VisaNetViewAuthorizationCustom custom) throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        if (custom == null) {
            VisaNet.authorization(caller, data);
        } else {
            VisaNet.authorization(caller, data, custom);
        }
        // The library starts the screen for a result, so the intent is taken from the caller's
        // shadow and checked against VISANET_AUTHORIZATION.
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(VisaNet.VISANET_AUTHORIZATION, started.requestCode);
        ActivityController<VisaNetAuthorizationActivity> controller = Robolectric.buildActivity(VisaNetAuthorizationActivity.class, started.intent).setup();
        VisaNetAuthorizationActivity screen = controller.get();
        // Returns once the pay button shows its "Pagar S/" amount label, which means the
        // merchant's form is ready. It also returns if the screen is already finishing, as it does
        // for amount 0, so that test does not hang.
        await(() -> screen.isFinishing() || ((Button) screen.findViewById(R.id.pay)).getText().toString().startsWith("Pagar S/"));
        return controller;
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Name and last name are always fixed; only the card fields and email vary.
     */
    public static void fill(VisaNetAuthorizationActivity screen, String card, String date, String cvv, String email) {
        type(screen, R.id.card, card);
        type(screen, R.id.date, date);
        type(screen, R.id.cvv, cvv);
        type(screen, R.id.name, "Juan");
        type(screen, R.id.last_name, "Quispe");
        type(screen, R.id.email, email);
    }

    /**
     * Waits until the gateway has at least one profile before clicking pay. After the click it
     * waits for the screen to finish and returns the intent passed to setResult.
     */
    public static Intent pay(VisaNetAuthorizationActivity screen) throws Exception {
        await(() -> server.gateway.profiles.size() > 0);
        screen.findViewById(R.id.pay).performClick();
        await(screen::isFinishing);
        return shadowOf(screen).getResultIntent();
    }

    @Test
    public void declinedByDefaultApprovedWhenTheTestSetsIt() throws Exception {
        // The gateway declines unless approve is set, so the first payment runs against the
        // default.
        server.gateway.approve = false;
        VisaNetAuthorizationActivity screen = open(purchase(58.7)).get();
        // 58.7 is shown with two decimals: "Pagar S/ 58.70".
        assertEquals("Pagar S/ 58.70", ((Button) screen.findViewById(R.id.pay)).getText().toString());
        fill(screen, "4111111111111111", "12/30", "123", "juan@correo.example");
        Intent declined = pay(screen);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        // A decline comes back as RESULT_CANCELED with a JSON string under keyError; the reason is
        // in data.ACTION_DESCRIPTION.
        JsonObject error = new Gson().fromJson(declined.getStringExtra("keyError"), JsonObject.class);
        assertEquals("Fondos insuficientes", error.getAsJsonObject("data").get("ACTION_DESCRIPTION").getAsString());

        server.gateway.approve = true;
        try {
            screen = open(purchase(58.7)).get();
            // The card number with dashes is accepted the same as the plain one.
            fill(screen, "4111-1111-1111-1111", "12/30", "123", "juan@correo.example");
            Intent approved = pay(screen);
            assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
            JsonObject success = new Gson().fromJson(approved.getStringExtra("keySuccess"), JsonObject.class);
            assertEquals("100234", success.getAsJsonObject("order").get("purchaseNumber").getAsString());
            // The approved dataMap echoes the amount as the string "58.70".
            assertEquals("58.70", success.getAsJsonObject("dataMap").get("AMOUNT").getAsString());
        } finally {
            // Put back in finally so a failed assertion does not leave later tests approving.
            server.gateway.approve = false;
        }
    }

    @Test
    public void savedCardPaysWithTheDatePickersHidden() throws Exception {
        // Copies the first saved card three times, so at least four saved-card rows exist and
        // row_card_tokenization3 can appear.
        JsonArray saved = server.datos.getAsJsonArray("tarjetasGuardadas");
        for (int i = 0; i < 3; i++) {
            saved.add(saved.get(0).deepCopy());
        }
        Map<String, Object> data = purchase(40);
        data.put("merchant", "341198211");
        data.put("username", "pagos@sedario.example");
        data.put("userToken", "usuario-demo");
        VisaNetViewAuthorizationCustom custom = new VisaNetViewAuthorizationCustom();
        // Both customization switches are on, so the screen uses custom inputs and combo date
        // pickers.
        custom.setInputCustom(true);
        custom.setInputDateCombo(true);
        VisaNetAuthorizationActivity screen = open(data, custom).get();
        await(() -> screen.findViewById(R.id.row_card_tokenization3).isShown());
        // the merchant takes no installments: the card's CVV is asked
        assertTrue(screen.findViewById(R.id.row_card_cvv1).isShown());
        // The CVV of the first saved card is the only field typed; no card number or date is
        // entered.
        type(screen, R.id.cvv_1, "123");
        Intent declined = pay(screen);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertTrue(declined.getStringExtra("keyError").contains("Fondos insuficientes"));
        // The last recorded authorization is this payment's; the int amount 40 is sent as 40.0.
        JsonObject sent = server.gateway.authorizations.get(server.gateway.authorizations.size() - 1);
        assertEquals(40, sent.getAsJsonObject("order").get("amount").getAsDouble(), 0);
    }

    @Test
    public void screenClosedBeforeTheGatewayAnswers() throws Exception {
        // Port 0 gives a free port; the socket accepts connections but never answers, so the keys
        // request stays open.
        try (ServerSocket silent = new ServerSocket(0)) {
            Map<String, Object> data = purchase(20);
            data.put("securityKeys", true);
            data.put("endPointURL", "http://127.0.0.1:" + silent.getLocalPort() + "/");
            Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
            VisaNet.authorization(caller, data);
            // Only create() is called, not setup(), so the activity is never resumed.
            ActivityController<VisaNetAuthorizationActivity> controller = Robolectric.buildActivity(VisaNetAuthorizationActivity.class, shadowOf(caller).getNextStartedActivityForResult().intent).create();
            VisaNetAuthorizationActivity screen = controller.get();
            // no profile yet, so no antifraud data; each session its own fingerprint
            assertNull(screen.getAntifraud().getDeviceFingerprintId());
            // Two calls to getSessionTokenRequest must give different fingerprint ids, which means
            // each call builds a fresh one.
            assertNotEquals(screen.getSessionTokenRequest().getAntifraud().getDeviceFingerprintId(), screen.getSessionTokenRequest().getAntifraud().getDeviceFingerprintId());
            // the keys request is cancelled: its connection closes
            Socket keys = silent.accept();
            controller.destroy();
            keys.setSoTimeout(3000);
            // readAllBytes returns only at end of stream, that is once destroy has made the client
            // close the connection. The 3000 ms timeout makes the test fail with a
            // SocketTimeoutException if the connection stays open.
            keys.getInputStream().readAllBytes();
        }
    }

    /**
     * Clicks pay and runs the main looper's pending work. It then checks that the screen is still
     * open and that the given field has a background tint, which is how a rejected field is
     * marked.
     */
    static void refused(VisaNetAuthorizationActivity screen, int field) {
        screen.findViewById(R.id.pay).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(!screen.isFinishing());
        assertTrue(((VisaNetInputField) screen.findViewById(field)).getSupportBackgroundTintList() != null);
    }

    @Test
    public void formChecksStopThePayment() throws Exception {
        VisaNetAuthorizationActivity screen = open(purchase(20)).get();
        // 4111111111111112 differs from the valid test number only in its last digit and is
        // refused.
        fill(screen, "4111111111111112", "12/30", "123", "juan@correo.example");
        refused(screen, R.id.card);
        type(screen, R.id.card, "4111111111111111");
        // 01/20 is a past expiry date.
        type(screen, R.id.date, "01/20");
        refused(screen, R.id.date);
        type(screen, R.id.date, "12/30");
        // A two-digit CVV is refused.
        type(screen, R.id.cvv, "12");
        refused(screen, R.id.cvv);
        type(screen, R.id.cvv, "123");
        type(screen, R.id.email, "");
        refused(screen, R.id.email);
        // No authorization of amount 20 may reach the gateway. screenClosedBeforeTheGatewayAnswers
        // also uses 20, but its requests go to a silent socket, not this gateway.
        assertEquals(0, server.gateway.authorizations.stream().filter(a -> a.getAsJsonObject("order").get("amount").getAsDouble() == 20).count());
    }

    @Test
    public void amountZeroClosesTheScreen() throws Exception {
        // open returns through its isFinishing branch, because amount 0 closes the screen before
        // the pay label is set.
        VisaNetAuthorizationActivity screen = open(purchase(0)).get();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        // The error extra is the plain resource string visanet_validation_error_amount, not JSON.
        assertEquals(screen.getString(R.string.visanet_validation_error_amount), shadowOf(screen).getResultIntent().getStringExtra("keyError"));
    }
}
