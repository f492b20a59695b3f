/*
 * Holds a server reply that BaseService parses from JSON with GsonUtil.gson. resultCode is
 * compared with BaseService's string constants. Only code "1" is success, so isFailure is true for
 * user error, session required, unknown codes and a missing code alike. result stays as raw JSON
 * until BaseService.parseResult converts it to the subclass's return type.
 */
package com.veldavo.mobile.kosova.service.model;

import com.veldavo.mobile.kosova.service.core.BaseService;

import com.google.gson.JsonElement;

public class ServiceResult {
    /**
     * Raw JSON, left unparsed so that each service can choose its own target type.
     */
    private JsonElement result;
    private String resultCode;
    private String resultMessage;
    private String resultTrace;

    public JsonElement getResult() {
        return result;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public String getResultTrace() {
        return resultTrace;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    public boolean isSessionRequired() {
        return BaseService.SESSION_REQUIRED.equals(resultCode);
    }

    public boolean isSuccess() {
        return BaseService.SUCCESS.equals(resultCode);
    }

    public boolean isUserError() {
        return BaseService.USER_ERROR.equals(resultCode);
    }

    public void setResult(JsonElement result) {
        this.result = result;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public void setResultTrace(String resultTrace) {
        this.resultTrace = resultTrace;
    }
}
