/*
 * Pairs a boolean checkOtp, which is false until set, with one Islem reference, which is null
 * until set.
 */
package com.veldavo.mobile.kosova.tebservice.model;

public class IslemOTP {
    private boolean checkOtp;
    private Islem islem;

    public boolean getCheckOtp() {
        return checkOtp;
    }

    public Islem getIslem() {
        return islem;
    }

    public void setCheckOtp(boolean checkOtp) {
        this.checkOtp = checkOtp;
    }

    public void setIslem(Islem islem) {
        this.islem = islem;
    }
}
