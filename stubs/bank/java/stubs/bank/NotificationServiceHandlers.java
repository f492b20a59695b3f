// Stand-in for the bank's server (tests and the start command run it on 127.0.0.1)
package stubs.bank;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.veldavo.mobile.kosova.tebservice.model.CheckTokenResult;
import com.veldavo.mobile.kosova.tebservice.model.PushNotification;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * NotificationService: the customer's inbox (Customer.notices): the messages not deleted, newest
 * first; the unread count; marking one opened ("O") or deleted ("S"); and whether the request id
 * (token_id) a push or message carries still belongs to this customer and is valid.
 */
public class NotificationServiceHandlers {

    static final String DATE_FORMAT = "dd/MM/yyyy HH:mm";

    /** CheckTokenResult.sonuc */
    static final int TOKEN_VALID = 0;
    static final int TOKEN_UNKNOWN = 1;
    static final int TOKEN_EXPIRED = 2;

    public static void register(Registry r) {
        r.secured("NotificationService", "fetchMessages", NotificationServiceHandlers::fetchMessages);
        r.secured("NotificationService", "getMessageCount", NotificationServiceHandlers::getMessageCount);
        r.secured("NotificationService", "updateMessages", NotificationServiceHandlers::updateMessages);
        r.secured("NotificationService", "checkTokenGecerli", NotificationServiceHandlers::checkTokenGecerli);
    }

    static List<PushNotification> fetchMessages(Call call) throws BankError {
        Bank.Customer c = call.customer();
        List<FrontDesk.Notice> notices = new ArrayList<>();
        for (FrontDesk.Notice n : c.notices) {
            if (!"S".equals(n.status)) {
                notices.add(n);
            }
        }
        notices.sort(Comparator.comparing((FrontDesk.Notice n) -> date(n.date)).reversed());
        List<PushNotification> list = new ArrayList<>();
        for (FrontDesk.Notice n : notices) {
            PushNotification p = new PushNotification();
            p.setPushId(n.pushId);
            p.setMessage(n.message);
            p.setDate(n.date);
            p.setStatus(n.status);
            p.setType(n.type);
            p.setData(n.data);
            list.add(p);
        }
        return list;
    }

    /** Messages not yet opened (status "N"). */
    static Integer getMessageCount(Call call) throws BankError {
        int count = 0;
        for (FrontDesk.Notice n : call.customer().notices) {
            if ("N".equals(n.status)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Params pushId, status ("O" opened, "S" deleted). A deleted message stays deleted.
     */
    static Object updateMessages(Call call) throws BankError {
        Bank.Customer c = call.customer();
        String pushId = call.need("pushId").trim();
        String status = call.need("status").trim();
        if (!status.equals("O") && !status.equals("S")) {
            throw new BankError("Unknown message status: " + status);
        }
        FrontDesk.Notice n = find(c, pushId);
        if (n == null || "S".equals(n.status)) {
            throw new BankError("This message no longer exists.");
        }
        n.status = status;
        return null;
    }

    /**
     * Param musTokenNo (the token_id of a message's data) → sonuc 0 when one of this customer's
     * messages carries it and it has not run out; otherwise 1 (not this customer's) or 2 (expired)
     * with the message to show in ack.
     */
    static CheckTokenResult checkTokenGecerli(Call call) throws BankError {
        Bank.Customer c = call.customer();
        String token = call.need("musTokenNo").trim();
        CheckTokenResult r = new CheckTokenResult();
        for (FrontDesk.Notice n : c.notices) {
            if (token.equals(tokenOf(n))) {
                if (n.tokenValidUntil != null && date(n.tokenValidUntil).before(new Date())) {
                    r.setSonuc(TOKEN_EXPIRED);
                    r.setAck("This offer has expired.");
                } else {
                    r.setSonuc(TOKEN_VALID);
                    r.setAck("");
                }
                return r;
            }
        }
        r.setSonuc(TOKEN_UNKNOWN);
        r.setAck("This link is not valid for your account.");
        return r;
    }

    /**
     * The bank sends the customer a message: it goes to the inbox as new, with a fresh pushId
     * ("P" + number), and is what a push to the customer's devices carries as its message number
     * (tests hand the app that push as Firebase would). type "DEFAULT", "URL" or "DEEP_LINK";
     * data a JSON object ("url", "token_id"), null for none.
     */
    public static FrontDesk.Notice send(Bank.Customer c, String message, String type, String data) {
        int no = 1;
        for (FrontDesk.Notice n : c.notices) {
            try {
                no = Math.max(no, Integer.parseInt(n.pushId.replaceAll("[^0-9]", "")) + 1);
            } catch (NumberFormatException ignored) {
                // a pushId without digits
            }
        }
        FrontDesk.Notice n = new FrontDesk.Notice();
        n.pushId = "P" + no;
        n.message = message;
        n.type = type == null ? "DEFAULT" : type;
        n.data = data == null ? "{}" : data;
        n.status = "N";
        n.date = new SimpleDateFormat(DATE_FORMAT, Locale.US).format(new Date());
        c.notices.add(0, n);
        return n;
    }

    static FrontDesk.Notice find(Bank.Customer c, String pushId) {
        for (FrontDesk.Notice n : c.notices) {
            if (n.pushId.equals(pushId)) {
                return n;
            }
        }
        return null;
    }

    private static String tokenOf(FrontDesk.Notice n) {
        try {
            JsonElement e = JsonParser.parseString(n.data == null ? "{}" : n.data);
            if (e.isJsonObject()) {
                JsonObject o = e.getAsJsonObject();
                return o.has("token_id") && !o.get("token_id").isJsonNull() ? o.get("token_id").getAsString() : null;
            }
        } catch (RuntimeException ignored) {
            // not JSON: no token
        }
        return null;
    }

    private static Date date(String text) {
        try {
            return new SimpleDateFormat(DATE_FORMAT, Locale.US).parse(text);
        } catch (ParseException | RuntimeException e) {
            return new Date(0);
        }
    }
}
