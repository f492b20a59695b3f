package com.veldavo.mobile.kosova.ui.fragment.cardlesscash;

/**
 * One cardless-cash code as the screens show it. The same instance goes from the monitor list to
 * the detail screen, so the code is readable as both code and codeValue, and the expiry text as
 * both endDate and expiresIn.
 */
public class CodeInfo {
    public final String codeId;
    public final String amount;
    public final String code;
    public final String codeValue;
    /** Status: 0 or 4 cancelled, 1 active, 2 completed, 3 expired (see MonitorCodesFragment). */
    public final int type;
    public final String endDate;
    public final String expiresIn;

    public CodeInfo(String codeId, String amount, String code, int type, String endDate) {
        this.codeId = codeId;
        this.amount = amount;
        this.code = code;
        this.codeValue = code;
        this.type = type;
        this.endDate = endDate;
        this.expiresIn = endDate;
    }
}
