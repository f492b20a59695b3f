// Stand-in for the bank's server (tests and the start command run it on 127.0.0.1)
package stubs.bank;

import com.google.gson.JsonObject;
import com.veldavo.mobile.kosova.tebservice.model.Merchant;

import java.util.ArrayList;
import java.util.List;

/**
 * CardSettingsService: ordering a replacement card (one open request per card) and the merchant
 * logos of the spending screen.
 */
public class CardSettingsServiceHandlers {

    static final String S = "CardSettingsService";

    public static void register(Registry r) {
        r.secured(S, "reorderCardTalepKontrol", CardSettingsServiceHandlers::reorderCardTalepKontrol);
        r.secured(S, "reorderCard", CardSettingsServiceHandlers::reorderCard);
        r.secured(S, "getMerchantImages", CardSettingsServiceHandlers::getMerchantImages);
    }

    /** Params kartNo → whether a replacement card has been ordered already. */
    static Boolean reorderCardTalepKontrol(Call call) throws BankError {
        return KartlarimServiceHandlers.own(call, "kartNo").reorderRequested;
    }

    /** Params kartNo, kartSahipAd, kartSahipSoyad → orders a replacement card. */
    static Object reorderCard(Call call) throws BankError {
        Bank.Customer c = call.customer();
        Bank.Card card = KartlarimServiceHandlers.own(call, "kartNo");
        String first = call.str("kartSahipAd") == null ? "" : call.str("kartSahipAd").trim();
        String last = call.str("kartSahipSoyad") == null ? "" : call.str("kartSahipSoyad").trim();
        if (!first.equalsIgnoreCase(c.firstName) || !last.equalsIgnoreCase(c.lastName)) {
            throw new BankError("The name does not match the card holder.");
        }
        if (card.reorderRequested) {
            throw new BankError("A replacement for this card has already been ordered.");
        }
        card.reorderRequested = true;
        return null;
    }

    /** Params merchants (ids joined by commas) → the logos known for them. */
    static List<Merchant> getMerchantImages(Call call) {
        List<Merchant> list = new ArrayList<>();
        String ids = call.str("merchants");
        if (ids == null) {
            return list;
        }
        for (String id : ids.split(",")) {
            for (Payments.MerchantLogo m : call.bank().getPaymentRefs().merchantLogos) {
                if (m.merchantId.equals(id.trim())) {
                    // Merchant has no public constructor; Gson builds it from its fields.
                    JsonObject o = new JsonObject();
                    o.addProperty("uye_isyeri_no", m.merchantId);
                    o.addProperty("image", m.image);
                    list.add(Bank.GSON.fromJson(o, Merchant.class));
                }
            }
        }
        return list;
    }
}
