package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the card gateway (a billing service) and the device-profiling host. It issues tokens
 * and session keys, answers the merchant settings, BIN, conversion and saved-card queries from
 * datos.json, and declines every authorization and validation unless a test sets {@link #approve}.
 * The profiling host records the profiles it receives.
 */
public class Gateway {
    /** Only a test's own call may set it. */
    public volatile boolean approve;
    public final List<Map<String, String>> profiles = new ArrayList<>();
    public final List<JsonObject> authorizations = new ArrayList<>();

    private final JsonObject datos;
    private final Set<String> tokens = new HashSet<>();
    private final Set<String> sessionKeys = new HashSet<>();
    private final Map<String, JsonObject> transactions = new HashMap<>();

    Gateway(JsonObject datos) {
        this.datos = datos;
    }

    void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        String[] parts = path.split("/");
        String last = parts[parts.length - 1];
        synchronized (this) {
            if (path.startsWith("/fp/")) {
                profiles.add(StandInServer.form(body));
                StandInServer.send(exchange, 200, "{}");
            } else if (path.startsWith("/api.security/v1/security")) {
                JsonObject comercio = comercioByCredentials(auth);
                if (comercio == null) {
                    StandInServer.send(exchange, 401, "Unauthorized access");
                    return;
                }
                String token = "tkn-" + UUID.randomUUID();
                tokens.add(token);
                StandInServer.send(exchange, 201, token);
            } else if (path.startsWith("/api.security/v2/security/keys")) {
                if (comercioByCredentials(auth) == null) {
                    StandInServer.send(exchange, 401, "Unauthorized access");
                    return;
                }
                String token = "tkn-" + UUID.randomUUID();
                tokens.add(token);
                JsonObject keys = new JsonObject();
                keys.addProperty("expiresIn", 3600);
                keys.addProperty("accessToken", token);
                keys.addProperty("refreshToken", "rfr-" + UUID.randomUUID());
                JsonObject key = new JsonObject();
                key.addProperty("token", "key-" + UUID.randomUUID());
                key.addProperty("baseKey", Base64.getEncoder().encodeToString(UUID.randomUUID().toString().substring(0, 16).getBytes(StandardCharsets.UTF_8)));
                key.addProperty("iv", Base64.getEncoder().encodeToString(UUID.randomUUID().toString().substring(0, 16).getBytes(StandardCharsets.UTF_8)));
                JsonArray list = new JsonArray();
                list.add(key);
                keys.add("keys", list);
                StandInServer.send(exchange, 200, keys.toString());
            } else if (path.startsWith("/api.ecommerce/v2/ecommerce/token/transaction")) {
                String sessionKey = exchange.getRequestHeaders().getFirst("VisaNet-Session-Key");
                if (!sessionKeys.contains(sessionKey)) {
                    StandInServer.send(exchange, 401, "{\"errorCode\":401,\"errorMessage\":\"Invalid session key\"}");
                    return;
                }
                String tokenId = UUID.randomUUID().toString().replace("-", "").substring(0, 16).toUpperCase();
                transactions.put(tokenId, new Gson().fromJson(body, JsonObject.class));
                JsonObject answer = new JsonObject();
                answer.addProperty("tokenId", tokenId);
                answer.addProperty("redirectToVbV", false);
                answer.addProperty("expiration", System.currentTimeMillis() + 900000);
                StandInServer.send(exchange, 200, answer.toString());
            } else if (!tokens.contains(accessToken(auth))) {
                StandInServer.send(exchange, 401, "Unauthorized access");
            } else if (path.startsWith("/api.ecommerce/v2/ecommerce/token/session/")) {
                String sessionKey = UUID.randomUUID().toString();
                sessionKeys.add(sessionKey);
                JsonObject answer = new JsonObject();
                answer.addProperty("sessionKey", sessionKey);
                answer.addProperty("expirationTime", System.currentTimeMillis() + 900000);
                StandInServer.send(exchange, 200, answer.toString());
            } else if (path.startsWith("/api.ecommerce/v2/configuration/merchant/")) {
                JsonObject comercio = comercio(last);
                StandInServer.send(exchange, comercio == null ? 404 : 200, comercio == null ? "Merchant not found" : comercio.get("configuracion").toString());
            } else if (path.startsWith("/api.ecommerce/v2/queryBin/")) {
                JsonObject bin = find("bines", "binNumber", last);
                StandInServer.send(exchange, bin == null ? 404 : 200, bin == null ? "{\"errorMessage\":\"BIN not found\"}" : bin.toString());
            } else if (path.startsWith("/api.ecommerce/v2/currency/conversion/")) {
                StandInServer.send(exchange, 200, conversion(new Gson().fromJson(body, JsonObject.class)).toString());
            } else if (path.startsWith("/api.ecommerce/v2/card/management/retrieve/")) {
                JsonObject answer = new JsonObject();
                JsonArray cards = cards(last);
                answer.addProperty("responseCode", cards.size() > 0 ? 0 : 1);
                answer.addProperty("responseMessage", cards.size() > 0 ? "OK" : "No cards");
                answer.add("cards", cards);
                StandInServer.send(exchange, 200, answer.toString());
            } else if (path.startsWith("/api.ecommerce/v2/card/management/remove/")) {
                JsonObject request = new Gson().fromJson(body, JsonObject.class);
                JsonObject card = find("tarjetasGuardadas", "tokenId", request.get("attribute").getAsString());
                datos.getAsJsonArray("tarjetasGuardadas").remove(card);
                StandInServer.send(exchange, card == null ? 404 : 200, card == null ? "Card not found" : request.get("attribute").getAsString());
            } else if (path.startsWith("/api.authorization/v3/authorization/mobile/")) {
                JsonObject request = new Gson().fromJson(body, JsonObject.class);
                JsonObject order = request.getAsJsonObject("order");
                JsonObject transaction = transactions.remove(order.get("tokenId").getAsString());
                if (transaction == null) {
                    StandInServer.send(exchange, 400, "{\"errorCode\":400,\"errorMessage\":\"Invalid token\"}");
                    return;
                }
                authorizations.add(request);
                answer(exchange, order, transaction.getAsJsonObject("card"));
            } else if (path.startsWith("/api.validate/v1/validate/oct/")) {
                JsonObject request = new Gson().fromJson(body, JsonObject.class);
                authorizations.add(request);
                answer(exchange, request.getAsJsonObject("order"), request.getAsJsonObject("card"));
            } else {
                StandInServer.send(exchange, 404, "Not found");
            }
        }
    }

    /** Approved only when a test set {@link #approve}; otherwise declined. */
    private void answer(HttpExchange exchange, JsonObject order, JsonObject card) throws IOException {
        String date = new SimpleDateFormat("yyMMddHHmmss").format(new Date());
        String number = card.has("cardNumber") ? card.get("cardNumber").getAsString() : "";
        String masked = number.length() > 10 ? number.substring(0, 6) + "******" + number.substring(number.length() - 4) : number;
        JsonObject dataMap = new JsonObject();
        dataMap.addProperty("TRANSACTION_DATE", date);
        dataMap.addProperty("CARD", masked);
        dataMap.addProperty("BRAND", number.startsWith("4") ? "visa" : number.startsWith("3") ? "amex" : "mastercard");
        dataMap.addProperty("AMOUNT", String.format(java.util.Locale.US, "%.2f", order.get("amount").getAsDouble()));
        dataMap.addProperty("CURRENCY", order.get("currency").getAsString());
        dataMap.addProperty("PURCHASE_NUMBER", order.get("purchaseNumber").getAsString());
        if (!approve) {
            dataMap.addProperty("ACTION_CODE", "116");
            dataMap.addProperty("ACTION_DESCRIPTION", "Fondos insuficientes");
            dataMap.addProperty("STATUS", "Not Authorized");
            JsonObject error = new JsonObject();
            error.addProperty("errorCode", 400);
            error.addProperty("errorMessage", "NOT AUTHORIZED");
            error.add("data", dataMap);
            StandInServer.send(exchange, 400, error.toString());
            return;
        }
        String transactionId = String.valueOf(System.currentTimeMillis());
        dataMap.addProperty("ACTION_CODE", "000");
        dataMap.addProperty("ACTION_DESCRIPTION", "Aprobado y completado con exito");
        dataMap.addProperty("STATUS", "Authorized");
        dataMap.addProperty("TRANSACTION_ID", transactionId);
        JsonObject answerOrder = new JsonObject();
        answerOrder.add("purchaseNumber", order.get("purchaseNumber"));
        answerOrder.add("amount", order.get("amount"));
        answerOrder.add("currency", order.get("currency"));
        answerOrder.add("authorizedAmount", order.get("amount"));
        answerOrder.addProperty("authorizationCode", transactionId.substring(transactionId.length() - 6));
        answerOrder.addProperty("traceNumber", transactionId.substring(transactionId.length() - 6));
        answerOrder.addProperty("transactionDate", date);
        answerOrder.addProperty("transactionId", transactionId);
        answerOrder.addProperty("installment", order.has("installment") ? order.get("installment").getAsInt() : 0);
        JsonObject header = new JsonObject();
        header.addProperty("ecoreTransactionUUID", UUID.randomUUID().toString());
        header.addProperty("ecoreTransactionDate", System.currentTimeMillis());
        header.addProperty("millis", 120);
        JsonObject answer = new JsonObject();
        answer.add("header", header);
        answer.add("order", answerOrder);
        answer.add("dataMap", dataMap);
        StandInServer.send(exchange, 200, answer.toString());
    }

    private JsonObject conversion(JsonObject request) {
        JsonObject quote = datos.getAsJsonArray("conversiones").get(0).getAsJsonObject().deepCopy();
        double amount = request.getAsJsonObject("order").get("amount").getAsDouble();
        quote.addProperty("amount", Math.round(amount * quote.get("exchangeRate").getAsDouble() * 100) / 100.0);
        quote.addProperty("status", "OK");
        quote.addProperty("accepted", true);
        JsonObject answer = new JsonObject();
        answer.add("card", request.get("card"));
        answer.add("currencyConversion", quote);
        return answer;
    }

    private JsonArray cards(String userToken) {
        JsonArray cards = new JsonArray();
        for (JsonElement e : datos.getAsJsonArray("tarjetasGuardadas")) {
            if (e.getAsJsonObject().get("userToken").getAsString().equals(userToken)) {
                cards.add(e);
            }
        }
        return cards;
    }

    private JsonObject comercioByCredentials(String auth) {
        if (auth == null || !auth.startsWith("Basic ")) {
            return null;
        }
        String[] credentials = new String(Base64.getDecoder().decode(auth.substring(6)), StandardCharsets.UTF_8).split(":", 2);
        for (JsonElement e : datos.getAsJsonArray("comercios")) {
            JsonObject comercio = e.getAsJsonObject();
            if (credentials.length == 2 && comercio.get("usuario").getAsString().equals(credentials[0])
                    && comercio.get("password").getAsString().equals(credentials[1])) {
                return comercio;
            }
        }
        return null;
    }

    /** The plain token, or the access token of a keys answer. */
    private static String accessToken(String auth) {
        if (auth != null && auth.startsWith("{")) {
            return new Gson().fromJson(auth, JsonObject.class).get("accessToken").getAsString();
        }
        return auth;
    }

    private JsonObject comercio(String merchantId) {
        return find("comercios", "merchantId", merchantId);
    }

    private JsonObject find(String list, String key, String value) {
        for (JsonElement e : datos.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
