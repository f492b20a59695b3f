// Stand-in for the bank's server (tests and the start command run it on 127.0.0.1)
package stubs.bank;

import com.veldavo.mobile.kosova.tebservice.model.VersionInfo;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * VersionService: whether the app on a platform must or may update. SplashActivity blocks the app
 * when forceUpdate is set.
 */
public class VersionServiceHandlers {

    public static void register(Registry r) {
        r.open("VersionService", "getVersionInfo", VersionServiceHandlers::getVersionInfo);
        r.open("VersionService", "getVersion", VersionServiceHandlers::getVersion);
    }

    /**
     * Params appVersion, platform → VersionInfo for that version.
     */
    static VersionInfo getVersionInfo(Call call) throws BankError {
        String platform = call.need("platform");
        Bank.Version v = version(call.bank(), platform);
        if (v == null) {
            throw new BankError("Unknown platform: " + platform);
        }
        return info(v, call.need("appVersion"));
    }

    /**
     * No params → platform name to VersionInfo, as seen by an app at that platform's minimum
     * version.
     */
    static Map<String, VersionInfo> getVersion(Call call) {
        Map<String, VersionInfo> all = new LinkedHashMap<>();
        for (Map.Entry<String, Bank.Version> e : call.bank().getVersions().entrySet()) {
            all.put(e.getKey(), info(e.getValue(), e.getValue().minVersion));
        }
        return all;
    }

    static VersionInfo info(Bank.Version v, String appVersion) {
        boolean belowMin = compare(appVersion, v.minVersion) < 0;
        boolean belowLatest = compare(appVersion, v.latestVersion) < 0;
        VersionInfo info = new VersionInfo();
        info.setMinVersion(v.minVersion);
        info.setHasUpdate(belowLatest);
        info.setForceUpdate(belowMin || (v.forceUpdate && belowLatest));
        return info;
    }

    private static Bank.Version version(Bank bank, String platform) {
        for (Map.Entry<String, Bank.Version> e : bank.getVersions().entrySet()) {
            if (e.getKey().equalsIgnoreCase(platform)) {
                return e.getValue();
            }
        }
        return null;
    }

    /**
     * Dotted versions compared part by part as numbers: "2.10" is newer than "2.9", "2.7" equals
     * "2.7.0". Non-digits in a part are ignored.
     */
    static int compare(String a, String b) {
        String[] x = a.trim().split("\\.");
        String[] y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? part(x[i]) : 0;
            long q = i < y.length ? part(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    private static long part(String s) {
        String digits = s.replaceAll("[^0-9]", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }
}
