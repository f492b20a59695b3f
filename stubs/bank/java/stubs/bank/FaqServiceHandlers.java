// Stand-in for the bank's server (tests and the start command run it on 127.0.0.1)
package stubs.bank;

import com.veldavo.mobile.kosova.tebservice.model.Faq;

import java.util.ArrayList;
import java.util.List;

/**
 * FaqService.getFaqList. The app reads the result as List<String> (Types.LIST_STRING), so each
 * entry is one Faq model written as a JSON string; a screen turns it back into a Faq with Gson.
 */
public class FaqServiceHandlers {

    public static void register(Registry r) {
        r.open("FaqService", "getFaqList", FaqServiceHandlers::getFaqList);
    }

    static List<String> getFaqList(Call call) {
        List<String> list = new ArrayList<>();
        for (Faq faq : call.bank().getFaq()) {
            // Hidden entries stay on the server.
            if (faq.getShow() == null || faq.getShow()) {
                list.add(Bank.GSON.toJson(faq));
            }
        }
        return list;
    }
}
