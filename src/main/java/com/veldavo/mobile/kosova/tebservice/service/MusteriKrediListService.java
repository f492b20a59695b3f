/*
 * Describes two credit-listing remote operations under this class's simple name. Both decode their
 * result into a List of MusteriKredi through Types.LIST_MUSTERIKREDI and pass no expiry.
 */
package com.veldavo.mobile.kosova.tebservice.service;

import com.veldavo.mobile.kosova.service.core.BaseService;
import com.veldavo.mobile.kosova.tebservice.common.Types;
import com.veldavo.mobile.kosova.tebservice.model.MusteriKredi;

import java.util.List;

public class MusteriKrediListService {

    private static final String SERVICE = MusteriKrediListService.class.getSimpleName();

    static String getServiceName() {
        return SERVICE;
    }

    public static class GetKrediList extends BaseService<List<MusteriKredi>> {

        public GetKrediList() {
            super(getServiceName(), "getKrediList", Types.LIST_MUSTERIKREDI, null);
        }
    }

    public static class GetKrediTaksitList extends BaseService<List<MusteriKredi>> {

        public GetKrediTaksitList(int subeNo, int musNo, int krediNo) {
            // subeNo, musNo and krediNo are added as ints in that order, whereas GetKrediList
            // above adds no parameters.
            super(getServiceName(), "getKrediTaksitList", Types.LIST_MUSTERIKREDI, null);

            addParam("subeNo", subeNo);
            addParam("musNo", musNo);
            addParam("krediNo", krediNo);
        }
    }

}
