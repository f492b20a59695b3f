/*
 * Carries one of BaseService's ERR_ codes and an optional server message to EventBus subscribers
 * when a call fails.
 */
package com.veldavo.mobile.kosova.service.event;

public class ServiceFailureEvent {
    public final int failureCode;
    public final String message;

    public ServiceFailureEvent(int failureCode) {
        this.failureCode = failureCode;
        this.message = null;
    }

    public ServiceFailureEvent(int failureCode, String message) {
        this.failureCode = failureCode;
        this.message = message;
    }
}
