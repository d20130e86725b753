/*
 * Checks that the splash starts nothing at once, opens the login after its delay and finishes
 * itself, and that the login it opens shows the consult button.
 */
package com.bradabex.ovmovil.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bradabex.ovmovil.ServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest extends ServerTest {

    @Test
    public void splashOpensLoginAfterThreeSeconds() throws Exception {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());
        // Real time is slept past the delay, then the looper is idled so the delayed start runs
        // before the intent is read.
        Thread.sleep(3500);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Builds the login from the same intent the splash started.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertTrue(login.findViewById(com.bradabex.ovmovil.R.id.btn_consultar).isShown());
    }
}
