/*
 * Builds two requests for a card's spending over three months, one broken down by category into a
 * list and one returned as a single SonUcAyOdeme. Both send the card number under the key cardNo,
 * not the kartNo used by the other card services. Neither supplies an Expires or calls
 * invalidates.
 */
package com.veldavo.mobile.kosova.tebservice.service;

import com.veldavo.mobile.kosova.service.core.BaseService;
import com.veldavo.mobile.kosova.tebservice.common.Types;
import com.veldavo.mobile.kosova.tebservice.model.KrediKartAylikKategori;
import com.veldavo.mobile.kosova.tebservice.model.SonUcAyOdeme;

import java.util.List;

public class KrediKartAylikService {
    /**
     * Derived from the class's simple name, so a rename changes the service name both requests
     * send.
     */
    private static final String SERVICE = KrediKartAylikService.class.getSimpleName();
    static String getServiceName(){
        return SERVICE;
    }


    public static class GetDonemIciUcAylikHarcamalarByCategory extends BaseService<List<KrediKartAylikKategori>> {
        public GetDonemIciUcAylikHarcamalarByCategory(String cardNo) {
            // Registers the same cardNo key as GetDonemIciUcAylikHarcamalar but expects a list of
            // KrediKartAylikKategori.
            super(getServiceName(), "getDonemIciUcAylikHarcamalarByCategory", Types.LIST_KREDIKART_AYLIK_KATEGORI, null);
            addParam("cardNo", cardNo);
        }
    }

    public static class GetDonemIciUcAylikHarcamalar extends BaseService<SonUcAyOdeme> {
        public GetDonemIciUcAylikHarcamalar(String cardNo) {
            super(getServiceName(), "getDonemIciUcAylikHarcamalar", Types.KREDIKART_AYLIK, null);
            addParam("cardNo", cardNo);
        }
    }
}
