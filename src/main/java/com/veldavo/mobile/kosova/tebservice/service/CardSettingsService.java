/*
 * Request objects for CardSettingsService. reorderCardTalepKontrol returns a Boolean for a card
 * number, and reorderCard submits the card number with the holder's first and last name and has no
 * typed result. GetMerhantImages fetches a List of Merchant.
 */
package com.veldavo.mobile.kosova.tebservice.service;

import com.veldavo.mobile.kosova.service.core.BaseService;
import com.veldavo.mobile.kosova.tebservice.common.Types;
import com.veldavo.mobile.kosova.tebservice.model.Merchant;

import java.util.List;

public class CardSettingsService {

    private static final String SERVICE = "CardSettingsService";

    static String getService() {
        return SERVICE;
    }

    public static class reorderCardTalepKontrol extends BaseService<Boolean> {

        public reorderCardTalepKontrol(String kartNo) {
            super(getService(), "reorderCardTalepKontrol", Types.BOOLEAN, null);
            addParam("kartNo", kartNo);
        }
    }

    public static class reorderCard extends BaseService<Void> {

        public reorderCard(String kartNo, String kartSahipAd, String kartSahipSoyad) {
            super(getService(), "reorderCard", null, null);
            addParam("kartNo", kartNo);
            addParam("kartSahipAd", kartSahipAd);
            addParam("kartSahipSoyad", kartSahipSoyad);
        }
    }

    public static class GetMerhantImages extends BaseService<List<Merchant>> {

        public GetMerhantImages(String merchants) {
            // The operation string is getMerchantImages whatever the class is called. merchants is
            // a single String parameter, so any list of merchants reaches this request already
            // combined into one value.
            super(getService(), "getMerchantImages", Types.LIST_MERCHANT, null);
            addParam("merchants", merchants);
        }
    }
}
