/*
 * Pairs a list of ErisimBilgi entries with a list of Referans entries; both are null until set,
 * and the getters hand back the stored list itself, so a caller's edits show here.
 */
package com.veldavo.mobile.kosova.tebservice.model;

import java.util.List;

public class CepTelDogrulamaBilgi {
    private List<ErisimBilgi> cepTelBilgi;
    private List<Referans> operatorList;

    public List<ErisimBilgi> getCepTelBilgi() {
        return cepTelBilgi;
    }

    public List<Referans> getOperatorList() {
        return operatorList;
    }

    public void setCepTelBilgi(List<ErisimBilgi> cepTelBilgi) {
        this.cepTelBilgi = cepTelBilgi;
    }

    public void setOperatorList(List<Referans> operatorList) {
        this.operatorList = operatorList;
    }
}
