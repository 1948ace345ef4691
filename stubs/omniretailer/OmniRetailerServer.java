/*
 * Stand-in for the OmniRetailerServices backend, which can't be had here: a small HTTPS server on the JDK's
 * com.sun.net.httpserver, bound to 127.0.0.1, with its own self-signed certificate for 127.0.0.1 (standin.p12 beside
 * this file, password "standin"; its clients trust it through TLS). It answers the REST calls of WebServiceAccess (the JSON request in
 * the query parameter, or as the body of postRestfullWithBody) and the SOAP 1.1 calls of WebServiceAccess1.
 * Requests are parsed and replies written with the app's own beans and Gson. The catalog comes from seed.json
 * beside this file; carts, customers, OTPs, orders, feedback, ratings and shopping lists live in memory.
 * Run alone: main(port) (0 = a free port); the launch run and the tests use start(port) and stop().
 */
package omniretailer;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class OmniRetailerServer {

    /** A reply for a request that can't be met: responseCode other than "0" with its message. */
    public static class Refusal extends RuntimeException {
        final String code;

        public Refusal(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One backend method: the request JSON in, the reply bean out (for REST and SOAP alike). */
    public interface Method {
        Object call(String json) throws Exception;
    }

    /** TLS with the stand-in's certificate: the server's keys, and a trust in that certificate for its clients. */
    public static final SSLContext TLS = tls();

    public final Gson gson = new Gson();
    public final Seed seed;
    private final Map<String, Method> methods = new HashMap<>();
    private final HttpsServer http;

    public static OmniRetailerServer start(int port) throws IOException {
        OmniRetailerServer server = new OmniRetailerServer(port);
        server.http.start();
        log("listening on 127.0.0.1:" + server.getPort());
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }

    private OmniRetailerServer(int port) throws IOException {
        try (InputStream in = OmniRetailerServer.class.getResourceAsStream("seed.json")) {
            seed = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
        }
        http = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setHttpsConfigurator(new HttpsConfigurator(TLS));
        http.createContext("/", this::handle);
        CatalogServices.register(this);
        CartServices.register(this);
        CustomerServices.register(this);
        OrderServices.register(this);
    }

    private static SSLContext tls() {
        try (InputStream in = OmniRetailerServer.class.getResourceAsStream("standin.p12")) {
            char[] password = "standin".toCharArray();
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(in, password);
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(store, password);
            TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trust.init(store);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
            return context;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Registers service/method; for SOAP the method is reached at /OmniRetailerServices/service with its operation name. */
    public void on(String service, String method, Method m) {
        methods.put(service + "/" + method, m);
    }

    static void log(String line) {
        System.out.println("[OmniRetailerServer] " + line);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        byte[] body = readAll(ex.getRequestBody());
        try {
            if (path.startsWith("/images/")) {
                try (InputStream in = OmniRetailerServer.class.getResourceAsStream(path.substring(1))) {
                    if (in == null) {
                        send(ex, 404, "text/plain", new byte[0]);
                    } else {
                        send(ex, 200, "image/png", readAll(in));
                    }
                }
                return;
            }
            String[] parts = path.replaceFirst("^/OmniRetailerServices/", "").split("/");
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            if (parts.length == 1 && contentType != null && contentType.startsWith("text/xml")) {
                Soap.Call call = Soap.read(new String(body, StandardCharsets.UTF_8));
                Method m = methods.get(parts[0] + "/" + call.operation);
                log("SOAP " + parts[0] + "/" + call.operation + " " + call.value);
                String result = m == null ? null : gson.toJson(reply(m, call.value));
                if (result == null) {
                    send(ex, 500, "text/xml", Soap.fault("no operation " + call.operation).getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "text/xml", Soap.reply(call.operation, result).getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            Method m = parts.length == 2 ? methods.get(parts[0] + "/" + parts[1]) : null;
            if (m == null) {
                log("unknown call " + path);
                send(ex, 404, "text/plain", new byte[0]);
                return;
            }
            String json = requestJson(ex.getRequestURI().getRawQuery(), body);
            log(ex.getRequestMethod() + " " + parts[0] + "/" + parts[1] + " " + json);
            JsonElement reply = reply(m, json);
            log("reply " + reply);
            send(ex, 200, "application/json", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The reply to a call, REST or SOAP alike: the method's bean with responseHeader "0" when it has none, or the refusal. */
    private JsonObject reply(Method m, String json) throws Exception {
        try {
            JsonObject reply = gson.toJsonTree(m.call(json)).getAsJsonObject();
            if (!reply.has("responseHeader")) {
                reply.add("responseHeader", header("0", "Success").get("responseHeader"));
            }
            return reply;
        } catch (Refusal r) {
            return header(r.code, r.getMessage());
        }
    }

    /** A bean of type from base (a bean, a JsonObject or null) with the given fields set: for beans that lack setters. */
    <T> T bean(Class<T> type, Object base, Object... namesAndValues) {
        JsonObject object = base == null ? new JsonObject() : gson.toJsonTree(base).getAsJsonObject();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            object.add((String) namesAndValues[i], gson.toJsonTree(namesAndValues[i + 1]));
        }
        return gson.fromJson(object, type);
    }

    JsonObject header(String code, String message) {
        JsonObject header = new JsonObject();
        header.addProperty("responseCode", code);
        header.addProperty("responseMessage", message);
        JsonObject reply = new JsonObject();
        reply.add("responseHeader", header);
        return reply;
    }

    /** The JSON of a call: the value of its one query parameter (only %XX decoded: '+' stays), else the body. */
    static String requestJson(String rawQuery, byte[] body) {
        if (rawQuery == null || rawQuery.indexOf('=') < 0) {
            return new String(body, StandardCharsets.UTF_8);
        }
        String value = rawQuery.substring(rawQuery.indexOf('=') + 1);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '%' && i + 2 < value.length()) {
                out.write(Integer.parseInt(value.substring(i + 1, i + 3), 16));
                i += 2;
            } else {
                out.write(c);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        }
        ex.close();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
