/*
 * Builds the bill-payment, lookup and fee-calculation requests for collector payments, starts each
 * one and hands it to the PromiseHolder made in the constructor. No result comes back from these
 * methods. Most of them only wrap their arguments in a CollectorPaymentService, HesaplarimService
 * or KartlarimService request. calculateMasraf and payFatura first decide between an account
 * source ("H") and a card source ("C"), based on which of the selected account and card is null.
 * payFatura also sorts a SparseArray of form values into dedicated payment arguments and a list of
 * extra key/value pairs.
 */
package com.veldavo.mobile.kosova.ui.fragment.payments.collectorpayments;

import android.util.SparseArray;

import com.veldavo.mobile.kosova.service.promise.PromiseHolder;
import com.veldavo.mobile.kosova.tebservice.model.KeyValuePair;
import com.veldavo.mobile.kosova.tebservice.model.KrediKart;
import com.veldavo.mobile.kosova.tebservice.model.KullaniciHesap;
import com.veldavo.mobile.kosova.tebservice.service.CollectorPaymentService;
import com.veldavo.mobile.kosova.tebservice.service.HesaplarimService;
import com.veldavo.mobile.kosova.tebservice.service.KartlarimService;
import com.veldavo.mobile.sdk.util.NumberUtil;

import java.util.ArrayList;
import java.util.List;

public class CollectorPaymentPresenter {
    /**
     * Every request started by this presenter is registered here; the presenter keeps no other
     * state between calls.
     */
    private PromiseHolder promiseHolder;

    public CollectorPaymentPresenter() {
        this.promiseHolder = new PromiseHolder();
    }

    /**
     * Fee calculation for one payment. musteriKey goes through NumberUtil.toInt with 0 as the
     * fallback argument, and the fee request always gets the amount and currency unchanged.
     */
    protected void calculateMasraf(String saticiKodu, KullaniciHesap secilenhesap, KrediKart secilenKart, String musteriKey, Double belgeTutar, String paraBirimi) {
        String hesapNo = null;
        String subeNo = null;
        String kartNo = null;
        String richsiKodu = null;

        // The account is checked first, so with no account the card must be non-null. If both are
        // given, neither branch runs and the source code, account, branch and card fields all stay
        // null.
        if (secilenhesap == null) {
            richsiKodu = "C";
            kartNo = secilenKart.getKrediKartNo();
        } else if (secilenKart == null) {
            richsiKodu = "H";
            // Account and branch numbers are sent as decimal strings here, while payFatura sends
            // them as ints.
            hesapNo = Integer.toString(secilenhesap.getHesapNo());
            subeNo = Integer.toString(secilenhesap.getUrunSubeno());
        }

        promiseHolder.register(new CollectorPaymentService.MasrafHesapla(saticiKodu, hesapNo, subeNo, kartNo, richsiKodu, NumberUtil.toInt(musteriKey, 0), belgeTutar, paraBirimi).execute());
    }

    protected void fetchComboBarkodList(String barkod) {
        promiseHolder.register(new CollectorPaymentService.FetchComboBarkodList(barkod).execute());
    }

    protected void fetchKosovaPolisSorgu(String formattedNumber) {
        promiseHolder.register(new CollectorPaymentService.FetchKosovaPolisSorgu(formattedNumber).execute());
    }

    protected void fetchPoliceKontrolGun() {
        promiseHolder.register(new CollectorPaymentService.FetchPoliceKontrolGun().execute());
    }

    protected void getAllHesapLists() {
        promiseHolder.register(new HesaplarimService.GetAllHesapLists().execute());
    }

    protected void fetchAtkSonuc(String tckn, String atkNo) {
        promiseHolder.register(new CollectorPaymentService.FetchAtkSonuc(tckn, atkNo).execute());
    }

    protected void fetchCollectorCizilecekItemList(String saticiKodu) {
        // The request is tagged with the seller code parsed as an int. A non-numeric code throws
        // NumberFormatException before anything is registered.
        promiseHolder.register(new CollectorPaymentService.FetchCollectorCizilecekItemList(saticiKodu).tag(Integer.parseInt(saticiKodu)).execute());
    }

    protected void getKartlarimList() {
        promiseHolder.register(new KartlarimService.GetKartlarimList().execute());
    }

    protected void fetchIpkoSonuc(String hesapNo, String subeNo, String pin) {
        promiseHolder.register(new CollectorPaymentService.FetchIpkoSonuc(hesapNo, subeNo, pin).execute());
    }

    protected void fetchCollectorKurumList(String saticiKod) {
        promiseHolder.register(new CollectorPaymentService.FetchCollectorKurumList(saticiKod).execute());
    }

    protected void getCollectorKurumTipList() {
        promiseHolder.register(new CollectorPaymentService.GetCollectorKurumTipList().execute());
    }

    protected void fetchTaksitSayisi() {
        promiseHolder.register(new CollectorPaymentService.FetchTaksitSayisi().execute());
    }

    /**
     * Sends the bill payment. Card payments carry card number, holder and expiry; account payments
     * carry account and branch numbers. Fields for the unused source keep their defaults of 0 or
     * "".
     */
    protected void payFatura(KullaniciHesap secilenHesap, KrediKart secilenKart, SparseArray<String> data) {
        int hesapNo = 0;
        int subeNo = 0;
        String kartNo = "";
        String sonKulTarih = "";
        String kartSahibi = "";
        String islemTip = "";

        if (secilenHesap == null) {
            islemTip = "C";
            kartNo = secilenKart.getKrediKartNo();
            // The holder name comes from the card's detail object, not from the card itself.
            kartSahibi = secilenKart.getKartDetay().getKartSahibi();
            sonKulTarih = secilenKart.getSonKullanmaTarihi();
        } else if (secilenKart == null) {
            islemTip = "H";
            hesapNo = secilenHesap.getHesapNo();
            subeNo = secilenHesap.getUrunSubeno();
        }

        List<KeyValuePair> ekbilgiDegerleri = new ArrayList<>();
        String musteriAdiSoyadi = "";
        Double odemeTutari = 0.0;
        double tutar = 0;
        int taksitSayisi = 0;
        String deviceSecurityResponse = "";
        String deviceSecurityDeviceList = "";
        String deviceSecurityUserId = "";
        String deviceSecurityMobileAppId = "";
        Double atmRequestChallangeNo = 0.0;
        // Negative keys hold payment fields; all other keys are sent as key/value pairs
        for (int i = 0; i < data.size(); i++) {
            // SparseArray keeps its keys sorted, so negative keys are visited before positive
            // ones. Each value is read once by key.
            int key = data.keyAt(i);

            switch (key) {
                // The payment amount is both kept as a separate argument and re-sent as pair "6".
                // It is normalised through Double.toString, so an input of "12" is sent as "12.0".
                case 6: {
                    odemeTutari = NumberUtil.toDouble(data.get(key));
                    KeyValuePair ekBilgi = new KeyValuePair();
                    ekBilgi.setKey(Integer.toString(6));
                    ekBilgi.setValue(Double.toString(odemeTutari));
                    ekbilgiDegerleri.add(ekBilgi);
                    break;
                }
                // The user id is likewise passed both as its own argument and as pair "10".
                case 10: {
                    deviceSecurityUserId = data.get(key);
                    KeyValuePair ekBilgi = new KeyValuePair();
                    ekBilgi.setKey(Integer.toString(10));
                    ekBilgi.setValue(deviceSecurityUserId);
                    ekbilgiDegerleri.add(ekBilgi);
                    break;
                }
                case -22: {
                    // Double.parseDouble throws on a null or non-numeric value. This differs from
                    // the NumberUtil calls used for the other numeric keys.
                    tutar = Double.parseDouble(data.get(key));
                    break;
                }
                case -11: {
                    musteriAdiSoyadi = data.get(key);
                    break;
                }
                case -33: {
                    // islemTip is settled before the loop, so key order does not matter here.
                    // Account payments always send 0 instalments, whatever the form says.
                    if (islemTip.equals("H"))
                        taksitSayisi = 0;
                    else
                        taksitSayisi = NumberUtil.toInt(data.get(key), 0);
                    break;
                }
                case -44: {
                    deviceSecurityDeviceList = data.get(key);
                    break;
                }
                case -55: {
                    atmRequestChallangeNo = NumberUtil.toDouble(data.get(key));
                    break;
                }
                case -66: {
                    deviceSecurityMobileAppId = data.get(key);
                    break;
                }
                // Every key without its own case, positive or negative, is copied as its string
                // key and raw value.
                default: {
                    KeyValuePair ekBilgi = new KeyValuePair();
                    ekBilgi.setKey(Integer.toString(key));
                    ekBilgi.setValue(data.get(key));
                    ekbilgiDegerleri.add(ekBilgi);
                }
            }
        }

        // The branch number is always sent under key 32
        KeyValuePair aracFiyatKMVEkBilgi = new KeyValuePair();
        // For card payments subeNo is still 0, so "0" is sent. If data also contained key 32, the
        // default case has already added it, and both pairs go out.
        aracFiyatKMVEkBilgi.setKey(Integer.toString(32));
        aracFiyatKMVEkBilgi.setValue(Integer.toString(subeNo));
        ekbilgiDegerleri.add(aracFiyatKMVEkBilgi);

        promiseHolder.register(new CollectorPaymentService.FaturaOde(musteriAdiSoyadi, islemTip, hesapNo, subeNo,
                kartNo, kartSahibi, sonKulTarih, taksitSayisi, tutar, odemeTutari, deviceSecurityResponse, deviceSecurityDeviceList,
                atmRequestChallangeNo, deviceSecurityMobileAppId, deviceSecurityUserId, ekbilgiDegerleri).execute());
    }

}
