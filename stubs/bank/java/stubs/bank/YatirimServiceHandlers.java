// Stand-in for the bank's server (tests and the start command run it on 127.0.0.1)
package stubs.bank;

import com.veldavo.mobile.kosova.tebservice.model.KullaniciHesap;

import java.util.ArrayList;
import java.util.List;

/**
 * YatirimService: the accounts investments (foreign exchange) work on: the customer's current
 * accounts, EUR and foreign.
 */
public class YatirimServiceHandlers {

    public static void register(Registry r) {
        r.secured("YatirimService", "getHesapList", YatirimServiceHandlers::getHesapList);
    }

    static List<KullaniciHesap> getHesapList(Call call) throws BankError {
        Bank bank = call.bank();
        List<KullaniciHesap> list = new ArrayList<>();
        for (Bank.Account a : call.customer().accounts) {
            if (Transfers.isCurrent(a)) {
                list.add(Transfers.model(bank, a));
            }
        }
        return list;
    }
}
