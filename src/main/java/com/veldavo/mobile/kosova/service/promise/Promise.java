/*
 * Tracks a group of asynchronous operations and reports once on the EventBus when every one has
 * settled. when() installs one shared callback into each promise in the group. Each later
 * onSuccess or onFailure call re-runs that callback, which returns while any promise is still
 * waiting. Otherwise it posts a PromiseEvent and merges the failure messages. An optional
 * ResponseCallback gets onPrepare before the wait starts and onFinish once afterwards.
 */
package com.veldavo.mobile.kosova.service.promise;

import app.analytics2.ResponseCallback;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Settles once as success or failure. when() joins a group of these and posts one PromiseEvent
 * carrying the caller's tag on the EventBus.
 */
public class Promise {
    private static final int STATUS_FAILURE = -1;
    private static final int STATUS_SUCCESS = 1;
    private static final int STATUS_WAITING = 0;
    /**
     * 0 while waiting, 1 after onSuccess, -1 after onFailure; when() compares against these raw
     * numbers.
     */
    private int status = STATUS_WAITING;
    private String message;
    /**
     * Set by when(), so a promise placed in several groups reports only to the most recent one.
     */
    private ResponseCallback operationHandler;

    /**
     * Drops null entries so the shared callback never dereferences null; a null array gives an
     * empty list, which when() treats as an instant success.
     */
    private static List<Promise> compose(Promise[] promises) {
        List<Promise> list = new ArrayList();
        if (promises != null) {
            for (Promise promise : promises) {
                if (promise != null) {
                    list.add(promise);
                }
            }
        }
        return list;
    }

    public static void when(int tag, ResponseCallback operationHandler, Promise... promises) {
        when(tag, compose(promises), operationHandler);
    }

    public static void when(int tag, List<Promise> promises) {
        when(tag, promises, null);
    }

    public static void when(final int tag, final List<Promise> list, final ResponseCallback operationHandler) {
        if (list == null || list.size() == 0) {
            EventBus.getDefault().post(new PromiseEvent(tag));
            return;
        }
        // A one-element array lets the anonymous callback clear the flag, so
        // operationHandler.onFinish runs at most once.
        final boolean[] prepared = new boolean[1];
        // Posts the combined result once no promise is still waiting.
        final ResponseCallback resultHandler = new ResponseCallback(tag) {
            @Override
            public void onFinish() {
                boolean isSuccess = true;
                String message = "";
                // Returns at the first waiting promise. Example: failures with "A" and "B" give
                // the message "A\nB\n", and a null message adds nothing.
                for (Promise promise : list) {
                    if (promise.status == 0) {
                        return;
                    }
                    if (promise.status == -1) {
                        isSuccess = false;
                        message = new StringBuilder().append(message).append(promise.message != null ? new StringBuilder().append(promise.message).append("\n").toString() : "").toString();
                    }
                }
                if (prepared[0]) {
                    prepared[0] = false;
                    operationHandler.onFinish();
                }
                if (isSuccess) {
                    EventBus.getDefault().post(new PromiseEvent(tag));
                } else {
                    EventBus.getDefault().post(new PromiseEvent(tag, message));
                }
            }
        };
        // Handlers are installed before the first check so that promises settling later still
        // reach resultHandler.
        for (Promise promise : list) {
            promise.operationHandler = new ResponseCallback() {
                @Override
                public void onFinish() {
                    resultHandler.onFinish();
                }
            };
        }
        for (Promise promise2 : list) {
            if (promise2.status == 0) {
                if (operationHandler != null) {
                    prepared[0] = true;
                    operationHandler.onPrepare();
                }
                break;
            }
        }
        // Covers a group that has already fully settled, whose promises will not call back again.
        resultHandler.onFinish();
    }

    public static void when(int tag, Promise... promises) {
        when(tag, compose(promises), null);
    }

    public void onSuccess() {
        this.status = 1;
        if (this.operationHandler != null) {
            this.operationHandler.onFinish();
        }
    }

    public void onFailure(String message) {
        this.status = -1;
        this.message = message;
        if (this.operationHandler != null) {
            this.operationHandler.onFinish();
        }
    }
}
