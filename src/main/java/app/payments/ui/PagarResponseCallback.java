/*
 * Moves OkHttp replies for requests made by PagarVisaFragment onto the UI thread. Kind 0 posts
 * UiThreadTask with code 9 on success and ConnectionErrorTask with code 12 otherwise; any other
 * kind uses 10 and 13. Success means a successful HTTP status, and transport failures and
 * non-success statuses lead to the same error task. Nothing is posted when the fragment has no
 * activity.
 */
package app.payments.ui;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;
import tasks.ConnectionErrorTask;
import tasks.UiThreadTask;

public final class PagarResponseCallback implements Callback {
    public final int kind;
    public final PagarVisaFragment fragment;

    public PagarResponseCallback(PagarVisaFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        switch (kind) {
            case 0:
                if (fragment.getActivity() != null)
                    fragment.getActivity().runOnUiThread(new ConnectionErrorTask(12, this));
                break;
            default:
                if (fragment.getActivity() != null)
                    fragment.getActivity().runOnUiThread(new ConnectionErrorTask(13, this));
        }
    }

    @Override
    public void onResponse(Call call, Response respuesta) throws IOException {
        ResponseBody responseBody = respuesta.body();
        switch (kind) {
            case 0:
                if (fragment.getActivity() != null) {
                    if (respuesta.isSuccessful()) {
                        // The body is read on the worker thread before posting, since string()
                        // blocks and consumes the stream.
                        String respuestaStr = responseBody.string();
                        fragment.getActivity().runOnUiThread(new UiThreadTask(this, 9, respuestaStr));
                    } else {
                        fragment.getActivity().runOnUiThread(new ConnectionErrorTask(12, this));
                    }
                }
                break;
            default:

                if (fragment.getActivity() != null) {
                    if (respuesta.isSuccessful()) {
                        String respuestaStr = responseBody.string();
                        fragment.getActivity().runOnUiThread(new UiThreadTask(this, 10, respuestaStr));
                    } else {
                        fragment.getActivity().runOnUiThread(new ConnectionErrorTask(13, this));
                    }
                }
        }
        // Closing the response releases the connection, including on paths that never read the
        // body: a non-success status or a detached fragment.
        respuesta.close();
    }
}
