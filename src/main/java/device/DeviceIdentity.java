package device;

import android.content.Context;

import app.analytics2.AppConstants;
import app.analytics2.Session;

import com.veldavo.mobile.kosova.application.MainApplication;
import com.veldavo.mobile.sdk.util.SharedUtil;

/**
 * The ids the bank gave this installation: the installation id (from the SmartKey activation) and
 * the device number (from the push registration). Both are sent with every request.
 */
public final class DeviceIdentity {

    private static final DeviceIdentity INSTANCE = new DeviceIdentity();

    private DeviceIdentity() {
    }

    public static DeviceIdentity getInstance() {
        return INSTANCE;
    }

    public String getInstallationId() {
        Context context = MainApplication.getAppContext();
        if (context == null) {
            return null;
        }
        return SharedUtil.getString(AppConstants.BIREYSEL_INSTALLATIONID, null, context);
    }

    public String getDeviceNo() {
        Context context = MainApplication.getAppContext();
        if (context == null) {
            return null;
        }
        return SharedUtil.getString(AppConstants.DEVICE_NO, null, context);
    }
}
