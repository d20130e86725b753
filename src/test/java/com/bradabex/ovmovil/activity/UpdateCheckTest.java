/*
 * Checks how the login reacts to the static update state in UpdateManager: a required update marks
 * the screen, launches one update flow and shows a dialog that blocks consulting, and an update
 * found on resume is launched with its status. availability and launched are static, so the After
 * method resets them to keep other tests from seeing an update.
 */
package com.bradabex.ovmovil.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;

import com.bradabex.ovmovil.R;
import com.bradabex.ovmovil.ServerTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import services.UpdateManager;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest extends ServerTest {

    @After
    public void noUpdate() {
        UpdateManager.availability = UpdateManager.NO_UPDATE;
        UpdateManager.launched.clear();
    }

    @Test
    public void requiredUpdateBlocksTheLogin() throws Exception {
        // Set before the activity is built so the check made during setup sees it.
        UpdateManager.availability = 2;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(login.actionRequired);
        assertEquals(1, UpdateManager.launched.size());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        login.supplyNumberInput.setText("10001");
        login.documentInput.setText("44556677");
        login.findViewById(R.id.btn_consultar).performClick();
        // While an action is required, consult does nothing: no loading dialog is created.
        assertNull(login.loadingDialog);

        // Pressing back on the blocking dialog finishes the login instead of just closing the
        // dialog.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(login.isFinishing());
    }

    @Test
    public void updateInProgressIsResumed() throws Exception {
        // The controller is kept so the same activity can be paused and resumed later.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(UpdateManager.launched.isEmpty());
        assertTrue(!controller.get().actionRequired);
        // Changed after setup, so only the check run on resume can see it; the one launched entry
        // carries that status.
        UpdateManager.availability = 3;
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, UpdateManager.launched.size());
        assertEquals(3, UpdateManager.launched.get(0).status);
    }
}
