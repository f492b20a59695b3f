// Stand-in for the bank's server (tests and the start command run it on 127.0.0.1)
package stubs.bank;

import java.util.Map;
import java.util.TreeMap;

/**
 * Handlers by "ServiceName.methodName", the two names the app puts in its request JSON. Each app
 * service has one XxxServiceHandlers class with a static register(Registry); add it to standard().
 */
public class Registry {

    private final Map<String, Entry> entries = new TreeMap<>();

    public static Registry standard() {
        Registry r = new Registry();
        VersionServiceHandlers.register(r);
        FaqServiceHandlers.register(r);
        LoginServiceHandlers.register(r);
        CaptchaServiceHandlers.register(r);
        CalculatorServiceHandlers.register(r);
        BireyselKrediHesaplamaServiceHandlers.register(r);
        SubeAtmBulucuServiceHandlers.register(r);
        KampanyaServiceHandlers.register(r);
        ActiveCampaignServiceHandlers.register(r);
        IletisimServiceHandlers.register(r);
        BasvuruServiceHandlers.register(r);
        CommonServiceHandlers.register(r);
        PinPasswordResetServiceHandlers.register(r);
        NPSServiceHandlers.register(r);
        DekontServiceHandlers.register(r);
        PushServiceHandlers.register(r);
        NotificationServiceHandlers.register(r);
        TimeoutServiceHandlers.register(r);
        TarihServiceHandlers.register(r);
        LoggingServiceHandlers.register(r);
        CRKServiceHandlers.register(r);
        ReviewServiceHandlers.register(r);
        FaturaServiceHandlers.register(r);
        CollectorPaymentServiceHandlers.register(r);
        PrePaidServiceHandlers.register(r);
        KontorServiceHandlers.register(r);
        KontorLimitServiceHandlers.register(r);
        KartlarimServiceHandlers.register(r);
        KrediKartAylikServiceHandlers.register(r);
        CardSettingsServiceHandlers.register(r);
        AbroadInstallmentServiceHandlers.register(r);
        KKOdemeDegisiklikServiceHandlers.register(r);
        AccountStatementServiceHandlers.register(r);
        HesaplarimServiceHandlers.register(r);
        DashboardServiceHandlers.register(r);
        BorclarimServiceHandlers.register(r);
        AjandamServiceHandlers.register(r);
        TransferSlipServiceHandlers.register(r);
        HavaleServiceHandlers.register(r);
        EFTServiceHandlers.register(r);
        InternationalServiceHandlers.register(r);
        SwiftServiceHandlers.register(r);
        DuzenliOdemeServiceHandlers.register(r);
        DovizServiceHandlers.register(r);
        YatirimServiceHandlers.register(r);
        CardlessCashServiceHandlers.register(r);
        QRServiceHandlers.register(r);
        MusteriBasvuruServiceHandlers.register(r);
        BireyselKrediServiceHandlers.register(r);
        KrediIslemServiceHandlers.register(r);
        MusteriKrediListServiceHandlers.register(r);
        CepTelDogrulamaServiceHandlers.register(r);
        return r;
    }

    /**
     * A method anyone may call, logged in or not.
     */
    public void open(String service, String method, Handler handler) {
        put(service, method, handler, false);
    }

    /**
     * A method that needs a logged-in customer; without one the reply is resultCode "-2".
     */
    public void secured(String service, String method, Handler handler) {
        put(service, method, handler, true);
    }

    public boolean has(String service, String method) {
        return entries.containsKey(service + "." + method);
    }

    public Iterable<String> names() {
        return entries.keySet();
    }

    Entry find(String service, String method) {
        return entries.get(service + "." + method);
    }

    private void put(String service, String method, Handler handler, boolean needsLogin) {
        String key = service + "." + method;
        if (entries.containsKey(key)) {
            throw new IllegalStateException("Handler registered twice: " + key);
        }
        entries.put(key, new Entry(handler, needsLogin));
    }

    static class Entry {

        final Handler handler;
        final boolean needsLogin;

        Entry(Handler handler, boolean needsLogin) {
            this.handler = handler;
            this.needsLogin = needsLogin;
        }
    }
}
