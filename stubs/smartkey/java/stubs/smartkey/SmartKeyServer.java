// Stand-in for the SmartKey sign-in server (tests and the start command serve it through the bank stand-in)
package stubs.smartkey;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import stubs.bank.Bank;

/**
 * The SmartKey server: registers a device's SmartKey (createSmartKey), unlocks it with the PIN for
 * one transaction (validatePin), and takes the device's signed approval or refusal of that
 * transaction (verifyTransaction, rejectTransaction); waitingTransaction lists what waits for a
 * key. Requests are "service=<JSON>" posts of the SDK's ServiceModel ({serviceName, action,
 * serviceId, params}); every reply is {"resultCode","resultMessage","result":<SmartKeyResult>}
 * signed in the X-TEB-Signed-Hash header with this server's EC key (see {@link #publicKey()}).
 * <p>
 * It is served by the bank stand-in under /smartkey/ and shares its {@link Bank}: a transaction
 * the bank opens for a customer (a login, an operation to confirm) is put here with
 * {@link #addWaiting}, and a verified one is reported back with {@code bank.markVerified(trxId)}.
 * The bank's LoginService.activateSmartKey ties a created key to the customer with
 * {@link #activate}. All state is guarded by the bank's monitor, which BankServer holds while a
 * bank handler runs, so handlers may call in.
 */
public class SmartKeyServer implements HttpHandler {

    public static final String SERVICE_NAME = "SmartKeyService";
    public static final String SIGNATURE_HEADER = "X-TEB-Signed-Hash";

    // SmartKeyResult codes (the app's StatusMessageMapper has a message for each)
    public static final int TRX_WAITING = 100;
    public static final int TRX_APPROVED = 102;
    public static final int TRX_REJECTED = 103;
    public static final int TRX_EXPIRED = 105;
    public static final int TRX_NOT_FOUND = 106;
    public static final int KEY_CREATED = 500;
    public static final int KEY_EXPIRED = 502;
    public static final int KEY_NOT_FOUND = 503;
    public static final int KEY_CANCELED = 504;
    public static final int KEY_BLOCKED = 505;
    public static final int SIGNATURE_INVALID = 506;
    public static final int PIN_VALID = 700;
    public static final int PIN_WRONG = 701;
    public static final int PARAMETER_INVALID = 800;

    /** Wrong PINs in a row that block the key. */
    static final int MAX_PIN_TRIES = 5;
    /** How long a transaction waits for the customer's answer. */
    static final long TRANSACTION_LIFETIME_MS = 5 * 60 * 1000L;
    /** How far ahead of the server's counter the device's counter may be (replies that were lost). */
    static final int COUNTER_WINDOW = 10;
    static final int DEFAULT_DURATION_DAYS = 90;

    /** One signing key per JVM, so the app's smartkey.publickey setting fits every instance. */
    private static final KeyPair SIGNING_KEY = SmartKeyCrypto.newSigningKey();
    /** Bank keeps Object's identity equality, so each bank gets its own server. */
    private static final Map<Bank, SmartKeyServer> SERVERS = new WeakHashMap<>();
    private static final Gson GSON = new Gson();

    private final Bank bank;
    /** By clientKeyId. */
    private final Map<String, Key> keys = new LinkedHashMap<>();
    /** By trxId, oldest first. */
    private final Map<String, Transaction> transactions = new LinkedHashMap<>();
    private final List<String> calls = new CopyOnWriteArrayList<>();
    private volatile boolean log;

    private SmartKeyServer(Bank bank) {
        this.bank = bank;
    }

    /**
     * The SmartKey server that works with this bank (made on first use).
     */
    public static SmartKeyServer forBank(Bank bank) {
        synchronized (SERVERS) {
            SmartKeyServer server = SERVERS.get(bank);
            if (server == null) {
                server = new SmartKeyServer(bank);
                SERVERS.put(bank, server);
            }
            return server;
        }
    }

    /**
     * The key the replies are signed with, as the app's setting smartkey.publickey takes it: the
     * compressed secp256r1 point, base64.
     */
    public static String publicKey() {
        return SmartKeyCrypto.compressedPoint(SIGNING_KEY.getPublic());
    }

    public Bank bank() {
        return bank;
    }

    /** Every action answered so far, as "action -> code" (or "-> resultCode x" when refused), oldest first. */
    public List<String> calls() {
        return new ArrayList<>(calls);
    }

    public void setLog(boolean log) {
        this.log = log;
    }

    // ---- what the bank asks ---------------------------------------------------------------------

    /**
     * Ties a created key to the customer who activated it (LoginService.activateSmartKey); the
     * customer's earlier keys are cancelled. False when no usable key has these ids.
     */
    public boolean activate(int customerNo, String keyId, String clientKeyId) {
        synchronized (bank) {
            Key key = clientKeyId == null ? null : keys.get(clientKeyId);
            if (key == null || !key.keyId.equals(keyId) || problem(key, key.serviceId) != 0) {
                return false;
            }
            for (Key other : keys.values()) {
                if (other != key && other.customerNo != null && other.customerNo == customerNo) {
                    other.state = KeyState.CANCELED;
                }
            }
            key.customerNo = customerNo;
            key.state = KeyState.ACTIVE;
            return true;
        }
    }

    /**
     * Whether the customer has an activated key that can still sign.
     */
    public boolean hasActiveKey(int customerNo) {
        synchronized (bank) {
            return activeKeyOf(customerNo) != null;
        }
    }

    /**
     * The customer a key (by keyId or clientKeyId) was activated for, whatever its state now; null
     * when it was never activated or is unknown.
     */
    public Integer customerOf(String keyIdOrClientKeyId) {
        synchronized (bank) {
            Key key = findKey(keyIdOrClientKeyId);
            return key == null ? null : key.customerNo;
        }
    }

    /**
     * Puts a transaction to wait for the customer's SmartKey. {@code who} is the customer number
     * (the customer's activated key) or a key's clientKeyId or keyId. Returns the clientKeyId of
     * the key it waits for, or null when there is no usable key (nothing waits then).
     */
    public String addWaiting(String who, String trxId, String title) {
        if (who == null || trxId == null) {
            return null;
        }
        synchronized (bank) {
            Key key = findKey(who);
            if (key == null && who.matches("\\d+")) {
                key = activeKeyOf(Integer.parseInt(who));
            }
            if (key == null || problem(key, key.serviceId) != 0) {
                return null;
            }
            Transaction t = new Transaction();
            t.trxId = trxId;
            t.title = title;
            t.clientKeyId = key.clientKeyId;
            t.createdAt = System.currentTimeMillis();
            t.state = TrxState.WAITING;
            transactions.remove(trxId);
            transactions.put(trxId, t);
            return key.clientKeyId;
        }
    }

    public String addWaiting(int customerNo, String trxId, String title) {
        return addWaiting(String.valueOf(customerNo), trxId, title);
    }

    /**
     * "WAITING", "VERIFIED", "REJECTED" or "EXPIRED"; null for an unknown transaction.
     */
    public String transactionStatus(String trxId) {
        synchronized (bank) {
            Transaction t = trxId == null ? null : transactions.get(trxId);
            return t == null ? null : state(t).name();
        }
    }

    // ---- HTTP ------------------------------------------------------------------------------------

    @Override
    public void handle(HttpExchange ex) throws IOException {
        JsonObject reply;
        String action = null;
        try {
            if (!"POST".equals(ex.getRequestMethod())) {
                throw new Refusal("Only POST is served");
            }
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (!body.startsWith("service=")) {
                throw new Refusal("Bad request: the body does not start with service=");
            }
            JsonObject request;
            try {
                JsonElement json = JsonParser.parseString(body.substring("service=".length()));
                if (!json.isJsonObject()) {
                    throw new Refusal("Bad request: service is not a JSON object");
                }
                request = json.getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Refusal("Bad request: " + e.getMessage());
            }
            action = text(request.get("action"));
            if (!SERVICE_NAME.equals(text(request.get("serviceName")))) {
                throw new Refusal("Unknown service: " + text(request.get("serviceName")));
            }
            JsonElement p = request.get("params");
            Params params = new Params(p != null && p.isJsonObject() ? p.getAsJsonObject() : new JsonObject());
            JsonObject result;
            synchronized (bank) {
                result = answer(action, params, text(request.get("serviceId")));
            }
            reply = envelope("1", "", result);
            calls.add(action + " -> " + result.get("code").getAsInt());
        } catch (Refusal e) {
            reply = envelope("0", e.getMessage(), null);
            calls.add(action + " -> resultCode 0");
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = envelope("-1", "Server error: " + e, null);
            calls.add(action + " -> resultCode -1");
        }
        if (log) {
            JsonElement result = reply.get("result");
            String message = result != null ? text(result.getAsJsonObject().get("message")) : text(reply.get("resultMessage"));
            System.err.println("SmartKey " + calls.get(calls.size() - 1) + " " + message);
        }
        byte[] bytes = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.getResponseHeaders().set(SIGNATURE_HEADER, SmartKeyCrypto.signHash(bytes, SIGNING_KEY.getPrivate()));
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject answer(String action, Params p, String serviceId) throws Refusal {
        if (action == null) {
            throw new Refusal("Missing action");
        }
        try {
            return act(action, p, serviceId);
        } catch (Failure f) {
            return f.reply;
        }
    }

    private JsonObject act(String action, Params p, String serviceId) throws Refusal, Failure {
        switch (action) {
            case "createSmartKey":
                return createSmartKey(p, serviceId);
            case "validatePin":
                return validatePin(p, serviceId);
            case "verifyTransaction":
                return verifyTransaction(p, serviceId);
            case "rejectTransaction":
                return rejectTransaction(p, serviceId);
            case "waitingTransaction":
                return waitingTransaction(p, serviceId);
            case "updatePushId":
                return updatePushId(p, serviceId);
            case "cancelSmartKey":
                return cancelSmartKey(p, serviceId);
            default:
                throw new Refusal("Unknown action: " + action);
        }
    }

    // ---- actions ---------------------------------------------------------------------------------

    /**
     * publicKey (RSA, X.509), publicKeyEC (secp256r1, X.509), deviceId, pushId, platform, pin (the
     * device's encrypted PIN, kept to compare later ones with), deviceInfo, duration (days) → 500
     * with the token {clientKeyId, keyId, encryptionKey, iv, symmetricKey, counter}.
     */
    private JsonObject createSmartKey(Params p, String serviceId) throws Failure {
        String publicKey = p.str("publicKey");
        String publicKeyEc = p.str("publicKeyEC");
        String deviceId = p.str("deviceId");
        String pin = p.str("pin");
        // deviceId is only recorded: nothing later refers to it (Robolectric's device has no ANDROID_ID).
        p.need("publicKey", "publicKeyEC", "pin");
        if (blank(serviceId)) {
            throw Failure.missing("serviceId");
        }
        if (!parses("RSA", publicKey) || !parses("EC", publicKeyEc)) {
            return result(PARAMETER_INVALID, "Invalid public key", null);
        }
        int days = DEFAULT_DURATION_DAYS;
        if (!blank(p.str("duration"))) {
            try {
                days = Integer.parseInt(p.str("duration").trim());
            } catch (NumberFormatException e) {
                days = 0;
            }
            if (days <= 0) {
                return result(PARAMETER_INVALID, "Invalid duration", null);
            }
        }
        Key key = new Key();
        do {
            key.clientKeyId = "CK" + SmartKeyCrypto.randomHex(12);
        } while (keys.containsKey(key.clientKeyId));
        key.keyId = "K" + SmartKeyCrypto.randomHex(8);
        key.serviceId = serviceId;
        key.deviceId = deviceId;
        key.pushId = p.str("pushId");
        key.platform = p.str("platform");
        key.deviceInfo = p.obj("deviceInfo");
        key.publicKey = publicKey;
        key.publicKeyEc = publicKeyEc;
        key.pin = pin.trim();
        key.encryptionKey = SmartKeyCrypto.randomText(32);
        key.iv = SmartKeyCrypto.randomText(16);
        key.symmetricKey = SmartKeyCrypto.randomText(16);
        key.counter = 0;
        key.expiresAt = System.currentTimeMillis() + days * 24L * 3600L * 1000L;
        key.state = KeyState.CREATED;
        keys.put(key.clientKeyId, key);

        JsonObject token = new JsonObject();
        token.addProperty("clientKeyId", key.clientKeyId);
        token.addProperty("keyId", key.keyId);
        token.addProperty("encryptionKey", key.encryptionKey);
        token.addProperty("iv", key.iv);
        token.addProperty("symmetricKey", key.symmetricKey);
        token.addProperty("counter", key.counter);
        return result(KEY_CREATED, "SmartKey created", token);
    }

    /**
     * clientKeyId, trxId, pin → 700 with {encKey, dkEnc, detailsEnc}: the key that opens the
     * device's token, a fresh transaction key encrypted for the device's RSA key, and the
     * transaction {trxId, title, fingerPrint} encrypted with that key (AES/CBC, the token's IV).
     */
    private JsonObject validatePin(Params p, String serviceId) throws Failure {
        String clientKeyId = p.str("clientKeyId");
        String trxId = p.str("trxId");
        String pin = p.str("pin");
        p.need("clientKeyId", "trxId", "pin");
        Key key = usable(keys.get(clientKeyId), serviceId);
        if (!key.pin.equals(pin.trim())) {
            key.wrongPins++;
            if (key.wrongPins >= MAX_PIN_TRIES) {
                key.state = KeyState.BLOCKED;
                return keyFailure(KEY_BLOCKED);
            }
            return result(PIN_WRONG, "Wrong PIN", null);
        }
        key.wrongPins = 0;
        Transaction t = transaction(trxId, key.clientKeyId);
        open(closedCode(t));
        t.fingerPrint = SmartKeyCrypto.sha256Hex((t.trxId + "|" + t.title + "|" + SmartKeyCrypto.randomHex(16))
                .getBytes(StandardCharsets.UTF_8));
        JsonObject details = new JsonObject();
        details.addProperty("trxId", t.trxId);
        details.addProperty("title", t.title);
        details.addProperty("fingerPrint", t.fingerPrint);
        String transactionKey = SmartKeyCrypto.randomText(16);
        JsonObject validation = new JsonObject();
        try {
            validation.addProperty("encKey", key.encryptionKey);
            validation.addProperty("dkEnc", SmartKeyCrypto.encryptRsa(transactionKey, key.publicKey));
            validation.addProperty("detailsEnc", SmartKeyCrypto.encryptAes(GSON.toJson(details), transactionKey, key.iv));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("encrypting for the device failed", e);
        }
        return result(PIN_VALID, "PIN valid", validation);
    }

    /**
     * trxId, signed (the device's EC signature of the transaction's fingerprint), otp (the token
     * counter encrypted with the symmetric key) → 102; the bank learns that the transaction is
     * verified.
     */
    private JsonObject verifyTransaction(Params p, String serviceId) throws Failure {
        String trxId = p.str("trxId");
        String signed = p.str("signed");
        String otp = p.str("otp");
        p.need("trxId", "signed", "otp");
        Transaction t = transaction(trxId, null);
        Key key = usable(keys.get(t.clientKeyId), serviceId);
        open(closedCode(t, TRX_APPROVED));
        if (t.fingerPrint == null) {
            return result(PIN_WRONG, "The PIN was not validated for this transaction", null);
        }
        if (!SmartKeyCrypto.verifyDeviceSignature(t.fingerPrint, signed, key.publicKeyEc)) {
            return result(SIGNATURE_INVALID, "Invalid signature", null);
        }
        long counter;
        try {
            counter = Long.parseLong(SmartKeyCrypto.decryptAes(otp.trim(), key.symmetricKey, key.iv).trim());
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return result(SIGNATURE_INVALID, "Invalid one-time code", null);
        }
        if (counter < key.counter || counter > key.counter + COUNTER_WINDOW) {
            return result(SIGNATURE_INVALID, "Invalid one-time code", null);
        }
        key.counter = counter + 1;
        t.state = TrxState.VERIFIED;
        t.fingerPrint = null;
        bank.markVerified(t.trxId);
        return result(TRX_APPROVED, "Transaction approved", null);
    }

    /**
     * trxId, clientKeyId → 103. When the PIN was validated for it, the device moves its counter on
     * (as after a verification), and so does the server.
     */
    private JsonObject rejectTransaction(Params p, String serviceId) throws Failure {
        String trxId = p.str("trxId");
        String clientKeyId = p.str("clientKeyId");
        p.need("trxId", "clientKeyId");
        Key key = usable(keys.get(clientKeyId), serviceId);
        Transaction t = transaction(trxId, clientKeyId);
        open(closedCode(t, TRX_REJECTED));
        if (t.fingerPrint != null) {
            key.counter++;
        }
        t.state = TrxState.REJECTED;
        t.fingerPrint = null;
        return result(TRX_REJECTED, "Transaction rejected", null);
    }

    /**
     * clientKeyId → 100 with {trxId, title} of the oldest transaction waiting for the key; 106 when
     * none waits.
     */
    private JsonObject waitingTransaction(Params p, String serviceId) throws Failure {
        String clientKeyId = p.str("clientKeyId");
        p.need("clientKeyId");
        usable(keys.get(clientKeyId), serviceId);
        for (Transaction t : transactions.values()) {
            if (t.clientKeyId.equals(clientKeyId) && state(t) == TrxState.WAITING) {
                JsonObject waiting = new JsonObject();
                waiting.addProperty("trxId", t.trxId);
                waiting.addProperty("title", t.title);
                return result(TRX_WAITING, "A transaction is waiting", waiting);
            }
        }
        return result(TRX_NOT_FOUND, "No transaction is waiting", null);
    }

    /** keyId, clientKeyId, pushId → 500. */
    private JsonObject updatePushId(Params p, String serviceId) throws Failure {
        String clientKeyId = p.str("clientKeyId");
        String keyId = p.str("keyId");
        String pushId = p.str("pushId");
        p.need("keyId", "clientKeyId", "pushId");
        Key key = keys.get(clientKeyId);
        if (key != null && !key.keyId.equals(keyId)) {
            key = null;
        }
        usable(key, serviceId).pushId = pushId;
        return result(KEY_CREATED, "Push id updated", null);
    }

    /**
     * keyId (the SDK sends its clientKeyId under this name) → 504: the key can no longer be used.
     */
    private JsonObject cancelSmartKey(Params p, String serviceId) throws Failure {
        String id = p.str("keyId");
        p.need("keyId");
        Key key = findKey(id);
        if (key == null || !key.serviceId.equals(serviceId)) {
            return result(KEY_NOT_FOUND, "No such SmartKey", null);
        }
        key.state = KeyState.CANCELED;
        return result(KEY_CANCELED, "SmartKey cancelled", null);
    }

    // ---- state -----------------------------------------------------------------------------------

    private Key findKey(String keyIdOrClientKeyId) {
        if (keyIdOrClientKeyId == null) {
            return null;
        }
        Key key = keys.get(keyIdOrClientKeyId);
        if (key != null) {
            return key;
        }
        for (Key k : keys.values()) {
            if (k.keyId.equals(keyIdOrClientKeyId)) {
                return k;
            }
        }
        return null;
    }

    private Key activeKeyOf(int customerNo) {
        Key found = null;
        for (Key k : keys.values()) {
            if (k.customerNo != null && k.customerNo == customerNo && k.state == KeyState.ACTIVE
                    && problem(k, k.serviceId) == 0) {
                found = k;
            }
        }
        return found;
    }

    /**
     * 0 when the key can be used for this app, else the status code that says why not.
     */
    private static int problem(Key key, String serviceId) {
        if (key == null || serviceId == null || !serviceId.equals(key.serviceId)) {
            return KEY_NOT_FOUND;
        }
        switch (key.state) {
            case CANCELED:
                return KEY_CANCELED;
            case BLOCKED:
                return KEY_BLOCKED;
            default:
                return System.currentTimeMillis() > key.expiresAt ? KEY_EXPIRED : 0;
        }
    }

    private TrxState state(Transaction t) {
        if (t.state == TrxState.WAITING && System.currentTimeMillis() > t.createdAt + TRANSACTION_LIFETIME_MS) {
            t.state = TrxState.EXPIRED;
            t.fingerPrint = null;
        }
        return t.state;
    }

    /**
     * 0 while the transaction waits, else the code of how it ended; for an action whose own
     * success code that is (a second verification), 106: the SDK takes its success code as done.
     */
    private int closedCode(Transaction t, int successCode) {
        int code = closedCode(t);
        return code == successCode ? TRX_NOT_FOUND : code;
    }

    /** 0 while the transaction waits, else the code of how it ended. */
    private int closedCode(Transaction t) {
        switch (state(t)) {
            case VERIFIED:
                return TRX_APPROVED;
            case REJECTED:
                return TRX_REJECTED;
            case EXPIRED:
                return TRX_EXPIRED;
            default:
                return 0;
        }
    }

    /** The key when it can be used for this app; otherwise the reply that says why not. */
    private static Key usable(Key key, String serviceId) throws Failure {
        int problem = problem(key, serviceId);
        if (problem != 0) {
            throw new Failure(keyFailure(problem));
        }
        return key;
    }

    /** The transaction by id, waiting for this key when clientKeyId is given; otherwise 106. */
    private Transaction transaction(String trxId, String clientKeyId) throws Failure {
        Transaction t = transactions.get(trxId);
        if (t == null || (clientKeyId != null && !t.clientKeyId.equals(clientKeyId))) {
            throw new Failure(result(TRX_NOT_FOUND, "No such transaction", null));
        }
        return t;
    }

    /** Refuses a closed transaction with the code closedCode gave (0 while it waits). */
    private static void open(int closed) throws Failure {
        if (closed != 0) {
            throw new Failure(result(closed, "The transaction is closed", null));
        }
    }

    // ---- replies ---------------------------------------------------------------------------------

    /** A key that cannot sign any more: the device must drop its credentials and activate again. */
    private static JsonObject keyFailure(int code) {
        String message;
        switch (code) {
            case KEY_EXPIRED:
                message = "The SmartKey has expired";
                break;
            case KEY_CANCELED:
                message = "The SmartKey was cancelled";
                break;
            case KEY_BLOCKED:
                message = "The SmartKey is blocked";
                break;
            default:
                message = "No such SmartKey";
        }
        JsonObject r = result(code, message, null);
        r.addProperty("reActivationRequired", true);
        return r;
    }

    private static JsonObject result(int code, String message, JsonElement result) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("message", message);
        r.addProperty("reActivationRequired", false);
        if (result != null) {
            r.add("result", result);
        }
        return r;
    }

    private static JsonObject envelope(String resultCode, String message, JsonObject result) {
        JsonObject o = new JsonObject();
        o.addProperty("resultCode", resultCode);
        o.addProperty("resultMessage", message == null ? "" : message);
        if (result != null) {
            o.add("result", result);
        }
        return o;
    }

    private static boolean parses(String algorithm, String x509Base64) {
        try {
            KeyFactory.getInstance(algorithm).generatePublic(new X509EncodedKeySpec(SmartKeyCrypto.decode(x509Base64)));
            return true;
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return false;
        }
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String text(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A request the server does not serve: resultCode "0" with the reason. */
    private static final class Refusal extends Exception {
        Refusal(String message) {
            super(message);
        }
    }

    /** An action's answer that is not its success: the reply to send instead. */
    private static final class Failure extends Exception {
        final JsonObject reply;

        Failure(JsonObject reply) {
            super(null, null, false, false);
            this.reply = reply;
        }

        static Failure missing(String name) {
            return new Failure(result(PARAMETER_INVALID, "Missing parameter: " + name, null));
        }
    }

    private static final class Params {
        private final JsonObject json;

        Params(JsonObject json) {
            this.json = json;
        }

        String str(String name) {
            return text(json.get(name));
        }

        /** Refuses the first of these params that is missing or blank. */
        void need(String... names) throws Failure {
            for (String name : names) {
                if (blank(str(name))) {
                    throw Failure.missing(name);
                }
            }
        }

        JsonObject obj(String name) {
            JsonElement e = json.get(name);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
        }
    }

    enum KeyState { CREATED, ACTIVE, BLOCKED, CANCELED }

    enum TrxState { WAITING, VERIFIED, REJECTED, EXPIRED }

    /** One device's SmartKey. */
    static final class Key {
        String clientKeyId;
        String keyId;
        String serviceId;
        String deviceId;
        String pushId;
        String platform;
        JsonObject deviceInfo;
        String publicKey;
        String publicKeyEc;
        /** The encrypted PIN sent at creation; later validations must send the same value. */
        String pin;
        String encryptionKey;
        String iv;
        String symmetricKey;
        /** The next counter value the device's one-time code must carry. */
        long counter;
        int wrongPins;
        long expiresAt;
        Integer customerNo;
        KeyState state;
    }

    /** A transaction waiting for (or answered by) a key. */
    static final class Transaction {
        String trxId;
        String title;
        String clientKeyId;
        /** Set when the PIN is validated for it; what the device signs. */
        String fingerPrint;
        long createdAt;
        TrxState state;
    }
}
