/*
 * Defines the international-transfer requests: country and bank lookups, getQuickTransferList,
 * date options, the swift transfer list, cancelling an instruction, and the maximum file size.
 * Each nested class, named in lower camel case here, gives BaseService the shared service name, a
 * remote method name, a Types token (null for iptalSwift) and an Expires policy or null, then adds
 * its arguments. getMaxFileSize is the only one given an Expires policy, and no class in this file
 * calls invalidates().
 */
package com.veldavo.mobile.kosova.tebservice.service;

import com.veldavo.mobile.kosova.service.cache.Expires;
import com.veldavo.mobile.kosova.service.core.BaseService;
import com.veldavo.mobile.kosova.tebservice.common.Types;
import com.veldavo.mobile.kosova.tebservice.model.Country;
import com.veldavo.mobile.kosova.tebservice.model.DateModalType;
import com.veldavo.mobile.kosova.tebservice.model.InternationalQuickTransferModel;
import com.veldavo.mobile.kosova.tebservice.model.SwiftCode;
import com.veldavo.mobile.kosova.tebservice.model.SwiftTransfer;

import java.util.List;

public class InternationalService {

    /**
     * Shared service name used by every super call below.
     */
    private static final String SERVICE = "InternationalService";

    public static class getCountries extends BaseService<List<Country>> {
        public getCountries() {
            super(SERVICE, "getCountries", Types.COUNTRIES, null);
        }
    }

    public static class getBankNames extends BaseService<List<SwiftCode>> {
        /**
         * Returns a list of SwiftCode, with countryCode and bankName both added unconditionally,
         * so null values go out as given.
         */
        public getBankNames(String countryCode, String bankName) {
            super(SERVICE, "getBankNames", Types.SWIFT_CODES, null);
            addParam("countryCode", countryCode);
            addParam("bankName", bankName);
        }
    }

    public static class getQuickTransferList extends BaseService<List<InternationalQuickTransferModel>> {
        public getQuickTransferList() {
            super(SERVICE, "getQuickTransferList", Types.INTERNATIONAL_QUICK, null);
        }
    }

    public static class getDateList extends BaseService<List<DateModalType>> {
        public getDateList() {
            super(SERVICE, "getDateList", Types.DATE_TYPE, null);
        }
    }

    public static class getSwiftList extends BaseService<List<SwiftTransfer>> {
        /**
         * dateType and dateValue are boxed Integers, so either can be null when handed to
         * addParam; processType is a plain String.
         */
        public getSwiftList(Integer dateType, Integer dateValue, String processType) {
            super(SERVICE, "getSwiftList", Types.SWIFT_TRANSFER, null);
            addParam("dateType", dateType);
            addParam("dateValue", dateValue);
            addParam("processType", processType);
        }
    }

    public static class iptalSwift extends BaseService<Void> {
        /**
         * talimatNo is the only argument. The result is Void, so null is passed as the Types
         * token.
         */
        public iptalSwift(String talimatNo) {
            super(SERVICE, "iptalSwift", null, null);
            addParam("talimatNo", talimatNo);
        }
    }

    public static class getMaxFileSize extends BaseService<String> {
        public getMaxFileSize() {
            // The size comes back as a String through Types.STRING, with an all().AfterDays(7)
            // Expires policy.
            super(SERVICE, "getMaxFileSize", Types.STRING, new Expires().all().AfterDays(7));
        }
    }

}
