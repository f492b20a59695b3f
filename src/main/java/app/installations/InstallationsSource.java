package app.installations;

import com.google.firebase.installations.InstallationTokenResult;

import tasks.AsyncResult;

public interface InstallationsSource {

    AsyncResult<String> getId();

    /**
     * forceRefresh follows the installations API: true asks for a new token rather than a cached
     * one.
     */
    AsyncResult<InstallationTokenResult> getToken(boolean forceRefresh);
}
