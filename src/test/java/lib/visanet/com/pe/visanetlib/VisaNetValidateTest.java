/*
 * Drives the card-registration screen started by VisaNet.validate against the test server. Fields
 * are typed character by character so the screen's text watchers react as they would to
 * keystrokes. The tests check when the register button turns on, how invalid fields are marked,
 * and the result and request a registration produces. server.gateway.approve is set only around
 * the approving case and then put back to false.
 */
package lib.visanet.com.pe.visanetlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.bradabex.ovmovil.ServerTest;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

import lib.visanet.com.pe.visanetlib.data.storage.VisaNetStorage;
import lib.visanet.com.pe.visanetlib.presentation.ui.VisaNetValidateActivity;
import lib.visanet.com.pe.visanetlib.presentation.ui.custom.VisaNetInputField;

@RunWith(RobolectricTestRunner.class)
public class VisaNetValidateTest extends ServerTest {

    /**
     * Registration needs a name, last name and email in the input, besides the purchase data with
     * amount 1.0.
     */
    static VisaNetValidateActivity open() throws Exception {
        Map<String, Object> data = VisaNetAuthorizationTest.purchase(1.0);
        data.put("registerName", "Juan");
        data.put("registerLastname", "Quispe");
        data.put("registerEmail", "juan@correo.example");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        VisaNet.validate(caller, data, null);
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(VisaNet.VISANET_VALIDATION, started.requestCode);
        VisaNetValidateActivity screen = Robolectric.buildActivity(VisaNetValidateActivity.class, started.intent).setup().get();
        // Ready once a token has been stored and the loading view is no longer visible.
        await(() -> !VisaNetStorage.getToken(screen).isEmpty() && screen.findViewById(R.id.loading_view).getVisibility() != android.view.View.VISIBLE);
        return screen;
    }

    /** Types key by key, as the card and date watchers expect. */
    static void type(Activity screen, int id, String text) {
        EditText field = screen.findViewById(id);
        // Cleared first so typing into a filled field replaces its text instead of extending it.
        field.setText("");
        for (char c : text.toCharArray()) {
            field.append(String.valueOf(c));
        }
    }

    static void fill(VisaNetValidateActivity screen, String card) {
        type(screen, R.id.date, "12/30");
        type(screen, R.id.name, "Juan");
        type(screen, R.id.last_name, "Quispe");
        type(screen, R.id.documentType, "DNI");
        type(screen, R.id.documentNumber, "44556677");
        type(screen, R.id.phone, "987654321");
        type(screen, R.id.email, "juan@correo.example");
        type(screen, R.id.cvv, "123");
        // The card number is typed last; fieldsTypedAfterTheCardEnableRegisterAndAreSent uses the
        // opposite order.
        type(screen, R.id.card, card);
    }

    @Test
    public void registersACardApprovedOrDeclined() throws Exception {
        server.gateway.approve = true;
        try {
            VisaNetValidateActivity screen = open();
            fill(screen, "4111111111111111");
            // The card field groups the digits in fours with spaces while they are typed.
            assertEquals("4111 1111 1111 1111", ((EditText) screen.findViewById(R.id.card)).getText().toString());
            assertTrue(screen.findViewById(R.id.register).isEnabled());
            screen.findViewById(R.id.register).performClick();
            await(screen::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
            JsonObject success = new Gson().fromJson(shadowOf(screen).getResultIntent().getStringExtra("keySuccess"), JsonObject.class);
            // An approved registration returns RESULT_OK with a JSON keySuccess whose dataMap
            // holds the action description.
            assertEquals("Aprobado y completado con exito", success.getAsJsonObject("dataMap").get("ACTION_DESCRIPTION").getAsString());
        } finally {
            server.gateway.approve = false;
        }

        // approve is false again here, so the same form is declined and keyError contains "NOT
        // AUTHORIZED".
        VisaNetValidateActivity declined = open();
        fill(declined, "4111111111111111");
        declined.findViewById(R.id.register).performClick();
        await(declined::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(declined).getResultCode());
        assertTrue(shadowOf(declined).getResultIntent().getStringExtra("keyError").contains("NOT AUTHORIZED"));
    }

    @Test
    public void fieldsTypedAfterTheCardEnableRegisterAndAreSent() throws Exception {
        VisaNetValidateActivity screen = open();
        // The card goes first here, so register must also turn on for fields filled in after it.
        type(screen, R.id.card, "4111111111111111");
        type(screen, R.id.cvv, "123");
        type(screen, R.id.date, "11/29");
        type(screen, R.id.name, "Rosa");
        type(screen, R.id.last_name, "Torres");
        type(screen, R.id.documentType, "DNI");
        type(screen, R.id.documentNumber, "40112233");
        type(screen, R.id.phone, "912345678");
        type(screen, R.id.email, "rosa@correo.example");
        assertTrue(screen.findViewById(R.id.register).isEnabled());
        screen.findViewById(R.id.register).performClick();
        await(screen::isFinishing);
        // The newest recorded authorization is this registration; "11/29" is sent as month 11 and
        // two-digit year 29.
        JsonObject sent = server.gateway.authorizations.get(server.gateway.authorizations.size() - 1);
        assertEquals(11, sent.getAsJsonObject("card").get("expirationMonth").getAsInt());
        assertEquals(29, sent.getAsJsonObject("card").get("expirationYear").getAsInt());
        JsonObject holder = sent.getAsJsonObject("cardHolder");
        assertEquals("Rosa", holder.get("firstName").getAsString());
        assertEquals("40112233", holder.get("documentNumber").getAsString());
        assertEquals("912345678", holder.get("phoneNumber").getAsString());
        assertEquals("rosa@correo.example", holder.get("email").getAsString());
    }

    @Test
    public void formChecksKeepTheRegisterButtonOff() throws Exception {
        VisaNetValidateActivity screen = open();
        fill(screen, "4111111111111112");
        // The failing card number shows the field error "Número no valido".
        assertEquals("Número no valido", ((EditText) screen.findViewById(R.id.card)).getError().toString());
        // A two-digit CVV keeps register off even after the card is corrected.
        type(screen, R.id.cvv, "12");
        type(screen, R.id.card, "4111111111111111");
        assertFalse(screen.findViewById(R.id.register).isEnabled());
        // "12/3" is an incomplete date; the date field gets a background tint and register stays
        // off.
        type(screen, R.id.date, "12/3");
        type(screen, R.id.cvv, "123");
        assertFalse(screen.findViewById(R.id.register).isEnabled());
        assertTrue(((VisaNetInputField) screen.findViewById(R.id.date)).getSupportBackgroundTintList() != null);
        // An empty name keeps register off even with a valid date and CVV, and tints the name
        // field.
        type(screen, R.id.name, "");
        type(screen, R.id.date, "12/30");
        type(screen, R.id.cvv, "321");
        assertFalse(screen.findViewById(R.id.register).isEnabled());
        assertTrue(((VisaNetInputField) screen.findViewById(R.id.name)).getSupportBackgroundTintList() != null);
        type(screen, R.id.name, "Juan");
        type(screen, R.id.cvv, "123");
        // Register turns on only once every field is valid again.
        assertTrue(screen.findViewById(R.id.register).isEnabled());
    }
}
