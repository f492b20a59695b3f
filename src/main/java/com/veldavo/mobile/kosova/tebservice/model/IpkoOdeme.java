/*
 * Stores two primitive double amounts and three String identifiers behind plain getters and
 * setters. Nothing here relates tutar to komTut or checks any identifier.
 */
package com.veldavo.mobile.kosova.tebservice.model;

public class IpkoOdeme {
    /**
     * tutar and komTut are primitive doubles, so an unset value reads 0.0, never null. A real zero
     * cannot be told apart from a missing value.
     */
    private double tutar;
    private double komTut;
    private String sorguNo;
    private String orderId;
    private String cardId;

    public String getCardId() {
        return this.cardId;
    }

    public double getKomTut() {
        return this.komTut;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public String getSorguNo() {
        return this.sorguNo;
    }

    public double getTutar() {
        return this.tutar;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setKomTut(double komTut) {
        this.komTut = komTut;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setSorguNo(String sorguNo) {
        this.sorguNo = sorguNo;
    }

    public void setTutar(double tutar) {
        this.tutar = tutar;
    }
}
