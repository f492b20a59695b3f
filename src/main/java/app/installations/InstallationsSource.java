/*
 * Supplies the Firebase installation id and its auth token as asynchronous Tasks.
 */
package app.installations;

import com.google.android.gms.tasks.Task;
import com.google.firebase.installations.InstallationTokenResult;

public interface InstallationsSource {

    Task<String> getId();

    Task<InstallationTokenResult> getToken(boolean forceRefresh);
}
