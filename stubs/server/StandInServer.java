package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the servers the app talks to and that can't be had here: the portal that lists the
 * companies and each company's API, and with {@link Gateway} the card gateway and the profiling host. A JDK HTTP server on 127.0.0.1 that answers from
 * stubs/server/datos.json and from what earlier requests stored.
 */
public class StandInServer {
    public final HttpServer http;
    public final JsonObject datos;
    public final String base;
    public final Gateway gateway;

    public StandInServer(int port) throws IOException {
        datos = new Gson().fromJson(new String(Files.readAllBytes(Paths.get("stubs", "server", "datos.json")), StandardCharsets.UTF_8), JsonObject.class);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        http.createContext("/empresas", this::empresas);
        http.createContext("/api/", this::api);
        http.createContext("/portal/api/", this::portal);
        http.createContext("/logos/", this::logo);
        gateway = new Gateway(datos);
        for (String path : new String[]{"/api.security/", "/api.ecommerce/", "/api.authorization/", "/api.validate/", "/fp/"}) {
            http.createContext(path, gateway::handle);
        }
        http.start();
    }

    /** Points the app's settings at this server. */
    public void configure() {
        System.setProperty("ovmovil.servidor", base);
        System.setProperty("ovmovil.portal", base + "/portal/api/");
        System.setProperty("visanet.endpoint", base + "/");
        System.setProperty("visanet.profiling", base);
    }

    public void stop() {
        http.stop(0);
    }

    void empresas(HttpExchange exchange) throws IOException {
        JsonArray lista = new JsonArray();
        for (JsonElement e : datos.getAsJsonArray("empresas")) {
            JsonObject empresa = e.getAsJsonObject().deepCopy();
            empresa.addProperty("ip", "127.0.0.1");
            empresa.addProperty("puerto", String.valueOf(http.getAddress().getPort()));
            empresa.addProperty("rutaApi", "/api/" + empresa.get("id").getAsInt() + "/");
            empresa.addProperty("urlRecibo", base + "/api/" + empresa.get("id").getAsInt() + "/recibo");
            lista.add(empresa);
        }
        send(exchange, 200, lista.toString());
    }

    // /api/{empresa}/{servicio}
    synchronized void api(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        int empresa = Integer.parseInt(path[2]);
        Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        switch (path[3]) {
            case "cliente":
                JsonObject cliente = find("clientes", empresa, form);
                if (cliente == null) {
                    send(exchange, 200, "[]");
                } else if (cliente.has("mensaje")) {
                    JsonObject error = new JsonObject();
                    error.addProperty("status", 1);
                    error.addProperty("message", cliente.get("mensaje").getAsString());
                    send(exchange, 200, error.toString());
                } else {
                    JsonArray lista = new JsonArray();
                    lista.add(cliente);
                    send(exchange, 200, lista.toString());
                }
                return;
            case "recibos":
                send(exchange, 200, findAll("recibos", empresa, form).toString());
                return;
            case "obtenerpagos":
                send(exchange, 200, findAll("pagos", empresa, form).toString());
                return;
            case "generarorden":
                if (form.getOrDefault("nrofacturaciones", "").isEmpty()) {
                    send(exchange, 400, "{\"status\":400,\"message\":\"Seleccione al menos un recibo\"}");
                    return;
                }
                JsonObject orden = new JsonObject();
                orden.addProperty("nroorden", String.valueOf(100000 + datos.getAsJsonArray("ordenes").size() + 1));
                orden.addProperty("empresa", empresa);
                for (String campo : new String[]{"nroinscripcion", "codsuc", "nrofacturaciones", "importe"}) {
                    orden.addProperty(campo, form.get(campo));
                }
                orden.addProperty("estado", "PENDIENTE");
                datos.getAsJsonArray("ordenes").add(orden);
                send(exchange, 200, orden.toString());
                return;
            case "ordenpago":
                JsonObject pendiente = orden(form.get("nroorden"));
                if (pendiente == null) {
                    send(exchange, 404, "{\"status\":404,\"message\":\"Orden no encontrada\"}");
                    return;
                }
                pendiente.addProperty("email", form.get("email"));
                pendiente.addProperty("celular", form.get("celular"));
                send(exchange, 200, pendiente.toString());
                return;
            case "registrarpago":
                JsonObject pagada = orden(form.get("nroorden"));
                if (pagada == null) {
                    send(exchange, 404, "{\"status\":404,\"message\":\"Orden no encontrada\"}");
                    return;
                }
                boolean aprobado = "APROBADO".equals(form.get("resultado"));
                pagada.addProperty("estado", aprobado ? "PAGADO" : "RECHAZADO");
                if (aprobado) {
                    registrarPago(pagada);
                }
                send(exchange, 200, pagada.toString());
                return;
            default:
                send(exchange, 404, "{\"status\":404,\"message\":\"Servicio no encontrado\"}");
        }
    }

    JsonArray findAll(String list, int empresa, Map<String, String> form) {
        JsonArray found = new JsonArray();
        for (JsonElement e : datos.getAsJsonArray(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("empresa").getAsInt() == empresa && matches(o, empresa, form)) {
                found.add(o);
            }
        }
        return found;
    }

    JsonObject orden(String nroorden) {
        for (JsonElement e : datos.getAsJsonArray("ordenes")) {
            if (e.getAsJsonObject().get("nroorden").getAsString().equals(nroorden)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The paid order shows in the history, and its receipts leave the pending ones. */
    void registrarPago(JsonObject orden) {
        Date now = new Date();
        JsonObject pago = new JsonObject();
        pago.add("empresa", orden.get("empresa"));
        pago.add("nroinscripcion", orden.get("nroinscripcion"));
        if (!orden.get("codsuc").getAsString().equals("000")) {
            pago.add("codsuc", orden.get("codsuc"));
        }
        pago.addProperty("fecha", new SimpleDateFormat("dd/MM/yyyy").format(now));
        pago.addProperty("hora", new SimpleDateFormat("HH:mm:ss").format(now));
        pago.addProperty("lugar", "PAGO EN LINEA");
        pago.addProperty("serie", "OP");
        pago.add("numero", orden.get("nroorden"));
        pago.addProperty("montopagado", Double.parseDouble(orden.get("importe").getAsString()));
        datos.getAsJsonArray("pagos").add(pago);
        List<String> pagados = Arrays.asList(orden.get("nrofacturaciones").getAsString().split(","));
        JsonArray pendientes = datos.getAsJsonArray("recibos");
        for (int i = pendientes.size() - 1; i >= 0; i--) {
            if (pagados.contains(pendientes.get(i).getAsJsonObject().get("nrofacturacion").getAsString())) {
                pendientes.remove(i);
            }
        }
    }

    // /portal/api/ordenPagoLog/registrar
    void portal(HttpExchange exchange) throws IOException {
        Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        JsonObject log = new JsonObject();
        for (Map.Entry<String, String> campo : form.entrySet()) {
            log.addProperty(campo.getKey(), campo.getValue());
        }
        synchronized (this) {
            datos.getAsJsonArray("ordenesLog").add(log);
        }
        send(exchange, 200, "{\"status\":\"OK\"}");
    }

    void logo(HttpExchange exchange) throws IOException {
        byte[] png = Files.readAllBytes(Paths.get("stubs", "server", "logo.png"));
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(png);
        }
    }

    /** The first record of the list for this company and customer (and branch, when the company has them). */
    JsonObject find(String list, int empresa, Map<String, String> form) {
        JsonArray found = findAll(list, empresa, form);
        return found.size() > 0 ? found.get(0).getAsJsonObject() : null;
    }

    boolean matches(JsonObject o, int empresa, Map<String, String> form) {
        if (!o.get("nroinscripcion").getAsString().equals(form.getOrDefault("nroinscripcion", "").trim())) {
            return false;
        }
        return !o.has("codsuc") || o.get("codsuc").getAsString().equals(form.get("codsuc"));
    }

    static Map<String, String> form(String body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    static void send(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
