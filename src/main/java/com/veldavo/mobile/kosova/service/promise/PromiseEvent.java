/*
 * The result posted by Promise.when: a tag with success true, or a tag with an error message and
 * success false.
 */
package com.veldavo.mobile.kosova.service.promise;

public class PromiseEvent {
    String errorMessage;
    boolean success;
    int tag;

    public PromiseEvent(int tag) {
        this.tag = tag;
        this.success = true;
    }

    public PromiseEvent(int tag, String errorMessage) {
        this.errorMessage = errorMessage;
        this.tag = tag;
        this.success = false;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

    public int getTag() {
        return this.tag;
    }

    /**
     * True only for a successful event with a matching tag, so a subscriber can ignore events from
     * other groups.
     */
    public boolean isSuccess(int tag) {
        return this.tag == tag && this.success;
    }
}
