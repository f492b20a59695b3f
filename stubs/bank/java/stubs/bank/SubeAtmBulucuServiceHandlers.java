// Stand-in for the bank's server (tests and the start command run it on 127.0.0.1)
package stubs.bank;

import com.veldavo.mobile.kosova.tebservice.model.ATM;
import com.veldavo.mobile.kosova.tebservice.model.Kanal;

import java.util.ArrayList;
import java.util.List;

/**
 * SubeAtmBulucuService: the branch and ATM locator's lists, from the bank's places (type "Branch"
 * or "ATM", as MapActivity sorts them).
 */
public class SubeAtmBulucuServiceHandlers {

    public static void register(Registry r) {
        r.open("SubeAtmBulucuService", "getKanalList", call -> places(call.bank(), null));
        r.open("SubeAtmBulucuService", "getSubeList", call -> places(call.bank(), "Branch"));
        r.open("SubeAtmBulucuService", "getATMList", SubeAtmBulucuServiceHandlers::getATMList);
    }

    /** Every place of the type (null: all), in the bank's order. */
    static List<Kanal> places(Bank bank, String type) {
        List<Kanal> list = new ArrayList<>();
        for (Bank.Place p : bank.getPlaces()) {
            if (type == null || type.equals(p.type)) {
                list.add(fill(new Kanal(), p));
            }
        }
        return list;
    }

    static List<ATM> getATMList(Call call) {
        List<ATM> list = new ArrayList<>();
        for (Bank.Place p : call.bank().getPlaces()) {
            if ("ATM".equals(p.type)) {
                list.add(fill(new ATM(), p));
            }
        }
        return list;
    }

    private static <K extends Kanal> K fill(K k, Bank.Place p) {
        k.setName(p.name);
        k.setType(p.type);
        k.setAddress(p.address);
        k.setPhone(p.phone == null || p.phone.isEmpty() ? null : p.phone);
        k.setWorkingHours(p.workingHours);
        k.setLatitude(p.latitude);
        k.setLongitude(p.longitude);
        return k;
    }
}
