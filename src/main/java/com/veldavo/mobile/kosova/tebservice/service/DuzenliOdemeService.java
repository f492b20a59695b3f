/*
 * Declares the request classes of "DuzenliOdemeService". UpdateDuzenliOdeme and CancelDuzenliOdeme
 * are keyed by duzenliOdemeNo and return Islem, and four more classes return lists. Unlike the
 * Islem-returning classes in DovizService, EFTService and CollectorPaymentService, neither of
 * these two calls invalidates, and no class here supplies an Expires.
 */
package com.veldavo.mobile.kosova.tebservice.service;

import com.veldavo.mobile.kosova.service.core.BaseService;
import com.veldavo.mobile.kosova.tebservice.common.Types;
import com.veldavo.mobile.kosova.tebservice.model.DuzenliOdeme;
import com.veldavo.mobile.kosova.tebservice.model.DuzenliOdemeDetay;
import com.veldavo.mobile.kosova.tebservice.model.Islem;
import com.veldavo.mobile.kosova.tebservice.model.KullaniciHesap;

import java.util.List;

public class DuzenliOdemeService {

    private static final String SERVICE = "DuzenliOdemeService";

    static String getServiceName() {
        return SERVICE;
    }

    public static class UpdateDuzenliOdeme extends BaseService<Islem> {

        /**
         * duzenliOdemeNo is a String while the borclu branch and account numbers are ints. The
         * branch comes before the account here, the reverse of the hesapNo, subeNo order in
         * EFTService.DoHesabaEFT.
         */
        public UpdateDuzenliOdeme(String duzenliOdemeNo, int borcluSubeNo, int borcluHesapNo) {
            super(SERVICE, "updateDuzenliOdeme", Types.ISLEM, null);
            addParam("duzenliOdemeNo", duzenliOdemeNo);
            addParam("borcluSubeNo", borcluSubeNo);
            addParam("borcluHesapNo", borcluHesapNo);
        }
    }

    public static class CancelDuzenliOdeme extends BaseService<Islem> {

        public CancelDuzenliOdeme(String duzenliOdemeNo, String[] duzenliOdemeDetayNo) {
            super(SERVICE, "cancelDuzenliOdeme", Types.ISLEM, null);
            addParam("duzenliOdemeNo", duzenliOdemeNo);
            // The whole String array is sent under one key alongside duzenliOdemeNo. The
            // constructor does not check the array for null or emptiness.
            addParam("duzenliOdemeDetayNo", duzenliOdemeDetayNo);
        }
    }

    public static class FetchUpdateHesapList extends BaseService<List<KullaniciHesap>> {

        public FetchUpdateHesapList(String duzenliOdemeNo) {
            super(SERVICE, "fetchUpdateHesapList", Types.LIST_KULLANICIHESAP, null);
            addParam("duzenliOdemeNo", duzenliOdemeNo);
        }
    }

    public static class FetchTransferOrdersToOtherBanks extends BaseService<List<DuzenliOdeme>> {

        public FetchTransferOrdersToOtherBanks() {
            super(SERVICE, "fetchTransferOrdersToOtherBanks", Types.LIST_DUZENLIODEME, null);
        }
    }

    public static class FetchTransferOrders extends BaseService<List<DuzenliOdeme>> {

        public FetchTransferOrders() {
            super(SERVICE, "fetchTransferOrders", Types.LIST_DUZENLIODEME, null);
        }
    }

    public static class FetchDuzenliOdemeDetayList extends BaseService<List<DuzenliOdemeDetay>> {

        public FetchDuzenliOdemeDetayList(String duzenliOdemeNo) {
            super(SERVICE, "fetchDuzenliOdemeDetayList", Types.LIST_DUZENLIODEMEDETAY, null);
            addParam("duzenliOdemeNo", duzenliOdemeNo);
        }
    }
}
