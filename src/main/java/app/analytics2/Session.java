package app.analytics2;

import android.net.Uri;

import com.veldavo.mobile.kosova.application.MainApplication;
import com.veldavo.mobile.kosova.model.PreviewItem;
import com.veldavo.mobile.kosova.service.cache.TEBCache;
import com.veldavo.mobile.kosova.service.core.BaseService;
import com.veldavo.mobile.smartkey.SmartKey;

import util.ClientInfoUtil;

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
     * Starts a confirmed pending request and refreshes the last activity time.
     */
    public void beginPendingRequest(String primaryKey, String secondaryKey, String tertiaryKey) {
        // Replaces any earlier pending request. The new one starts confirmed but not active.
        pendingRequest = new PendingRequest(primaryKey, secondaryKey, tertiaryKey);
        pendingRequest.confirmed = true;
        saveLastActivity(System.currentTimeMillis());
    }

    public void clearSession() {
        pendingRequest = null;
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
