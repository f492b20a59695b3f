// Stand-in for the bank's server (tests and the start command run it on 127.0.0.1)
package stubs.bank;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.veldavo.mobile.kosova.tebservice.model.KeyValuePair;

/**
 * CRKService: the customer's consent to the use of their data for marketing (Customer.crkConsent:
 * "E" yes, "H" no, null not asked yet). The dashboard asks crkPopupGosterEH whether to show the
 * consent popup and with what content (the JSON PushPopupHelper parses); the popup's agree /
 * disagree buttons and the marketing-preferences screen answer with updateCRKConsent.
 */
public class CRKServiceHandlers {

    public static void register(Registry r) {
        r.secured("CRKService", "getCRKConsent", CRKServiceHandlers::getCRKConsent);
        r.secured("CRKService", "updateCRKConsent", CRKServiceHandlers::updateCRKConsent);
        r.secured("CRKService", "crkPopupGosterEH", CRKServiceHandlers::crkPopupGosterEH);
    }

    /** The consent; "H" while not given. */
    static String getCRKConsent(Call call) throws BankError {
        String consent = call.customer().crkConsent;
        return consent == null ? "H" : consent;
    }

    /**
     * Param crkConsentEH ("E" or "H") → the consent now on file.
     */
    static String updateCRKConsent(Call call) throws BankError {
        Bank.Customer c = call.customer();
        String consent = call.need("crkConsentEH").trim();
        if (!consent.equals("E") && !consent.equals("H")) {
            throw new BankError("Please answer yes or no.");
        }
        c.crkConsent = consent;
        return consent;
    }

    /**
     * key "E" with the popup as value while the customer has not answered; key "H" (no popup)
     * afterwards.
     */
    static KeyValuePair crkPopupGosterEH(Call call) throws BankError {
        Bank.Customer c = call.customer();
        if (c.crkConsent != null) {
            return new KeyValuePair("H", "");
        }
        FrontDesk.ConsentPopup p = call.bank().getFrontDesk().consentPopup;
        JsonObject prm = new JsonObject();
        prm.addProperty("title", p.title);
        prm.addProperty("body", p.body);
        if (p.pdfLabel != null && p.pdfLink != null) {
            prm.addProperty("pdfLabel", p.pdfLabel);
            prm.addProperty("pdfLink", p.pdfLink);
        }
        JsonArray buttons = new JsonArray();
        buttons.add(button(p.agreeLabel, "agree", "#00A88F", "#FFFFFF"));
        buttons.add(button(p.disagreeLabel, "disagree", "#FFFFFF", "#00A88F"));
        prm.add("additional-vertical-buttons", buttons);
        prm.addProperty("animation-url", "");
        prm.addProperty("pop-up-type", "CENTER");
        prm.addProperty("is-cancellable", false);
        prm.addProperty("webklncno", c.userNo);
        JsonObject data = new JsonObject();
        data.add("ADD_PUSH_PRM", prm);
        JsonObject message = new JsonObject();
        message.add("data", data);
        JsonArray messages = new JsonArray();
        messages.add(message);
        JsonObject popup = new JsonObject();
        popup.add("pushMessages", messages);
        return new KeyValuePair("E", Bank.GSON.toJson(popup));
    }

    private static JsonObject button(String title, String action, String colour, String textColour) {
        JsonObject b = new JsonObject();
        b.addProperty("title", title);
        b.addProperty("action-url", action);
        b.addProperty("button-color", colour);
        b.addProperty("text-color", textColour);
        b.addProperty("action-mblhdfsyfno", "");
        return b;
    }
}
