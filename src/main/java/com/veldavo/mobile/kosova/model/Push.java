/*
 * Models a push notification and maps its target page to an app screen. A Push is created only
 * through Builder, which turns incoming strings into the Type and Sound enums and fills the
 * defaults (not silent, type DEFAULT). Its Bundle carries a link, a page id and a transaction id.
 * The page id is resolved to a Page by enum constant name, through Bundle.getPage or
 * Page.getPageById. Each Page pairs a path with a target activity or fragment class, an optional
 * Android bundle, a login-required flag and a PageType.
 */
package com.veldavo.mobile.kosova.model;

import app.ui.base.BaseFragment;

import com.veldavo.mobile.kosova.ui.activity.home.ContactUsActivity;
import com.veldavo.mobile.kosova.ui.activity.home.apply.HomeCreditCardActivity;
import com.veldavo.mobile.kosova.ui.activity.home.apply.HomeLoanActivity;
import com.veldavo.mobile.kosova.ui.activity.home.calculator.CalculatorActivity;
import com.veldavo.mobile.kosova.ui.activity.home.map.MapActivity;
import com.veldavo.mobile.kosova.ui.activity.home.press.PressActivity;
import com.veldavo.mobile.kosova.ui.activity.login.SmartKeyHomeActivity;
import com.veldavo.mobile.kosova.ui.activity.home.apply.HomeNewCustomerActivity;
import com.veldavo.mobile.kosova.ui.activity.pintest.ResetPasswordActivity;
import com.veldavo.mobile.kosova.ui.fragment.accounts.AccountListFragment;
import com.veldavo.mobile.kosova.ui.fragment.accounts.AccountOpeningFragment;
import com.veldavo.mobile.kosova.ui.fragment.cardlesscash.GenerateNewCodeFragment;
import com.veldavo.mobile.kosova.ui.fragment.cardlesscash.MonitorCodesFragment;
import com.veldavo.mobile.kosova.ui.fragment.creditcards.CreditCardDetailsFragment;
import com.veldavo.mobile.kosova.ui.fragment.creditcards.more.ApplyCardFragment;
import com.veldavo.mobile.kosova.ui.fragment.creditcards.more.LimitIncreaseFragment;
import com.veldavo.mobile.kosova.ui.fragment.dashboard.main.DashboardFragment;
import com.veldavo.mobile.kosova.ui.fragment.digital.DigitalApplicationMenuFragment;
import com.veldavo.mobile.kosova.ui.fragment.investments.InvestmentsFragment;
import com.veldavo.mobile.kosova.ui.fragment.loans.LoanApplicationFirstStepFragment;
import com.veldavo.mobile.kosova.ui.fragment.loans.LoanListFragment;
import com.veldavo.mobile.kosova.ui.fragment.loans.apply.ApplyLoanFirstFragment;
import com.veldavo.mobile.kosova.ui.fragment.payments.InstitutionPaymentsFragment;
import com.veldavo.mobile.kosova.ui.fragment.payments.MobileTopUpFragment;
import com.veldavo.mobile.kosova.ui.fragment.payments.PrePaidServicesFragment;
import com.veldavo.mobile.kosova.ui.fragment.payments.collectorpayments.CollectorPaymentsFragment;
import com.veldavo.mobile.kosova.ui.fragment.personal.MobilePhoneNumberVerificationFragment;
import com.veldavo.mobile.kosova.ui.fragment.personal.PersonalInformationFragment;
import com.veldavo.mobile.kosova.ui.fragment.qrmenu.QRCashFragment;
import com.veldavo.mobile.sdk.util.BundleUtil;

/**
 * Has no setters, so every field keeps the value Builder passed, though the Bundle it refers to
 * stays mutable through its own setters.
 */
public class Push {
    private String message;
    private boolean silent;
    private Type type;
    private Push.Bundle bundle;
    private Sound sound;
    private String pushMessageNo;
    /**
     * Unlike the other fields this one is protected, and it stays null unless Builder.dict
     * received a non-null value.
     */
    protected String dict;

    /**
     * Private, so Builder.build is the only way to create a Push; arguments are stored without
     * checks, so any of them may be null.
     */
    private Push(String message,
                 boolean silent, Type type, Push.Bundle bundle, Sound sound, String pushMessageNo, String dict) {
        this.message = message;
        this.silent = silent;
        this.type = type;
        this.bundle = bundle;
        this.sound = sound;
        this.pushMessageNo = pushMessageNo;
        this.dict = dict;
    }

    public Push.Bundle getBundle() {
        return bundle;
    }

    public String getDict() {
        return dict;
    }

    public String getMessage() {
        return message;
    }

    public String getPushMessageNo() {
        return pushMessageNo;
    }

    public Sound getSound() {
        return sound;
    }

    public Type getType() {
        return type;
    }

    public boolean isSilent() {
        return silent;
    }

    public enum Type {DEFAULT, URL, DEEP_LINK, SMARTKEY}

    /**
     * Mutable target data filled through setters; no field has a default, so each getter can
     * return null.
     */
    public static class Bundle {
        private String link;
        private String pageId;
        private String trxId;

        public String getLink() {
            return link;
        }

        /**
         * Resolves pageId by enum constant name, not by path: "LOCATOR" gives Page.LOCATOR, while
         * "locator" makes valueOf throw, the stack trace is printed and null is returned. A null
         * pageId also ends in null, through the caught exception.
         */
        public Push.Page getPage() {
            try {
                return Push.Page.valueOf(pageId);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        public String getPageId() {
            return pageId;
        }

        public String getTrxId() {
            return trxId;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setPageId(String pageId) {
            this.pageId = pageId;
        }

        public void setTrxId(String trxId) {
            this.trxId = trxId;
        }
    }

    /**
     * Builder sets no default sound, so a Push built without sound(String) has a null Sound.
     */
    public enum Sound {DEFAULT, COINS}

    /**
     * Each setter returns this so calls chain before build(); fields not set stay null, except
     * silent and type.
     */
    public static class Builder {
        private String message;
        private boolean silent;
        private Type type;
        private Push.Bundle bundle;
        private Sound sound;
        private String pushMessageNo;
        private String dict;

        public Builder() {
            this.silent = false;
            this.type = Type.DEFAULT;
        }

        public Push build() {
            return new Push(message, silent, type, bundle, sound, pushMessageNo, dict);
        }

        public Builder bundle(Push.Bundle bundle) {
            this.bundle = bundle;
            return this;
        }

        /**
         * A null dict is ignored, so an earlier non-null value survives a later dict(null).
         */
        public Builder dict(String dict) {
            if (dict != null)
                this.dict = dict;
            return this;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public Builder pushMessageNo(String pushMessageNo) {
            this.pushMessageNo = pushMessageNo;
            return this;
        }

        /**
         * Only the exact, case-sensitive "true" gives true; "TRUE", "1" or null all give false and
         * overwrite any earlier value, unlike dict, sound and type, which skip null.
         */
        public Builder silent(String silent) {
            this.silent = "true".equals(silent);
            return this;
        }

        public Builder silent(boolean silent) {
            this.silent = silent;
            return this;
        }

        /**
         * Null keeps the current sound; any other string must match a Sound constant name exactly,
         * because an unknown name such as "coins" makes valueOf throw IllegalArgumentException,
         * which is not caught here.
         */
        public Builder sound(String sound) {
            if (sound != null)
                this.sound = Sound.valueOf(sound);
            return this;
        }

        /**
         * Same rule as sound: null keeps the DEFAULT type, and a name matching no Type constant
         * throws IllegalArgumentException out of this method.
         */
        public Builder type(String type) {
            if (type != null)
                this.type = Type.valueOf(type);
            return this;
        }

    }

    /**
     * Constants are looked up by their names; the path is a separate string. The first group has
     * loginRequired false and PageType.ACTIVITY, the second group true and PageType.FRAGMENT.
     */
    public enum Page {
        // NO LOGIN REQUIRED
        APPLY_CREDIT("individual-loan", HomeLoanActivity.class, false, PageType.ACTIVITY),
        LOCATOR("locator", MapActivity.class, false, PageType.ACTIVITY),
        FINANCIAL_CALCULATORS("financial-calculators", CalculatorActivity.class, false, PageType.ACTIVITY),
        /**
         * NEWS_AND_EVENTS and CAMPAIGNS open the same PressActivity and differ only by the
         * LIST_TYPE_ID value in their bundle, 2 here and 1 on the next line.
         */
        NEWS_AND_EVENTS("news-and-events", PressActivity.class, BundleUtil.singleInt("LIST_TYPE_ID", 2), false, PageType.ACTIVITY),
        CAMPAIGNS("campaigns", PressActivity.class, BundleUtil.singleInt("LIST_TYPE_ID", 1), false, PageType.ACTIVITY),
        CONTACT_US("contact-us", ContactUsActivity.class, false, PageType.ACTIVITY),
        APPLY_CUSTOMER("apply-customer", HomeNewCustomerActivity.class, false, PageType.ACTIVITY),
        /**
         * The three card constants share HomeCreditCardActivity and carry no bundle, so only their
         * paths tell them apart.
         */
        APPLY_CARD_1("apply-for-starcard", HomeCreditCardActivity.class, false, PageType.ACTIVITY),
        APPLY_CARD_2("apply-for-premium-card", HomeCreditCardActivity.class, false, PageType.ACTIVITY),
        APPLY_CARD_3("apply-for-shecard", HomeCreditCardActivity.class, false, PageType.ACTIVITY),
        RESET_PASSWORD("reset-password", ResetPasswordActivity.class, false, PageType.ACTIVITY),
        SMARTKEY("smart-key-activation", SmartKeyHomeActivity.class, false, PageType.ACTIVITY),

        // LOGIN REQUIRED
        DASHBOARD("dashboard", DashboardFragment.class, true, PageType.FRAGMENT),
        ACCOUNTS("accounts", AccountListFragment.class, true, PageType.FRAGMENT),
        CREDIT_CARD("credit-cards", CreditCardDetailsFragment.class, true, PageType.FRAGMENT),
        APPLY_CREDIT_CARD("apply-credit-card", ApplyCardFragment.class, true, PageType.FRAGMENT),
        DIGITAL_APPLICATION("loans", LoanListFragment.class, true, PageType.FRAGMENT),
        APPLY_LOAN("apply-loan", ApplyLoanFirstFragment.class, true, PageType.FRAGMENT),
        INSTITUTION_PAYMENTS("institution-payments", InstitutionPaymentsFragment.class, true, PageType.FRAGMENT),
        COLLECTOR_PAYMENT("collector-payments", CollectorPaymentsFragment.class, true, PageType.FRAGMENT),
        PREPAID("prepaid-services", PrePaidServicesFragment.class, true, PageType.FRAGMENT),
        GENERATE_NEW_CODE("generate-new-code", GenerateNewCodeFragment.class, true, PageType.FRAGMENT),
        MONITOR_CODES("monitor-codes", MonitorCodesFragment.class, true, PageType.FRAGMENT),
        FOREIGN_EXCHANGE("foreign-exchange", InvestmentsFragment.class, true, PageType.FRAGMENT),
        PERSONEL_INFORMATION("personal-portfolio-information", PersonalInformationFragment.class, true, PageType.FRAGMENT),
        MOBILE_PHONE_NUMBER_VERIFICATION("mobile-phone-verification-number", MobilePhoneNumberVerificationFragment.class, true, PageType.FRAGMENT),
        DIGITAL_APPLICATIONS("digital-applications", DigitalApplicationMenuFragment.class, true, PageType.FRAGMENT),
        QR_MENU("qr-menu", QRCashFragment.class, true, PageType.FRAGMENT),
        MOBILE_TOP_UP("mobile-top-up", MobileTopUpFragment.class, true, PageType.FRAGMENT),
        ACCOUNT_OPENING("account-opening", AccountOpeningFragment.class, true, PageType.FRAGMENT),
        LIMIT_INCREASE("limit-increase", LimitIncreaseFragment.class, true, PageType.FRAGMENT),
        // the older two-step loan application, which nothing else opens: reached by its link or push
        LOAN_APPLICATION("loan-application", LoanApplicationFirstStepFragment.class, true, PageType.FRAGMENT);

        private int listTypeId = 0;
        private String path;
        private Class targetClass;
        /**
         * Set only by the five-argument constructor, so it is null for every constant except
         * NEWS_AND_EVENTS and CAMPAIGNS; each bundle is built once when the enum loads, and
         * getBundle returns that same object on every call.
         */
        private android.os.Bundle bundle;
        private final boolean loginRequired;

        private final PageType pageType;

        Page(String path, Class targetClass, boolean loginRequired, PageType pageType) {
            this.path = path;
            this.targetClass = targetClass;
            this.loginRequired = loginRequired;
            this.pageType = pageType;
        }

        Page(String path, Class targetClass, android.os.Bundle bundle, boolean loginRequired, PageType pageType) {
            this.path = path;
            this.targetClass = targetClass;
            this.bundle = bundle;
            this.loginRequired = loginRequired;
            this.pageType = pageType;
        }

        /**
         * Returns null both for a null id and for a name matching no constant, without printing
         * anything, unlike Bundle.getPage; "DASHBOARD" resolves but "dashboard" does not.
         */
        public static Page getPageById(String pageId) {
            try {
                if (pageId != null)
                    return Page.valueOf(pageId);
            } catch (Exception e) {
            }
            return null;
        }

        public android.os.Bundle getBundle() {
            return bundle;
        }

        /**
         * Creates a new instance through the target class's no-argument constructor on every call.
         * Only the two reflective exceptions are caught and turned into null; any other failure,
         * such as a ClassCastException when the target is not a BaseFragment, reaches the caller.
         */
        public BaseFragment getFragment() {
            if (targetClass == null)
                return null;

            try {
                return (BaseFragment) targetClass.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                e.printStackTrace();
                return null;
            }
        }

        public PageType getPageType() {
            return pageType;
        }

        public String getPath() {
            return path;
        }

        public Class getTargetClass() {
            return targetClass;
        }

        /**
         * Returns the path unchanged, so getURL and getPath always agree.
         */
        public String getURL() {
            return getPath();
        }

        public boolean isLoginRequired() {
            return loginRequired;
        }
    }

    public enum PageType {ACTIVITY, FRAGMENT}
}
