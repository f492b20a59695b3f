// Stand-in for the bank's server (tests and the start command run it on 127.0.0.1)
package stubs.bank;

/**
 * A refused call. The app shows the message in a dialog. The plain constructor is a user error
 * (resultCode "0"); sessionRequired() makes the app log out and restart.
 */
public class BankError extends Exception {

    private static final long serialVersionUID = 1L;

    public static final String USER_ERROR = "0";
    public static final String FAILURE = "-1";
    public static final String SESSION_REQUIRED = "-2";

    private final String code;

    public BankError(String message) {
        this(USER_ERROR, message);
    }

    public BankError(String code, String message) {
        super(message);
        this.code = code;
    }

    public static BankError failure(String message) {
        return new BankError(FAILURE, message);
    }

    public static BankError sessionRequired() {
        return new BankError(SESSION_REQUIRED, "Your session has ended. Please log in again.");
    }

    public String getCode() {
        return code;
    }
}
