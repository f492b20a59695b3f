// Stand-in for the bank's server (tests and the start command run it on 127.0.0.1)
package stubs.bank;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The bank's mobile service endpoint: every POST (whatever its path) carries
 * "service=<JSON>[&key=value...]", unencoded, as BaseService.post writes it, and gets back
 * {"resultCode","resultMessage","result"}.
 */
public class BankServer {

    public static final String COOKIE = "JSESSIONID";

    private final List<String> calls = new java.util.concurrent.CopyOnWriteArrayList<>();

    private final HttpServer http;
    private com.sun.net.httpserver.HttpsServer images;
    private final Bank bank;
    private final Registry registry;
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private volatile boolean log;

    private BankServer(HttpServer http, Bank bank, Registry registry) {
        this.http = http;
        this.bank = bank;
        this.registry = registry;
    }

    public static BankServer start(int port) throws IOException {
        return start(port, Bank.load(), Registry.standard());
    }

    public static BankServer start(int port, Bank bank, Registry registry) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        BankServer server = new BankServer(http, bank, registry);
        http.createContext("/", server::exchange);
        http.createContext("/smartkey/", stubs.smartkey.SmartKeyServer.forBank(bank));
        http.start();
        server.images = CardImages.start(bank);
        bank.getFrontDesk().cardImagesBaseUrl = "https://127.0.0.1:" + server.images.getAddress().getPort() + CardImages.PATH;
        return server;
    }

    /**
     * Args: [port] (default 0 = any free port). Prints the bound port.
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        BankServer server = start(port);
        server.log = true;
        System.out.println(server.port());
        System.out.flush();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /**
     * The base URL the app should post to.
     */
    public String url() {
        return "http://127.0.0.1:" + port() + "/mobile/service/";
    }

    public void stop() {
        http.stop(0);
        images.stop(0);
    }

    /** Every call answered so far, as "Service.method -> resultCode", oldest first. */
    public List<String> calls() {
        return new ArrayList<>(calls);
    }

    public Bank bank() {
        return bank;
    }

    public Registry registry() {
        return registry;
    }

    public void setLog(boolean log) {
        this.log = log;
    }

    Session newSession() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder id = new StringBuilder();
        for (byte x : b) {
            id.append(String.format("%02X", x));
        }
        Session s = new Session(id.toString());
        sessions.put(s.getId(), s);
        return s;
    }

    void dropSession(Session s) {
        sessions.remove(s.getId());
    }

    private void exchange(HttpExchange ex) throws IOException {
        JsonObject reply;
        Call call = null;
        try {
            if (!"POST".equals(ex.getRequestMethod())) {
                throw BankError.failure("Only POST is served");
            }
            String body = read(ex.getRequestBody());
            Request request = parse(body);
            call = new Call(this, request.service, request.extras, findSession(ex));
            reply = dispatch(call);
        } catch (BankError e) {
            reply = reply(e.getCode(), e.getMessage(), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = reply(BankError.FAILURE, "Server error: " + e, null);
        }
        if (call != null) {
            calls.add(call.service() + "." + call.method() + " -> " + reply.get("resultCode").getAsString());
        }
        if (log) {
            System.err.println((call == null ? "?" : call.service() + "." + call.method()) + " -> "
                    + reply.get("resultCode").getAsString());
        }
        if (call != null && call.isSessionCreated()) {
            ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + call.existingSession().getId() + "; Path=/; HttpOnly");
        } else if (call != null && call.isSessionEnded()) {
            ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=; Path=/; Max-Age=0");
        }
        byte[] bytes = Bank.GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject dispatch(Call call) throws BankError {
        String service = call.service();
        String method = call.method();
        Registry.Entry entry = service == null || method == null ? null : registry.find(service, method);
        if (entry == null) {
            throw BankError.failure("Unknown service method: " + service + "." + method);
        }
        Object result;
        // One call at a time changes the bank.
        synchronized (bank) {
            if (entry.needsLogin) {
                call.customer();
            }
            result = entry.handler.handle(call);
        }
        return reply("1", "", result);
    }

    private static JsonObject reply(String code, String message, Object result) {
        JsonObject o = new JsonObject();
        o.addProperty("resultCode", code);
        o.addProperty("resultMessage", message == null ? "" : message);
        if (result != null) {
            o.add("result", result instanceof JsonElement ? (JsonElement) result : Bank.GSON.toJsonTree(result));
        }
        return o;
    }

    private Session findSession(HttpExchange ex) {
        List<String> headers = ex.getRequestHeaders().get("Cookie");
        if (headers == null) {
            return null;
        }
        for (String header : headers) {
            for (String part : header.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(COOKIE)) {
                    Session s = sessions.get(kv[1].trim());
                    if (s != null) {
                        return s;
                    }
                }
            }
        }
        return null;
    }

    private static String read(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    /**
     * Splits "service=<JSON>&k1=v1&k2=v2". Nothing is URL-decoded: the JSON ends where a lenient
     * JsonReader finishes one object, and the rest splits before each "&name=".
     */
    static Request parse(String body) throws BankError {
        if (!body.startsWith("service=")) {
            throw BankError.failure("Bad request: the body does not start with service=");
        }
        String rest = body.substring("service=".length());
        CountingReader counter = new CountingReader(new StringReader(rest));
        JsonReader reader = new JsonReader(counter);
        reader.setLenient(true);
        JsonElement json;
        try {
            json = JsonParser.parseReader(reader);
        } catch (RuntimeException e) {
            throw BankError.failure("Bad request: " + e.getMessage());
        }
        if (!json.isJsonObject()) {
            throw BankError.failure("Bad request: service is not a JSON object");
        }
        Request request = new Request();
        request.service = json.getAsJsonObject();
        int end = counter.count;
        if (end < 6) {
            // A lenient reader first looks 5 chars ahead for the ")]}'" prefix, so for "{}" the
            // count runs past the object.
            end = rest.indexOf('}') + 1;
        }
        String tail = rest.substring(end);
        if (!tail.isEmpty()) {
            if (!tail.startsWith("&")) {
                throw BankError.failure("Bad request: unexpected text after the service JSON");
            }
            for (String field : tail.substring(1).split("&(?=[A-Za-z_][A-Za-z0-9_]*=)")) {
                int eq = field.indexOf('=');
                if (eq > 0) {
                    request.extras.put(field.substring(0, eq), field.substring(eq + 1));
                }
            }
        }
        return request;
    }

    static class Request {
        JsonObject service;
        Map<String, String> extras = new LinkedHashMap<>();
    }

    /**
     * Hands the JsonReader one char per read, so the count is exactly what it consumed: after the
     * closing brace of the top-level object it asks for nothing more.
     */
    private static class CountingReader extends Reader {

        private final Reader in;
        int count;

        CountingReader(Reader in) {
            this.in = in;
        }

        @Override
        public int read(char[] buf, int off, int len) throws IOException {
            if (len == 0) {
                return 0;
            }
            int n = in.read(buf, off, 1);
            if (n > 0) {
                count += n;
            }
            return n;
        }

        @Override
        public void close() throws IOException {
            in.close();
        }
    }
}
