/*
 * Builds requests for three operations registered under SERVICE: uploadBelge, swiftKontrol and
 * doSwift. swiftKontrol and doSwift both read their fields from a SwiftModel. swiftKontrol sends
 * the shared fields and returns a SwiftMasraf, while doSwift sends those same fields plus five
 * more and returns a String. Nothing in this class ties the two calls together or enforces an
 * order between them.
 */
package com.veldavo.mobile.kosova.tebservice.service;

import com.veldavo.mobile.kosova.model.SwiftModel;
import com.veldavo.mobile.kosova.service.core.BaseService;
import com.veldavo.mobile.kosova.tebservice.common.Types;
import com.veldavo.mobile.kosova.tebservice.model.SwiftMasraf;

public class SwiftService {
    private static final String SERVICE = "SwiftService";

    static String getServiceName() {
        return SERVICE;
    }

    /**
     * belgeNo is a normal parameter and belge an extra one added via addExtraParam; the result is
     * an Integer typed by Types.INTEGER.
     */
    public static class uploadBelge extends BaseService<Integer> {
        public uploadBelge(Integer belgeNo, String belge) {
            super(getServiceName(), "uploadBelge", Types.INTEGER, null);
            addParam("belgeNo", belgeNo);
            addExtraParam("belge", belge);
        }

    }

    public static class doSwift extends BaseService<String> {
        /**
         * model must be non-null because every getter is called on it directly, and each value is
         * passed to addParam exactly as returned. The first fourteen parameters use the same names
         * in the same order as in swiftKontrol.
         */
        public doSwift(SwiftModel model) {
            super(getServiceName(), "doSwift", Types.STRING, null);
            addParam("gondericiHesapNo", model.getGondericiHesapNo());
            addParam("subeNo", model.getSubeNo());
            addParam("tutar", model.getTutar());
            addParam("paraKodu", model.getParaKodu());
            addParam("aliciUlkeKod", model.getAliciUlkeKod());
            addParam("swiftKod", model.getSwiftKod());
            addParam("routingNo", model.getRoutingNo());
            addParam("aliciAd", model.getAliciAd());
            addParam("aliciAdr", model.getAliciAdr());
            addParam("aliciHesNo", model.getAliciHesNo());
            addParam("komSec", model.getKomSec());
            addParam("aciklama", model.getAciklama());
            addParam("itrsCode", model.getItrsCode());
            addParam("itrsReason", model.getItrsReason());
            // Only doSwift sends these five parameters; swiftKontrol does not.
            addParam("komTut", model.getKomTut());
            addParam("komAliciBankTut", model.getKomAliciBankTut());
            addParam("valor", model.getValor());
            addParam("hizliIslemAdi", model.getHizliIslemAdi());
            addParam("belgeGorNo", model.getBelgeGorNo());
        }
    }

    public static class swiftKontrol extends BaseService<SwiftMasraf> {
        public swiftKontrol(SwiftModel model) {
            super(getServiceName(), "swiftKontrol", Types.SWIFT_MASRAF, null);
            addParam("gondericiHesapNo", model.getGondericiHesapNo());
            addParam("subeNo", model.getSubeNo());
            addParam("tutar", model.getTutar());
            addParam("paraKodu", model.getParaKodu());
            addParam("aliciUlkeKod", model.getAliciUlkeKod());
            addParam("swiftKod", model.getSwiftKod());
            addParam("routingNo", model.getRoutingNo());
            addParam("aliciAd", model.getAliciAd());
            addParam("aliciAdr", model.getAliciAdr());
            addParam("aliciHesNo", model.getAliciHesNo());
            addParam("komSec", model.getKomSec());
            addParam("aciklama", model.getAciklama());
            addParam("itrsCode", model.getItrsCode());
            addParam("itrsReason", model.getItrsReason());
        }
    }
}
