// Stand-in for the bank's server (tests and the start command run it on 127.0.0.1)
package stubs.bank;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * One request as the handler sees it: the app's "service" JSON, its params, the raw extra form
 * params, the session and the bank.
 */
public class Call {

    private final BankServer server;
    private final JsonObject request;
    private final JsonObject params;
    private final Map<String, String> extras;
    private Session session;
    private boolean sessionCreated;
    private boolean sessionEnded;

    Call(BankServer server, JsonObject request, Map<String, String> extras, Session session) {
        this.server = server;
        this.request = request;
        JsonElement p = request.get("params");
        this.params = p != null && p.isJsonObject() ? p.getAsJsonObject() : new JsonObject();
        this.extras = extras;
        this.session = session;
    }

    public Bank bank() {
        return server.bank();
    }

    public String service() {
        return text(request.get("serviceName"));
    }

    public String method() {
        return text(request.get("methodName"));
    }

    /**
     * "en" or "ar", as the app sends it; null when missing.
     */
    public String locale() {
        return text(request.get("locale"));
    }

    public String deviceNo() {
        return text(request.get("deviceNo"));
    }

    /**
     * The whole "service" JSON object.
     */
    public JsonObject request() {
        return request;
    }

    public JsonObject params() {
        return params;
    }

    public boolean has(String name) {
        JsonElement e = params.get(name);
        return e != null && !e.isJsonNull();
    }

    /**
     * The param as text (numbers and booleans too), or null when missing.
     */
    public String str(String name) {
        return text(params.get(name));
    }

    /**
     * The param as text; missing or empty is a user error.
     */
    public String need(String name) throws BankError {
        String s = str(name);
        if (s == null || s.isEmpty()) {
            throw new BankError("Missing parameter: " + name);
        }
        return s;
    }

    /**
     * A number sent as a JSON number or as text ("100.0", "12,5"); missing or not a number is a user
     * error.
     */
    public double num(String name) throws BankError {
        String s = need(name).trim().replace(',', '.');
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            throw new BankError("Not a number: " + name);
        }
    }

    public long lng(String name) throws BankError {
        double d = num(name);
        if (d != Math.rint(d)) {
            throw new BankError("Not a whole number: " + name);
        }
        return (long) d;
    }

    /**
     * JSON true, or the text "true" or "E"; missing reads false.
     */
    public boolean bool(String name) {
        String s = str(name);
        return "true".equalsIgnoreCase(s) || "E".equals(s);
    }

    /**
     * A param that is a nested model object; null when missing.
     */
    public JsonObject obj(String name) {
        JsonElement e = params.get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    /**
     * A form field sent after the JSON ("&belge=..."), raw as sent; null when missing.
     */
    public String extra(String name) {
        return extras.get(name);
    }

    public Map<String, String> extras() {
        return extras;
    }

    /**
     * This caller's session, started (with a new JSESSIONID cookie) if there is none.
     */
    public Session session() {
        if (session == null) {
            session = server.newSession();
            sessionCreated = true;
        }
        return session;
    }

    /**
     * The session the cookie named, or null.
     */
    public Session existingSession() {
        return session;
    }

    /**
     * The logged-in customer; without one the reply is resultCode "-2".
     */
    public Bank.Customer customer() throws BankError {
        if (session == null || !session.isLoggedIn()) {
            throw BankError.sessionRequired();
        }
        Bank.Customer c = bank().customer(session.getCustomerNo());
        if (c == null) {
            throw BankError.sessionRequired();
        }
        return c;
    }

    /**
     * Drops this caller's session; its cookie is no longer known.
     */
    public void endSession() {
        if (session != null) {
            server.dropSession(session);
            session = null;
            sessionEnded = true;
        }
    }

    boolean isSessionCreated() {
        return sessionCreated && session != null;
    }

    boolean isSessionEnded() {
        return sessionEnded;
    }

    private static String text(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        // Numbers keep the text they were sent with: 5 reads "5", 100.0 reads "100.0".
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
