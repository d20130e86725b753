/*
 * Drives the login screen against the StandInServer: choose a company, sometimes a branch, enter
 * the supply and ID numbers, press consult, then check either the toast or the intent that opens
 * the main screen. open waits until the three listed companies are loaded, select sets a spinner
 * and polls until it reports the position, and consult clears toasts, clicks, and returns the
 * latest toast, or null when an activity was started instead. Breaking rutaApi or puerto on the
 * selected company steers consult to other server answers.
 */
package com.bradabex.ovmovil.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import com.bradabex.ovmovil.MainActivity;
import com.bradabex.ovmovil.R;
import com.bradabex.ovmovil.ServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import model.Empresa;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends ServerTest {

    LoginActivity open() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The portal lists three companies; the tests use position 1, which has no branches, and
        // position 2, which has them.
        await(() -> login.companies.size() == 3);
        return login;
    }

    static void select(Spinner spinner, int position) throws Exception {
        spinner.setSelection(position);
        // Polls until the spinner reports the position, so code reacting to the selection, such as
        // filling the branch list, has run before the next step.
        await(() -> spinner.getSelectedItemPosition() == position);
    }

    static String consult(LoginActivity login, String supply, String dni) throws Exception {
        login.supplyNumberInput.setText(supply);
        login.documentInput.setText(dni);
        // Cleared first so an older toast cannot end the wait below.
        ShadowToast.reset();
        login.findViewById(R.id.btn_consultar).performClick();
        // Either a toast or a started activity ends the wait; a null return means success, which
        // the tests assert with assertNull.
        await(() -> ShadowToast.getTextOfLatestToast() != null || shadowOf(login).peekNextStartedActivity() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void knownSupplyNumberOpensMainScreen() throws Exception {
        LoginActivity login = open();
        select(login.findViewById(R.id.sp_empresa), 1);
        assertNull(consult(login, "10001", "44556677"));
        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("10001", main.getStringExtra("CODIGO_SUMINISTRO"));
        assertEquals("44556677", main.getStringExtra("NRO_DOC_ID"));
        assertEquals("000", main.getStringExtra("CODSUC"));
        assertEquals(server.base, main.getStringExtra("SERVIDOR_BASE_URL"));
        // The company picked at spinner position 1 travels as the serialized EMPRESA extra.
        assertEquals(1, ((Empresa) main.getSerializableExtra("EMPRESA")).id);
        // On success the login finishes itself and leaves its loading dialog closed.
        assertTrue(login.isFinishing());
        assertTrue(!login.loadingDialog.isShowing());
    }

    @Test
    public void nullBranchInTheAnswerOpensMainScreen() throws Exception {
        // Adds a route on the server's HttpServer that answers one row with a null codsuc; rutaApi
        // is pointed at it below, and the test expects CODSUC to fall back to "000".
        server.http.createContext("/nulo/", exchange -> {
            byte[] body = "[{\"nroinscripcion\":\"10001\",\"codsuc\":null}]".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        LoginActivity login = open();
        select(login.findViewById(R.id.sp_empresa), 1);
        login.selectedCompany.rutaApi = "/nulo/";
        assertNull(consult(login, "10001", "44556677"));
        assertEquals("000", shadowOf(login).getNextStartedActivity().getStringExtra("CODSUC"));
    }

    @Test
    public void companyWithBranchesNeedsOne() throws Exception {
        LoginActivity login = open();
        // With no company chosen, consult is refused before any request.
        assertEquals("Seleccione una empresa.", consult(login, "20001", "44556677"));
        select(login.findViewById(R.id.sp_empresa), 2);
        assertEquals(View.VISIBLE, login.branchContainer.getVisibility());
        // The company at position 2 shows the branch container with three entries, and consult is
        // refused until one of them is chosen; position 1 gives CODSUC "001".
        assertEquals(3, login.branches.size());
        assertEquals("Seleccione una sucursal.", consult(login, "20001", "44556677"));
        select(login.branchSpinner, 1);
        assertNull(consult(login, "20001", "44556677"));
        assertEquals("001", shadowOf(login).getNextStartedActivity().getStringExtra("CODSUC"));
    }

    @Test
    public void formAndServerErrorsAreTold() throws Exception {
        LoginActivity login = open();
        select(login.findViewById(R.id.sp_empresa), 1);
        assertEquals(View.GONE, login.branchContainer.getVisibility());
        // A blank supply " " counts as empty and a seven-digit ID is rejected; 99999 and 10009 are
        // supplies the server answers as unknown and as deactivated.
        assertEquals("Ingrese un número de suministro.", consult(login, " ", "44556677"));
        assertEquals("Ingrese un número de dni válido.", consult(login, "10001", "4455667"));
        assertEquals("Su consulta no devolvio ningún resultado, por favor revise los datos que ha ingresado.", consult(login, "99999", "44556677"));
        assertEquals("El suministro se encuentra dado de baja.", consult(login, "10009", "44556677"));
        // Port "1" fails the connection; afterwards the loading dialog must be hidden and no
        // activity started.
        login.selectedCompany.puerto = "1";
        assertEquals("Hubo problemas al conectar con nuestros servidores.", consult(login, "10001", "44556677"));
        assertTrue(!login.loadingDialog.isShowing());
        assertNull(shadowOf(login).peekNextStartedActivity());
    }
}
