/*
 * Receives OkHttp results for a debts request and passes them to the UI thread. A failure becomes
 * ConnectionErrorTask with code 10, and a response body is read into a string and handed to
 * ResponseRunnable with code 4. Only kinds other than 0 act; kind 0 ignores both outcomes.
 */
package app.payments.ui;

import com.bradabex.ovmovil.fragment.DeudasFragment;

import tasks.ConnectionErrorTask;
import tasks.ResponseRunnable;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class DeudasResponseCallback implements Callback {
    public final int kind;
    public final DeudasFragment fragment;

    public DeudasResponseCallback(DeudasFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        switch (kind) {
            case 0: break;
            default:
                // Skipped when the fragment is detached, because then there is no activity to post
                // to.
                if (this.fragment.getActivity() != null)
                    this.fragment.getActivity().runOnUiThread(new ConnectionErrorTask(10, this));
        }
    }

    @Override
    public void onResponse(Call call, Response respuesta) throws IOException {
        switch (kind) {
            case 0: break;
            default:
                if (this.fragment.getActivity() != null) {
                    // The body is read here on the OkHttp worker thread because string() does
                    // blocking I/O and can consume the stream only once.
                    String respuestaStr = respuesta.body().string();
                    this.fragment.getActivity().runOnUiThread(new ResponseRunnable(this, respuesta, respuestaStr, 4));
                }
        }
    }
}
