/*
 * Describes login-related remote operations as one BaseService subclass per call, all under the
 * service name taken from this class's simple name. Each constructor hands BaseService the service
 * name, an operation name, a Types constant matching the generic result (null for Void) and a null
 * expiry. It then adds its arguments as named parameters in declaration order. Each request is a
 * separate object, and nothing here enforces an order between the password, second-factor and
 * logout calls.
 */
package com.veldavo.mobile.kosova.tebservice.service;

import com.veldavo.mobile.kosova.service.core.BaseService;
import com.veldavo.mobile.kosova.tebservice.common.Types;
import com.veldavo.mobile.kosova.tebservice.model.IslemSifresiKontrolResult;
import com.veldavo.mobile.kosova.tebservice.model.Pair;
import com.veldavo.mobile.kosova.tebservice.model.ParolaServiceResult;
import com.veldavo.mobile.kosova.tebservice.model.SecondFactorServiceResult;
import com.veldavo.mobile.kosova.tebservice.model.TekKullanimlikIslemSifre;

import java.util.List;

public class LoginService {

    private static final String SERVICE = LoginService.class.getSimpleName();

    /**
     * Static so that nested constructors can call it inside super(...), where instance members are
     * not yet usable.
     */
    static String getServiceName() {
        return SERVICE;
    }

    public static class IsKarsilamaMsjResimSec extends BaseService<Boolean> {

        public IsKarsilamaMsjResimSec() {
            // Like IsTokenBaskasinaMiAit, IsParolaDegistir and HasValidSession, this
            // Boolean-returning request adds no parameters at all.
            super(getServiceName(), "isKarsilamaMsjResimSec", Types.BOOLEAN, null);
        }
    }

    public static class CheckParola extends BaseService<ParolaServiceResult> {

        public CheckParola(String webklncno, String parola, boolean isActive, String keyId) {
            super(getServiceName(), "checkParola", Types.PAROLASERVICERESULT, null);

            addParam("webklncno", webklncno);
            addParam("parola", parola);
            addParam("isActive", isActive);
            addParam("keyId", keyId);
        }
    }


    public static class SendSMSForSecondFactor extends BaseService<Void> {

        public SendSMSForSecondFactor() {
            super(getServiceName(), "sendSMSForSecondFactor", null, null);
        }
    }


    public static class DoKarsilamaMsjResimSec extends BaseService<Void> {

        public DoKarsilamaMsjResimSec(String karsilamaMesaji, int karsilamaResmi) {
            super(getServiceName(), "doKarsilamaMsjResimSec", null, null);

            addParam("karsilamaMesaji", karsilamaMesaji);
            addParam("karsilamaResmi", karsilamaResmi);
        }
    }

    public static class GetSifreLogList extends BaseService<List<Pair>> {

        public GetSifreLogList() {
            // The result is a List of Pair, decoded through Types.LIST_SIFRELOG rather than a
            // generic list constant.
            super(getServiceName(), "getSifreLogList", Types.LIST_SIFRELOG, null);
        }
    }

    public static class ActivateSmartKey extends BaseService<String> {

        public ActivateSmartKey(String keyId, String clientKeyId, String deviceInfo, boolean useForInternet) {
            // Returns a String. useForInternet is added as a boolean after the three string
            // identifiers.
            super(getServiceName(), "activateSmartKey", Types.STRING, null);

            addParam("keyId", keyId);
            addParam("clientKeyId", clientKeyId);
            addParam("deviceInfo", deviceInfo);
            addParam("useForInternet", useForInternet);
        }
    }

    public static class IsTokenBaskasinaMiAit extends BaseService<Boolean> {

        public IsTokenBaskasinaMiAit() {
            super(getServiceName(), "isTokenBaskasinaMiAit", Types.BOOLEAN, null);
        }
    }

    public static class CheckParolaLaterLogin extends BaseService<ParolaServiceResult> {

        /**
         * Uses the same operation name, checkParola, and the same four keys in the same order as
         * CheckParola. Only the Java class differs, so both yield a ParolaServiceResult from one
         * remote operation.
         */
        public CheckParolaLaterLogin(String webklncno, String parola, boolean isActive, String keyId) {
            super(getServiceName(), "checkParola", Types.PAROLASERVICERESULT, null);

            addParam("webklncno", webklncno);
            addParam("parola", parola);
            addParam("isActive", isActive);
            addParam("keyId", keyId);
        }
    }

    public static class IsParolaDegistir extends BaseService<Boolean> {

        public IsParolaDegistir() {
            super(getServiceName(), "isParolaDegistir", Types.BOOLEAN, null);
        }
    }

    public static class DoParolaDegistir extends BaseService<Void> {

        public DoParolaDegistir(String eskiParola, String yeniParola) {
            super(getServiceName(), "doParolaDegistir", null, null);

            addParam("eskiParola", eskiParola);
            addParam("yeniParola", yeniParola);
        }
    }

    public static class CheckSecondFactor extends BaseService<SecondFactorServiceResult> {

        public CheckSecondFactor(String sifre, String deviceInfo) {
            super(getServiceName(), "checkSecondFactor", Types.SECONDFACTORSERVICERESULT, null);

            addParam("sifre", sifre);
            addParam("deviceInfo", deviceInfo);
        }
    }

    public static class HasValidSession extends BaseService<Boolean> {

        public HasValidSession() {
            super(getServiceName(), "hasValidSession", Types.BOOLEAN, null);
        }
    }

    public static class Logout extends BaseService<Void> {

        public Logout() {
            // Takes no parameters and passes null as the result type because the generic type is
            // Void.
            super(getServiceName(), "logout", null, null);
        }
    }

    public static class DoIslemSifresiKontrol extends BaseService<IslemSifresiKontrolResult> {

        public DoIslemSifresiKontrol(TekKullanimlikIslemSifre sifre, String islemSifresi) {
            super(getServiceName(), "doIslemSifresiKontrol", Types.ISLEMSIFRESIKONTROLRESULT, null);

            // Keys differ from the Java names here. The TekKullanimlikIslemSifre object goes under
            // tekKullanimlikIslemSifre and the islemSifresi string goes under sifre, so renaming a
            // parameter must leave these keys unchanged.
            addParam("tekKullanimlikIslemSifre", sifre);
            addParam("sifre", islemSifresi);
        }
    }
}
