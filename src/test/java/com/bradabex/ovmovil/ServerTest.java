package com.bradabex.ovmovil;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import model.Empresa;
import network.HttpClient;
import okhttp3.FormBody;
import okhttp3.Response;
import server.StandInServer;

/**
 * Base de las pruebas que hablan con el servidor sustituto de stubs/.
 */
public abstract class ServerTest {
    /**
     * Static so the static helpers can reach it; each test replaces it with a fresh server.
     */
    public static StandInServer server;

    @Before
    public void startServer() throws IOException {
        // Port 0 takes a free port, so server.base is known only after construction.
        server = new StandInServer(0);
        server.configure();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** La empresa tal como la lista el portal sustituto. */
    public static Empresa empresa(int index) throws IOException {
        try (Response response = HttpClient.post(server.base + "/empresas", new FormBody.Builder().build()).execute()) {
            return new Gson().fromJson(response.body().string(), Empresa[].class)[index];
        }
    }

    /** El intent con que el login abre la pantalla principal. */
    public static Intent mainIntent(Empresa empresa, String suministro, String codSuc) {
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("CODIGO_SUMINISTRO", suministro)
                .putExtra("NRO_DOC_ID", "44556677")
                .putExtra("EMPRESA", empresa)
                .putExtra("CODSUC", codSuc)
                .putExtra("SERVIDOR_BASE_URL", server.base);
    }

    /** Procesa el hilo principal hasta que se cumpla la condición (5 s como máximo). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // 100 rounds of 50 ms make the 5 s limit; idle() runs before each check so posted
        // callbacks have already run.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(50);
        }
        throw new AssertionError("no llegó la respuesta");
    }
}
