/*
 * Runs the app's launch path under Robolectric outside a normal test run and prints what each
 * screen shows. main configures a StandInServer, runs the open test through JUnitCore, prints any
 * failure traces, stops the server and exits with 0 only when the run succeeded. open builds the
 * splash, waits past its delay, follows the intent the splash started to the next activity and
 * prints both screens. show drains the main looper so posted work has run, then print walks the
 * view tree.
 */
package com.bradabex.ovmovil;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.bradabex.ovmovil.activity.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import server.StandInServer;

/**
 * Arranque del programa en Robolectric: abre el splash, espera al login y muestra lo que la
 * pantalla contiene.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) throws Exception {
        // The server is configured before JUnitCore runs and stopped only after it returns, so the
        // activities can reach server.base for the whole of open.
        StandInServer server = new StandInServer(0);
        server.configure();
        System.out.println("Servidores sustitutos en " + server.base);
        Result result = JUnitCore.runClasses(Start.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        server.stop();
        // The exit status gives the result to the caller: 0 on success, 1 when any failure was
        // reported.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void open() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        show(splash);
        // The sleep is real time, so the splash's delay has passed; idling the main looper then
        // lets the delayed start run, otherwise getNextStartedActivity would find nothing.
        Thread.sleep(3500);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        // Loads the class named in the intent's component and narrows it to Activity, so whichever
        // screen the splash chose is built with that same intent.
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity login = Robolectric.buildActivity(type, next).setup().get();
        // Gives the new screen's requests time to answer before show idles the looper and prints
        // it.
        Thread.sleep(1000);
        show(login);
    }

    static void show(Activity activity) {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    static void print(View view) {
        // A hidden view is skipped together with its whole subtree.
        if (!view.isShown()) return;
        // A Spinner with a selection prints as "[item v]"; one with no selection is not a
        // TextView, so it falls through to the ViewGroup branch and its children are printed
        // instead.
        if (view instanceof Spinner && ((Spinner) view).getSelectedItem() != null) {
            System.out.println("[" + ((Spinner) view).getSelectedItem() + " v]");
        } else if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Shows the text when there is any, otherwise the hint in parentheses; empty text with
            // a null hint prints nothing. Buttons are TextViews, so their labels print here too.
            if (text.getText().length() > 0) System.out.println(text.getText());
            else if (text.getHint() != null) System.out.println("(" + text.getHint() + ")");
        } else if (view instanceof ViewGroup) {
            // Depth-first, in child order, so output follows the layout from top to bottom.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
