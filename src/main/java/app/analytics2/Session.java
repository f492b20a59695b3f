package app.analytics2;

import android.net.Uri;

import com.veldavo.mobile.kosova.application.MainApplication;
import com.veldavo.mobile.kosova.model.PreviewItem;
import com.veldavo.mobile.kosova.service.cache.TEBCache;
import com.veldavo.mobile.kosova.service.core.BaseService;
import com.veldavo.mobile.smartkey.SmartKey;

import lb.ClientInfoUtil;

import java.util.ArrayList;

/**
 * Holds the state of the current user session.
 */
public class Session {
    /**
     * Created eagerly when the class loads, and shared by every caller.
     */
    private static final Session instance = new Session();

    public static Session getInstance() {
        return instance;
    }

    private long lastActivityTime;
    private boolean active;
    private String userId;
    private String accessToken;
    private String username;
    private PendingOperation operation;
    private PendingRequest pendingRequest;
    private String requestId;
    private boolean authenticated;
    private Uri deepLink;
    private boolean locked = false;
    private boolean tokenChecked;
    private boolean crkPopupShown;
    private boolean deviceRegistered;
    private DashboardPopup dashboardPopup = new DashboardPopup();
    private UserInfo userInfo = new UserInfo();

    private SmartKey smartKey;
    /**
     * Keeps the in-memory time and the stored copy in step. Every activity update goes through
     * here.
     */
    private void saveLastActivity(long value) {
        lastActivityTime = value;
        ClientInfoUtil.storeLastActivity(value, MainApplication.getAppContext());
    }

    public void setSmartKey(SmartKey smartKey) {
        this.smartKey = smartKey;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getUsername() {
        return username;
    }

    public PendingOperation getOperation() {
        return operation;
    }

    public long getRemainingTime() {
        // The result goes negative once the session has expired. For example, with 60000 ms since
        // the last activity, 180000 - 60000 = 120000.
        return AppConstants.SESSION_DURATION - (System.currentTimeMillis() - lastActivityTime);
    }

    public long getRemainingBeforeWarning() {
        // This is the remaining time less 10000 ms. With 60000 ms elapsed, 180000 - 60000 - 10000
        // = 110000.
        return AppConstants.SESSION_DURATION - (System.currentTimeMillis() - lastActivityTime) - AppConstants.SESSION_REFRESH_IN_SECONDS * 1000L;
    }

    public SmartKey getSmartKey() {
        return smartKey;
    }

    public String getRequestId() {
        return requestId;
    }

    public PendingRequest getPendingRequest() {
        return pendingRequest;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * True only when a pending request exists and its active flag has been set.
     */
    public boolean isPendingActive() {
        return pendingRequest != null && pendingRequest.active;
    }

    public boolean isAuthenticated() {
        return authenticated;
    }

    public boolean isExpired() {
        long now = System.currentTimeMillis();
        // The comparison is strict, so at exactly 180000 ms since the last activity the session is
        // not yet expired. After clearSession the stored time is 0, so this returns true.
        return (lastActivityTime + AppConstants.SESSION_DURATION) < now;
    }

    public boolean isLocked() {
        return locked;
    }

    /**
     * Starts a confirmed pending request and refreshes the last activity time. A login calls this
     * once the password check has passed (keys: transaction id, customer number, installation id);
     * setPendingRequestActive(true) then marks it logged in after the second factor.
     */
    public void beginPendingRequest(String primaryKey, String secondaryKey, String tertiaryKey) {
        // Replaces any earlier pending request. The new one starts confirmed but not active.
        pendingRequest = new PendingRequest(primaryKey, secondaryKey, tertiaryKey);
        pendingRequest.confirmed = true;
        saveLastActivity(System.currentTimeMillis());
    }

    public void clearSession() {
        pendingRequest = null;
        // The per-login state goes with the session.
        tokenChecked = false;
        crkPopupShown = false;
        dashboardPopup = new DashboardPopup();
        userInfo = new UserInfo();
        // This is the same object as this, since Session is a singleton.
        Session.getInstance().setRequestId(null);
        setActive(false);
        // Zero makes isExpired true from now on, and the zero is stored as well.
        saveLastActivity(0);
        TEBCache.getInstance().clear(MainApplication.getAppContext());
        BaseService.clearCookies();
    }

    public void refreshSession() {
        saveLastActivity(System.currentTimeMillis());
    }

    public void setDeepLink(Uri deepLink) {
        this.deepLink = deepLink;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setOperation(PendingOperation operation) {
        this.operation = operation;
    }

    public void setAuthenticated(boolean authenticated) {
        this.authenticated = authenticated;
    }

    /**
     * The popup the dashboard shows once per session: the review status from hasAnyFlowForDashboard
     * as its type and, when the server sent one, its text. Never null.
     */
    public DashboardPopup getDashboardPopup() {
        return dashboardPopup;
    }

    /**
     * The logged-in customer; its name is filled from the second-factor result. Never null.
     */
    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * Whether the request id of the push that opened this session has been checked with the server
     * yet; it is checked at most once per session.
     */
    public boolean isTokenChecked() {
        return tokenChecked;
    }

    public void setTokenChecked(boolean tokenChecked) {
        this.tokenChecked = tokenChecked;
    }

    /**
     * Whether the consent (CRK) popup was already shown in this session.
     */
    public boolean isCrkPopupShown() {
        return crkPopupShown;
    }

    public void setCrkPopupShown(boolean crkPopupShown) {
        this.crkPopupShown = crkPopupShown;
    }

    /**
     * Whether this device was registered with the bank during this run (second factor passed).
     */
    public boolean isDeviceRegistered() {
        return deviceRegistered;
    }

    public void setDeviceRegistered(boolean deviceRegistered) {
        this.deviceRegistered = deviceRegistered;
    }

    /**
     * Does nothing when there is no pending request.
     */
    public void setPendingRequestActive(boolean active) {
        if (pendingRequest != null)
            pendingRequest.active = active;
    }


    /**
     * The three keys are fixed at construction, while confirmed and active are public and can
     * change at any time.
     */
    public static class PendingRequest {
        public final String primary;
        public final String secondary;
        public final String tertiary;
        public boolean confirmed;
        public boolean active;
        /** The customer's e-mail address from the login result, or null. */
        public String email;
        /** The text that came with the review status (the part after '#'), or null. */
        public String message;
        /** Customer data for the review flow, when the login sent any. */
        public String data;
        /** The customer type ("E" or "K") that decides which card products are offered. */
        public String type;
        /** The form code sent with a credit-card application. */
        public String formCode;
        /**
         * The customer-data review status from ReviewService.hasAnyFlow: "E" while a review is
         * pending, "H" when there is none (or it was just completed); null when not asked yet.
         */
        private String status;
        private boolean showSwipeHint = true;
        private String label;
        private String description;
        private ArrayList<PreviewItem> previewItems;

        public PendingRequest(String primary, String secondary, String tertiary) {
            this.primary = primary;
            this.secondary = secondary;
            this.tertiary = tertiary;
        }
        public ArrayList<PreviewItem> getPreviewItems() {
            return previewItems;
        }
        public String getLabel() {
            return label;
        }
        public String getDescription() {
            return description;
        }

        public boolean isConfirmed() {
            return confirmed;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        /**
         * True until the notification list has shown its swipe hint once in this session.
         */
        public boolean shouldShowSwipeHint() {
            return showSwipeHint;
        }

        public void setShowSwipeHint(boolean showSwipeHint) {
            this.showSwipeHint = showSwipeHint;
        }

        public void setConfirmed(boolean confirmed) {
            this.confirmed = confirmed;
        }

        public void setPreviewItems(ArrayList<PreviewItem> previewItems) {
            this.previewItems = previewItems;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }

    /**
     * Type and text of the dashboard popup; both null until the dashboard has asked the server.
     */
    public static class DashboardPopup {
        private String type;
        private String text;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /**
     * The logged-in customer as shown in the drawer.
     */
    public static class UserInfo {
        /** First name and surname, or null before the second factor has passed. */
        public String name;
    }

    /**
     * The operation in progress, for the rating sent after it: its type and the code of the
     * institution or payment type it used ({@code message}, sent as the sub-parameter code).
     */
    public static class PendingOperation {
        public String message;
        public AppConstants.PaymentType type;
        public PendingOperation(AppConstants.PaymentType type, String message) {
            this.type = type;
            this.message = message;
        }
        public String getMessage() {
            return message;
        }
        public AppConstants.PaymentType getType() {
            return type;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

}
