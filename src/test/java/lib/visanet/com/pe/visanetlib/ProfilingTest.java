/*
 * Checks that the payment screen's device profiling reaches the test gateway and leaves a
 * fingerprint id on the screen's antifraud data. It covers three cases in order: a normal run, two
 * requests started back to back, and a profiling host that never answers. The first profile's
 * index is taken from the gateway's list size before the screen opens.
 */
package lib.visanet.com.pe.visanetlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.bradabex.ovmovil.ServerTest;

import lib.visanet.com.pe.visanetlib.presentation.ui.VisaNetAuthorizationActivity;

@RunWith(RobolectricTestRunner.class)
public class ProfilingTest extends ServerTest {

    @Test
    public void profileReachesTheCallbackAndTheAntifraud() throws Exception {
        // Profiles recorded by earlier tests stay in the list, so this count is the index of the
        // profile this screen sends.
        int before = server.gateway.profiles.size();
        VisaNetAuthorizationActivity screen = VisaNetAuthorizationTest.open(VisaNetAuthorizationTest.purchase(5)).get();
        await(() -> server.gateway.profiles.size() > before);
        String sessionKey = lib.visanet.com.pe.visanetlib.data.storage.VisaNetStorage.getSessionToken(screen);
        // The fingerprint id set on the antifraud data must be the stored session token itself.
        await(() -> sessionKey.equals(antifraudId(screen)));
        // The gateway receives the same key lower-cased under session_id.
        assertEquals(sessionKey.toLowerCase(), server.gateway.profiles.get(before).get("session_id"));

        // a second request while one runs gets status 1: no fingerprint
        synchronized (server.gateway) {
            // Both calls run while the test holds the gateway's monitor; as the comment above
            // says, the second one gets status 1 and the id is cleared to null.
            screen.initProfiling("perfil-lento");
            screen.initProfiling("perfil-lento");
            await(() -> antifraudId(screen) == null);
        }
        // Once the monitor is released, the first request completes and sets its own id.
        await(() -> "perfil-lento".equals(antifraudId(screen)));

        // the profiling host does not answer: connection error, no fingerprint
        System.setProperty("visanet.profiling", "http://127.0.0.1:1");
        // Port 1 on loopback refuses the connection, so profiling fails right away.
        screen.initProfiling("sin-host");
        await(() -> antifraudId(screen) == null);
        // Read directly, not through antifraudId, so missing antifraud data fails the test instead
        // of reading as the empty string.
        assertNull(screen.getAntifraud().getDeviceFingerprintId());
    }

    /**
     * Returns "" while getAntifraud() or its result is still null. That keeps it apart from a null
     * id, so waiting for null cannot pass before profiling has run.
     */
    static String antifraudId(VisaNetAuthorizationActivity screen) {
        try {
            return screen.getAntifraud().getDeviceFingerprintId();
        } catch (NullPointerException notYet) {
            return "";
        }
    }
}
