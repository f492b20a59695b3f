/*
 * Describes notification remote operations under this class's simple name, each as a BaseService
 * subclass with a null expiry. Three classes all build the same checkTokenGecerli request, with
 * one musTokenNo parameter and a CheckTokenResult result. The others fetch messages, count them,
 * or send a pushId together with a status.
 */
package com.veldavo.mobile.kosova.tebservice.service;

import com.veldavo.mobile.kosova.service.core.BaseService;
import com.veldavo.mobile.kosova.tebservice.common.Types;
import com.veldavo.mobile.kosova.tebservice.model.CheckTokenResult;
import com.veldavo.mobile.kosova.tebservice.model.PushNotification;

import java.util.List;

public class NotificationService {

    private static final String SERVICE = NotificationService.class.getSimpleName();

    static String getServiceName() {
        return SERVICE;
    }

    public static class CheckTokenGecerliForMain extends BaseService<CheckTokenResult> {

        public CheckTokenGecerliForMain(String musTokenNo) {
            // CheckTokenGecerliForMain, CheckTokenGecerliForInbox and CheckTokenGecerli differ
            // only in class, so a change to the operation name or key must be made in all three.
            super(getServiceName(), "checkTokenGecerli", Types.CHECK_TOKEN_RESULT, null);

            addParam("musTokenNo", musTokenNo);
        }
    }

    public static class CheckTokenGecerliForInbox extends BaseService<CheckTokenResult> {

        public CheckTokenGecerliForInbox(String musTokenNo) {
            super(getServiceName(), "checkTokenGecerli", Types.CHECK_TOKEN_RESULT, null);

            addParam("musTokenNo", musTokenNo);
        }
    }

    public static class CheckTokenGecerli extends BaseService<CheckTokenResult> {

        public CheckTokenGecerli(String musTokenNo) {
            super(getServiceName(), "checkTokenGecerli", Types.CHECK_TOKEN_RESULT, null);

            addParam("musTokenNo", musTokenNo);
        }
    }

    public static class UpdateMessages extends BaseService<Void> {

        public UpdateMessages(String pushId, String status) {
            super(getServiceName(), "updateMessages", null, null);

            addParam("pushId", pushId);
            addParam("status", status);
        }
    }

    public static class FetchMessages extends BaseService<List<PushNotification>> {

        public FetchMessages() {
            // Decodes into a List of PushNotification through Types.LIST_PUSH_NOTIFICATIONS.
            // GetMessageCount below returns an Integer and, like this one, adds no parameters.
            super(getServiceName(), "fetchMessages", Types.LIST_PUSH_NOTIFICATIONS, null);
        }
    }

    public static class GetMessageCount extends BaseService<Integer> {

        public GetMessageCount() {
            super(getServiceName(), "getMessageCount", Types.INTEGER, null);
        }
    }

}
