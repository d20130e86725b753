package com.bradabex.ovmovil;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/**
 * Base de las pruebas que hablan con el servidor sustituto de stubs/.
 */
public abstract class ServerTest {
    public static StandInServer server;

    @Before
    public void startServer() throws IOException {
        if (server == null) {
            server = new StandInServer(0);
        }
        server.configure();
    }

    /** Procesa el hilo principal hasta que se cumpla la condición (5 s como máximo). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(50);
        }
        throw new AssertionError("no llegó la respuesta");
    }
}
