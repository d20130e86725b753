package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Toast;

import com.bradabex.ovmovil.MainActivity;
import com.bradabex.ovmovil.activity.LoginActivity;

import json.JsonArray;
import json.JsonElement;
import json.JsonException;
import json.JsonNull;
import json.JsonObject;
import json.JsonParser;

import http.HttpResult;

import model.Empresa;
import app.util.MultiPurposeHolder;

public final class QueryResultTask implements Runnable {
    public final MultiPurposeHolder activityHolder;
    public final HttpResult response;
    public final String body;
    public final Empresa company;

    public QueryResultTask(MultiPurposeHolder multiPurposeHolder, HttpResult httpResult, String str, Empresa empresa) {
        this.activityHolder = multiPurposeHolder;
        this.response = httpResult;
        this.body = str;
        this.company = empresa;
    }

    @Override
    public final void run() {
        String responseBody = this.body;
        Empresa empresa = this.company;
        MultiPurposeHolder multiPurposeHolder = this.activityHolder;
        multiPurposeHolder.getClass();
        if (this.response.isSuccessful()) {
            try {
                JsonElement element = (JsonElement) new JsonParser().fromJson(JsonElement.class, responseBody);
                element.getClass();
                if (element instanceof JsonArray) {
                    JsonArray results = (JsonArray) new JsonParser().fromJson(JsonArray.class, responseBody);
                    if (results != null && results.size() > 0) {
                        JsonObject first = results.get(0).getAsJsonObject();
                        String supplyCode = first.get("nroinscripcion").getAsString();
                        String branchCode = first.get("codsuc") != null ? first.get("codsuc").getAsString() : "000";
                        Intent intent = new Intent((LoginActivity) multiPurposeHolder.secondary, MainActivity.class);
                        intent.putExtra("CODIGO_SUMINISTRO", supplyCode);
                        intent.putExtra("NRO_DOC_ID", ((LoginActivity) multiPurposeHolder.secondary).documentNumber);
                        intent.putExtra("EMPRESA", empresa);
                        intent.putExtra("CODSUC", branchCode);
                        intent.putExtra("SERVIDOR_BASE_URL", ((LoginActivity) multiPurposeHolder.secondary).serverBaseUrl);
                        ((LoginActivity) multiPurposeHolder.secondary).startActivity(intent);
                        ((LoginActivity) multiPurposeHolder.secondary).finish();
                    } else {
                        Toast.makeText((LoginActivity) multiPurposeHolder.secondary, "Su consulta no devolvio ningún resultado, por favor revise los datos que ha ingresado.", 0).show();
                    }
                }
                if (element instanceof JsonObject) {
                    JsonObject jsonObject = (JsonObject) new JsonParser().fromJson(JsonObject.class, responseBody);
                    if (jsonObject != null && jsonObject.has("status")) {
                        JsonElement status = jsonObject.get("status");
                        status.getClass();
                        if (!(status instanceof JsonNull)) {
                            Toast.makeText((LoginActivity) multiPurposeHolder.secondary, jsonObject.get("message").getAsString(), 0).show();
                        }
                    }
                }
            } catch (JsonException | NullPointerException e) {
                Toast.makeText((LoginActivity) multiPurposeHolder.secondary, e.getMessage() + ": " + responseBody, 1).show();
            }
        } else {
            Toast.makeText((LoginActivity) multiPurposeHolder.secondary, "Puede que nuestros servidores estan en mantenimiento.", 1).show();
        }
        Dialog dialog = ((LoginActivity) multiPurposeHolder.secondary).loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
