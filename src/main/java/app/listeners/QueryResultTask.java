/*
 * Handles the client-lookup response for the login screen. The body has already been read, and the
 * response itself is used only for its status. On a success status the body is parsed with Gson.
 * An array opens MainActivity with the first row's supply and branch codes plus the activity's
 * document number, company and server URL, then closes the login screen. An empty array, a status
 * object, a parse error or a failed HTTP status each produce a toast. The loading dialog is
 * dismissed at the end of every path.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Toast;

import com.bradabex.ovmovil.MainActivity;
import com.bradabex.ovmovil.activity.LoginActivity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import okhttp3.Response;

import model.Empresa;
import app.util.MultiPurposeHolder;

public final class QueryResultTask implements Runnable {
    /**
     * Its second field must hold the LoginActivity, which each use casts it to.
     */
    public final MultiPurposeHolder activityHolder;
    public final Response response;
    public final String body;
    public final Empresa company;

    public QueryResultTask(MultiPurposeHolder multiPurposeHolder, Response httpResult, String body, Empresa empresa) {
        this.activityHolder = multiPurposeHolder;
        this.response = httpResult;
        this.body = body;
        this.company = empresa;
    }

    @Override
    public final void run() {
        String responseBody = this.body;
        Empresa empresa = this.company;
        MultiPurposeHolder multiPurposeHolder = this.activityHolder;
        if (this.response.isSuccessful()) {
            try {
                JsonElement element = new Gson().fromJson(responseBody, JsonElement.class);
                // Calling getClass() on a null element, which Gson returns for an empty body,
                // throws NullPointerException. The catch below turns that into a toast.
                element.getClass();
                if (element instanceof JsonArray) {
                    JsonArray results = new Gson().fromJson(responseBody, JsonArray.class);
                    // Only the first row is used, and any further rows are ignored.
                    if (results != null && results.size() > 0) {
                        JsonObject first = results.get(0).getAsJsonObject();
                        // A missing nroinscripcion makes get return null, and the resulting
                        // NullPointerException lands in the catch below.
                        String supplyCode = first.get("nroinscripcion").getAsString();
                        // A missing or JSON-null codsuc becomes "000", the placeholder code used
                        // by the branch spinner. For example,
                        // {"nroinscripcion":"123","codsuc":null} sends CODSUC "000".
                        String branchCode = first.get("codsuc") != null && !first.get("codsuc").isJsonNull() ? first.get("codsuc").getAsString() : "000";
                        Intent intent = new Intent((LoginActivity) multiPurposeHolder.second, MainActivity.class);
                        intent.putExtra("CODIGO_SUMINISTRO", supplyCode);
                        intent.putExtra("NRO_DOC_ID", ((LoginActivity) multiPurposeHolder.second).documentNumber);
                        intent.putExtra("EMPRESA", empresa);
                        intent.putExtra("CODSUC", branchCode);
                        intent.putExtra("SERVIDOR_BASE_URL", ((LoginActivity) multiPurposeHolder.second).serverBaseUrl);
                        ((LoginActivity) multiPurposeHolder.second).startActivity(intent);
                        ((LoginActivity) multiPurposeHolder.second).finish();
                    } else {
                        Toast.makeText((LoginActivity) multiPurposeHolder.second, "Su consulta no devolvio ningún resultado, por favor revise los datos que ha ingresado.", Toast.LENGTH_SHORT).show();
                    }
                }
                // This check is separate from the array one. An object whose status is present and
                // not JSON null shows its message field. A missing message throws
                // NullPointerException, which is caught below.
                if (element instanceof JsonObject) {
                    JsonObject jsonObject = new Gson().fromJson(responseBody, JsonObject.class);
                    if (jsonObject != null && jsonObject.has("status")) {
                        JsonElement status = jsonObject.get("status");
                        if (!(status instanceof JsonNull)) {
                            Toast.makeText((LoginActivity) multiPurposeHolder.second, jsonObject.get("message").getAsString(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            } catch (JsonParseException | NullPointerException e) {
                // Parse and null errors show the exception text followed by the raw body, which
                // helps when the server returns something that is not JSON.
                Toast.makeText((LoginActivity) multiPurposeHolder.second, e.getMessage() + ": " + responseBody, Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText((LoginActivity) multiPurposeHolder.second, "Puede que nuestros servidores estan en mantenimiento.", Toast.LENGTH_LONG).show();
        }
        // The dialog is dismissed on every path, including after finish() in the success case.
        Dialog dialog = ((LoginActivity) multiPurposeHolder.second).loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
