// Stand-in for the bank's server (tests and the start command run it on 127.0.0.1)
package stubs.bank;

/**
 * PushService: registers the phone for push messages (saveDevice, also before login, when Firebase
 * hands the app a new token) and records what became of a push: received on the device
 * (updateResult) or acted on by the customer (updateAction, which marks the inbox message
 * opened).
 */
public class PushServiceHandlers {

    public static void register(Registry r) {
        r.open("PushService", "saveDevice", PushServiceHandlers::saveDevice);
        r.open("PushService", "updateResult", PushServiceHandlers::updateResult);
        r.open("PushService", "updateAction", PushServiceHandlers::updateAction);
    }

    /**
     * Params deviceId (Android id), platform, pushId (the Firebase token), osVersion, appVersion,
     * brand, model, isUnlocked (the app sends whether the phone is rooted) → the device number. A
     * logged-in session ties the device to its customer.
     */
    static String saveDevice(Call call) throws BankError {
        String deviceId = call.need("deviceId").trim();
        String pushId = call.need("pushId").trim();
        FrontDesk.Device d = call.bank().getFrontDesk().device(deviceId);
        d.platform = call.str("platform");
        d.pushId = pushId;
        d.osVersion = call.str("osVersion");
        d.appVersion = call.str("appVersion");
        d.brand = call.str("brand");
        d.model = call.str("model");
        d.rooted = call.bool("isUnlocked");
        Session s = call.existingSession();
        if (s != null && s.isLoggedIn()) {
            d.customerNo = s.getCustomerNo();
            call.customer().devices.put(d.deviceId, d.no);
        }
        return d.no;
    }

    /**
     * Params pushMessageNo, pushDeviceNo: the push reached the device.
     */
    static Object updateResult(Call call) throws BankError {
        FrontDesk.Device d = device(call);
        String pushId = call.need("pushMessageNo").trim();
        notice(call.bank(), d, pushId);
        if (!d.receivedPushes.contains(pushId)) {
            d.receivedPushes.add(pushId);
        }
        return null;
    }

    /**
     * Params pushMessageNo, pushDeviceNo: the customer opened the push; its inbox message counts
     * as read.
     */
    static Object updateAction(Call call) throws BankError {
        FrontDesk.Device d = device(call);
        FrontDesk.Notice n = notice(call.bank(), d, call.need("pushMessageNo").trim());
        if ("N".equals(n.status)) {
            n.status = "O";
        }
        return null;
    }

    private static FrontDesk.Device device(Call call) throws BankError {
        String no = call.need("pushDeviceNo").trim();
        FrontDesk.Device d = call.bank().getFrontDesk().deviceByNo(no);
        if (d == null) {
            throw new BankError("Unknown device: " + no);
        }
        return d;
    }

    private static FrontDesk.Notice notice(Bank bank, FrontDesk.Device d, String pushId) throws BankError {
        Bank.Customer c = d.customerNo == null ? null : bank.customer(d.customerNo);
        FrontDesk.Notice n = c == null ? null : NotificationServiceHandlers.find(c, pushId);
        if (n == null) {
            throw new BankError("Unknown push message: " + pushId);
        }
        return n;
    }
}
