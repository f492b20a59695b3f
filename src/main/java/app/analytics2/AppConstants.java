/*
 * Holds app-wide constants: intent and bundle keys, card and currency codes, size and session
 * limits, and enums that pair each value with a short code. Three static lookups turn a number
 * into a resource: a category id into a label string or an icon, and an index into one of four
 * chart colours. SESSION_DURATION and SESSION_REFRESH_IN_SECONDS feed Session's remaining-time,
 * warning and expiry calculations.
 */
package app.analytics2;

import com.tebkos.TebMobile.R;

public class AppConstants {

    public static final String TAG = "BANKAPP_ANDROID";
    public static final String TITLE = "TITLE";

    public static final String ASK_PIN = "ASK_PIN";
    public static final String DEVICE_NO = "DEVICE_NO";
    public static final String KARSILAMA = "KARSILAMA";
    public static final String UNREGISTERED_FINE = "0";
    public static final String REGISTERED_FINE = "2";

    public static final String PARENT_HEIGHT = "PARENT_HEIGHT";
    public static final String WEBKLNC_KOSOVA_ID = "WEBKLNC_KOSOVA_ID";
    public static final String CONFIRM_DIRECTLY = "CONFIRM_DIRECTLY";
    public static final String LATER_QR_LOGIN = "LATER_QR_LOGIN";
    public static final String PUSH_JSON = "PUSH_JSON";
    public static final String TRANSACTION_ARRAY = "TRANSACTION_ARRAY";
    public static final String REACTIVATION = "REACTIVATION";
    public static final String FRAGMENT_ID = "FRAGMENT_ID";
    public static final String VIEW_TAG = "VIEW_TAG";
    public static final String GCM_SENDER_ID = "YOUR_GCM_SENDER_ID";
    public static final String TRX_ID = "TRX_ID";
    public static final String BIREYSEL_INSTALLATIONID = "BIREYSEL_INSTALLATIONID";
    public static final String BIREYSEL_KEYID = "BIREYSEL_KEYID";
    public static final String NAVIGATE_SCREEN = "NAVIGATE_SCREEN";
    public static final String POSITION = "POSITION";
    public static final String IS_PAROLA_DEGISTIR = "IS_PAROLA_DEGISTIR";
    public static final String BUNDLE_KEY_LINK = "LINK";
    public static final String LAST_PUSH_ID = "LAST_PUSH_ID";
    public static final String SELECTED_KEY_ACCOUNT = "account_selectedkey";
    public static final String SELECTED_KEY_CARD = "card_selectedkey";
    public static final String SELECTED_KEY_LOAN = "loan_selectedkey";
    public static final String PRESS_TITLE = "PRESS_TITLE";
    public static final String PRESS_IMG = "PRESS_IMG";
    public static final String PRESS_DESC = "PRESS_DESC";
    public static final String PRESS_APPLY_LINK = "PRESS_APPLY_LINK";
    public static final String CATEGORY_ARRAY = "CATEGORY_ARRAY";
    public static final String MERCHANT_LOGO_ARRAY = "MERCHANT_LOGO_ARRAY";
    public static final String BAR_ARRAY = "BAR_ARRAY";
    public static final String BAR_AMOUNT = "BAR_AMOUNT";
    public static final String IMG_ID = "IMG_ID";
    public static final String DESC_ID = "DESC_ID";
    public static final String BIOMETRIC_DATA = "BIOMETRIC_DATA";
    public static final String MESSAGE = "MESSAGE";
    public static final String IS_SUCCESS = "IS_SUCCESS";
    public static final String NEW_INTENT = "NEW_INTENT";
    public static final String IS_SIFRE = "IS_SIFRE";
    public static final String LATER_LOGIN = "LATER_LOGIN";
    public static final String LIST_TYPE_ID = "LIST_TYPE_ID";
    public static final int LOAN_MATURITY_LIMIT = 180;
    public static final String EVET_KOD = "E";

    public static final Integer IMAGE_QUALITY_FOR_MULTI_UPLOAD = 30;
    public static final Integer MAX_IMAGE_WIDTH = 10000;
    public static final int MIN_DRAWING_LENGTH = 4;

    public static final int MIN_PIN_LENGTH = 4;

    public static final String PREMIUM_CARD_CODE = "2";
    public static final String AGRO_CARD_CODE = "3";
    public static final String BUSINESS_CARD_CODE = "4";
    public static final String STAR_CARD_CODE = "1";
    public static final String SHE_CARD_CODE = "5";
    public static final String STAR_MASTERCARD_CODE = "6";
    public static final String INFINITY_CARD_IMAGE_PATH = "10";

    public static final String AGRO_TYPE = "AGRO";
    public static final String BUSINESS_TYPE = "BUSINESS";

    public static final String EUR = "EUR";
    /**
     * The leading space lets it be appended straight after a formatted amount, for example "12.50"
     * plus this gives "12.50 EUR".
     */
    public static final String EUR_PRESPACE = " EUR";
    public static final String IBAN = "IBAN";

    public static final String EN = "en";
    public static final String android = "android";
    /**
     * This value is in seconds, unlike SESSION_DURATION; Session multiplies it by 1000L before
     * subtracting, so the warning point falls 10 seconds before expiry, 170000 ms after the last
     * activity.
     */
    public static final int SESSION_REFRESH_IN_SECONDS = 10;
    /**
     * 3 * 60 * 1000 = 180000 is computed as int and widened to long; Session treats the session as
     * expired once more than this many milliseconds have passed since the last activity.
     */
    public static final long SESSION_DURATION = 3 * 60 * 1000; //3 mins in milliseconds
    public static final String PROPERTY_REG_ID = "PROPERTY_REG_ID";
    public static final String PROPERTY_APP_VERSION = "PROPERTY_APP_VERSION";




    /**
     * Both bounds are package-private and start null, so a caller that unboxes getMin() or
     * getMax() to a long before the matching setter has run gets a NullPointerException.
     */
    public static class Bounds {
        Long min;
        Long max;

        public Long getMin() {
            return min;
        }

        public Long getMax() {
            return max;
        }

        public void setMin(Long min) {
            this.min = min;
        }

        public void setMax(Long max) {
            this.max = max;
        }
    }
    /**
     * Ids 1 to 10 select a category label; any other id, including 0 or a negative one, falls back
     * to the uncategorized string. The ids match getCategoryIcon, so the same id gives matching
     * text and icon.
     */
    static public int getCategoryName(int categoryId){
        switch (categoryId){
            case 1: return R.string.goods_and_restaurant; //restaurant
            case 2: return R.string.health_and_personalcare; //health
            case 3: return R.string.transport; //transportation
            case 4: return R.string.shopping;
            case 5: return R.string.utilities_and_bills; //bills
            case 6: return R.string.housing; //housing
            case 7: return R.string.travel_and_entertainment; //travel
            case 8: return R.string.bank_services; //bank
            case 9: return R.string.technology; //technology
            case 10: return R.string.education; //education
            default: return R.string.uncategorized;
        }
    }

    /**
     * Uses the same id mapping as getCategoryName; an unknown id gets the uncategorized icon.
     */
    static public int getCategoryIcon(int categoryId){
        switch (categoryId){
            case 1: return R.drawable.restaurant;
            case 2: return R.drawable.health;
            case 3: return R.drawable.transport;
            case 4: return R.drawable.shopping;
            case 5: return R.drawable.bills;
            case 6: return R.drawable.housing;
            case 7: return R.drawable.travel;
            case 8: return R.drawable.bank;
            case 9: return R.drawable.technology;
            case 10: return R.drawable.education;
            default: return R.drawable.uncategorized;
        }
    }

    /**
     * Picks a colour from x % 5: remainders 1 to 3 select cat2 to cat4, and everything else gives
     * cat1. So x = 0, 1, 2, 3, 4, 5 gives cat1, cat2, cat3, cat4, cat1, cat1. A negative x has a
     * negative remainder in Java, so x = -1 also gives cat1.
     */
    static public int getChartColor(int x){
        switch (x%5){
            case 1: return R.color.kosova_barchart_cat2;
            case 2: return R.color.kosova_barchart_cat3;
            case 3: return R.color.kosova_barchart_cat4;
            default: return R.color.kosova_barchart_cat1;
        }
    }
    /**
     * Each code is the same as the constant's name, so getCode() and name() return the same
     * string.
     */
    public enum Currency {
        EUR("EUR"),
        USD("USD"),
        CHF("CHF"),
        GBP("GBP");

        private String code;

        Currency(String code) {
            this.code = code;
        }

        public String getCode() {
            return this.code;
        }

    }

    /**
     * Each mode has a distinct one-letter code from getCode, so a code identifies exactly one
     * mode.
     */
    public enum CaptureMode {
        NORMAL("N"),
        RETAKE("R"),
        FIRST_OPEN_CAMERA("C"),
        FIRST_APPLY("F");

        private String code;

        CaptureMode(String code) {
            this.code = code;
        }

        public String getCode() {
            return this.code;
        }

    }

    /**
     * These codes are upper case ("EN", "AL"), while the EN constant above is lower case "en", so
     * the two differ when compared with equals.
     */
    public enum Language {
        English("EN"),
        Albanian("AL");

        private String code;

        Language(String code) {
            this.code = code;
        }

        public String getCode() {
            return this.code;
        }

    }

    public enum FunctionKind {

        Callable("C"),
        Definable("D");

        private String code;

        FunctionKind(String code) {
            this.code = code;
        }

    }

    /**
     * Each preview type has a distinct one-letter code.
     */
    public enum PreviewType {
        Visa("V"),
        ForNoDept("O"),
        PreviewFile("P"),
        Receipt("R"),
        MultiShot("M"),
        Statement("S");

        private String code;

        PreviewType(String code) {
            this.code = code;
        }

        public String getCode() {
            return this.code;
        }

    }

    /**
     * The codes run from 0 to 11 in declaration order, so getCode() equals ordinal() for every
     * constant; NULL is a real constant with code 0, not a Java null. Session.PendingOperation
     * stores one of these as the type of the operation in progress.
     */
    public enum PaymentType {
        NULL(0),
        SCAN_TO_PAY(1),
        INSTITUTION_PAYMENT(2),
        COLLECTOR_PAYMENT(3),
        PRE_PAID_SERVICE(4),
        MOBILE_TOPUP(5),
        SMS_TOPUP_LIMITS(6),
        QUICK_TRANSFER(7),
        BETWEEN_MY_ACCOUNTS(8),
        TO_TEB_ACCOUNTS(9),
        TO_OTHER_BANKS(10),
        PAY_DEPT_OF_CREDIT_CARD(11);

        private int code;

        PaymentType(int code) {
            this.code = code;
        }

        public int getCode() {
            return this.code;
        }

    }

}
