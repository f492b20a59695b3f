/*
 * Maps integer status codes to localized string resources and flags a subset of them as retryable.
 * The table is filled once in the static initializer; getMessage looks a code up and resolves the
 * resource through the given Context, while isRetryableStatus checks a fixed list independent of
 * the table.
 */
package app.support;

import android.content.Context;
import android.util.SparseArray;

import com.tebkos.TebMobile.R;

public class StatusMessageMapper {

    /**
     * Keyed by status code and holding string resource ids as boxed Integers, so an absent key
     * comes back as null.
     */
    private static final SparseArray<Integer> messageIds = new SparseArray<>();

    static {

        messageIds.put(100, R.string.smartkey_message_trx_status_created);
        messageIds.put(102, R.string.smartkey_message_trx_status_approved);
        messageIds.put(103, R.string.smartkey_message_trx_status_rejected);
        messageIds.put(104, R.string.smartkey_message_trx_status_canceled);
        messageIds.put(105, R.string.smartkey_message_trx_status_expired);
        messageIds.put(106, R.string.smartkey_message_trx_status_not_found);

        messageIds.put(500, R.string.smartkey_message_status_created);
        messageIds.put(501, R.string.smartkey_message_status_activated);
        messageIds.put(502, R.string.smartkey_message_status_expired);
        messageIds.put(503, R.string.smartkey_message_status_not_found);
        messageIds.put(504, R.string.smartkey_message_status_canceled);
        messageIds.put(505, R.string.smartkey_message_status_blocked);
        messageIds.put(506, R.string.smartkey_message_status_signature_invalid);

        messageIds.put(701, R.string.smartkey_message_pin_status_failed);

        messageIds.put(800, R.string.smartkey_parameter_invalid);

        messageIds.put(900, R.string.smartkey_error_service_exception);
        messageIds.put(901, R.string.smartkey_error_unknown_exception);
        messageIds.put(902, R.string.smartkey_error_unknown_response_exception);
        messageIds.put(903, R.string.smartkey_error_server_signature_invalid);
        messageIds.put(904, R.string.smartkey_error_remember_not_found);
    }

    public static String getMessage(Context context, int statusCode) {
        Integer messageId = messageIds.get(statusCode);
        // Any code not in the table, for example 999 or 101, resolves to the unknown-code message
        // instead of failing.
        if (messageId == null) {
            messageId = R.string.smartkey_error_unknown_code;
        }

        return context.getString(messageId);
    }

    public static boolean isRetryableStatus(int statusCode) {
        // True for 500 and 502 through 506 only; 501, although it has a message, is not retryable,
        // nor is any code outside these six.
        return statusCode == 500 || statusCode == 502  || statusCode == 503
                || statusCode == 504 || statusCode == 505 || statusCode == 506;
    }

}
