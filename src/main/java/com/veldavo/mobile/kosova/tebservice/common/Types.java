/*
 * Holds shared java.lang.reflect.Type constants built with Gson's TypeToken, in the form that
 * Gson's fromJson(json, Type) accepts for model objects, lists and maps. Each constant is declared
 * final and assigned exactly once in the static initializer, which runs when the class is first
 * loaded. No assignment reads another constant, so the order of the assignments does not matter.
 * Generic targets such as List<Il> need these values because a class literal alone loses the
 * element type to erasure.
 */
package com.veldavo.mobile.kosova.tebservice.common;

import com.google.gson.reflect.TypeToken;
import com.veldavo.mobile.kosova.tebservice.model.ATM;
import com.veldavo.mobile.kosova.tebservice.model.AbroadInstallmentBilgi;
import com.veldavo.mobile.kosova.tebservice.model.AccountOpeningBundle;
import com.veldavo.mobile.kosova.tebservice.model.AjandamServiceResult;
import com.veldavo.mobile.kosova.tebservice.model.BarcodeData;
import com.veldavo.mobile.kosova.tebservice.model.BireyselKredi;
import com.veldavo.mobile.kosova.tebservice.model.BireyselKrediHesap;
import com.veldavo.mobile.kosova.tebservice.model.BireyselKrediHesaplamaResult;
import com.veldavo.mobile.kosova.tebservice.model.BireyselKrediTaksit;
import com.veldavo.mobile.kosova.tebservice.model.BonusKartDetay;
import com.veldavo.mobile.kosova.tebservice.model.Borclarim;
import com.veldavo.mobile.kosova.tebservice.model.CardlessCash;
import com.veldavo.mobile.kosova.tebservice.model.CepTelDogrulamaBilgi;
import com.veldavo.mobile.kosova.tebservice.model.CheckTokenResult;
import com.veldavo.mobile.kosova.tebservice.model.Country;
import com.veldavo.mobile.kosova.tebservice.model.DashboardHesapList;
import com.veldavo.mobile.kosova.tebservice.model.DateModalType;
import com.veldavo.mobile.kosova.tebservice.model.DovizOran;
import com.veldavo.mobile.kosova.tebservice.model.DovizTeyid;
import com.veldavo.mobile.kosova.tebservice.model.DuzenliOdeme;
import com.veldavo.mobile.kosova.tebservice.model.DuzenliOdemeDetay;
import com.veldavo.mobile.kosova.tebservice.model.DuzenliOdemeLW;
import com.veldavo.mobile.kosova.tebservice.model.EFTConfirmation;
import com.veldavo.mobile.kosova.tebservice.model.EFTMasraf;
import com.veldavo.mobile.kosova.tebservice.model.EftBanka;
import com.veldavo.mobile.kosova.tebservice.model.FaturaMasraf;
import com.veldavo.mobile.kosova.tebservice.model.HavaleConfirmation;
import com.veldavo.mobile.kosova.tebservice.model.HesapHareketList;
import com.veldavo.mobile.kosova.tebservice.model.Il;
import com.veldavo.mobile.kosova.tebservice.model.InternationalQuickTransferModel;
import com.veldavo.mobile.kosova.tebservice.model.IpkoOdeme;
import com.veldavo.mobile.kosova.tebservice.model.Islem;
import com.veldavo.mobile.kosova.tebservice.model.IslemOTP;
import com.veldavo.mobile.kosova.tebservice.model.IslemSifresiKontrolResult;
import com.veldavo.mobile.kosova.tebservice.model.Kampanya;
import com.veldavo.mobile.kosova.tebservice.model.Kanal;
import com.veldavo.mobile.kosova.tebservice.model.KartEkstreIslemList;
import com.veldavo.mobile.kosova.tebservice.model.KartEkstreOzet;
import com.veldavo.mobile.kosova.tebservice.model.KartEsktreDetayRapor;
import com.veldavo.mobile.kosova.tebservice.model.KartHesapEkstre;
import com.veldavo.mobile.kosova.tebservice.model.KeyValuePair;
import com.veldavo.mobile.kosova.tebservice.model.KodMasraf;
import com.veldavo.mobile.kosova.tebservice.model.KontorLimit;
import com.veldavo.mobile.kosova.tebservice.model.Kredi;
import com.veldavo.mobile.kosova.tebservice.model.KrediBasvuruDtyItem;
import com.veldavo.mobile.kosova.tebservice.model.KrediBasvuruItem;
import com.veldavo.mobile.kosova.tebservice.model.KrediBorc;
import com.veldavo.mobile.kosova.tebservice.model.KrediFaizHesap;
import com.veldavo.mobile.kosova.tebservice.model.KrediFaizTur;
import com.veldavo.mobile.kosova.tebservice.model.KrediKart;
import com.veldavo.mobile.kosova.tebservice.model.KrediKartAylikKategori;
import com.veldavo.mobile.kosova.tebservice.model.KrediKartDetay;
import com.veldavo.mobile.kosova.tebservice.model.KrediKartOdeme;
import com.veldavo.mobile.kosova.tebservice.model.KrediKartOdemeLW;
import com.veldavo.mobile.kosova.tebservice.model.KullaniciHesap;
import com.veldavo.mobile.kosova.tebservice.model.KullaniciHesapLists;
import com.veldavo.mobile.kosova.tebservice.model.KurumOdeme;
import com.veldavo.mobile.kosova.tebservice.model.KurumTip;
import com.veldavo.mobile.kosova.tebservice.model.Merchant;
import com.veldavo.mobile.kosova.tebservice.model.MevduatGetiriResult;
import com.veldavo.mobile.kosova.tebservice.model.MusteriBireyselKredi;
import com.veldavo.mobile.kosova.tebservice.model.MusteriKredi;
import com.veldavo.mobile.kosova.tebservice.model.MusteriVarlik;
import com.veldavo.mobile.kosova.tebservice.model.NewsEvents;
import com.veldavo.mobile.kosova.tebservice.model.Pair;
import com.veldavo.mobile.kosova.tebservice.model.ParolaServiceResult;
import com.veldavo.mobile.kosova.tebservice.model.PolisOdeme;
import com.veldavo.mobile.kosova.tebservice.model.Portfolio;
import com.veldavo.mobile.kosova.tebservice.model.PushNotification;
import com.veldavo.mobile.kosova.tebservice.model.Referans;
import com.veldavo.mobile.kosova.tebservice.model.Secim;
import com.veldavo.mobile.kosova.tebservice.model.SecondFactorServiceResult;
import com.veldavo.mobile.kosova.tebservice.model.SonUcAyOdeme;
import com.veldavo.mobile.kosova.tebservice.model.Sube;
import com.veldavo.mobile.kosova.tebservice.model.SwiftCode;
import com.veldavo.mobile.kosova.tebservice.model.SwiftMasraf;
import com.veldavo.mobile.kosova.tebservice.model.SwiftTransfer;
import com.veldavo.mobile.kosova.tebservice.model.TahsilatKurum;
import com.veldavo.mobile.kosova.tebservice.model.VersionInfo;
import com.veldavo.mobile.kosova.tebservice.model.WebHizliIslem;
import com.veldavo.mobile.kosova.tebservice.model.ZamanAralik;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Types {
    /**
     * For a non-generic target such as AbroadInstallmentBilgi, getType returns the Class object
     * itself, so the value is equivalent to AbroadInstallmentBilgi.class.
     */
    public static final Type ABROADINSTALLMENTBILGI;
    public static final Type ACCOUNT_OPENING_BUNDLE;
    public static final Type AJANDAMSERVICERESULT;
    /**
     * Raw ArrayList with no element type, so Gson falls back to its default mapping: JSON objects
     * come back as maps and JSON numbers as Double.
     */
    public static final Type ARRAYLIST;
    /**
     * The ARRAYLIST_ prefix names the concrete ArrayList and the LIST_ prefix names the List
     * interface; Gson builds an ArrayList for either, so both give an ArrayList instance at
     * runtime.
     */
    public static final Type ARRAYLIST_DUZENLIODEMELW;
    public static final Type ARRAYLIST_HESAPHAREKETLIST;
    public static final Type ARRAYLIST_KEYVALUEPAIR;
    public static final Type ARRAYLIST_KREDIBORC;
    /**
     * Same element type as LIST_KREDIKART but declared as ArrayList; KREDIKART is the
     * single-object form.
     */
    public static final Type ARRAYLIST_KREDIKART;
    public static final Type ARRAYLIST_KREDIKARTODEMELW;
    public static final Type ARRAYLIST_KULLANICIHESAP;
    public static final Type BARCODEDATA;
    public static final Type BIREYSELKREDIHESAPLAMARESULT;
    /**
     * BOOLEAN, DOUBLE, INTEGER and STRING describe wrapper classes, for a JSON document that is
     * one scalar value rather than an object or array.
     */
    public static final Type BOOLEAN;
    public static final Type BONUSKARTDETAY;
    public static final Type BORCLARIM;
    public static final Type CARDLESS_CASH;
    public static final Type CEPTELDOGRULAMABILGI;
    public static final Type CHECK_TOKEN_RESULT;
    public static final Type COUNTRIES;
    public static final Type DASHBOARDHESAPLIST;
    public static final Type DATE_TYPE;
    /**
     * Double accepts any JSON number, including one without a fraction, so 5 parses as 5.0.
     */
    public static final Type DOUBLE;
    public static final Type DOVIZTEYID;
    public static final Type EFTCONFIRMATION;
    public static final Type EFTMASRAF;
    public static final Type FATURAMASRAF;
    public static final Type HAVALECONFIRMATION;
    /**
     * Integer accepts only whole numbers; a JSON value such as 2.5 makes Gson throw instead of
     * truncating.
     */
    public static final Type INTEGER;
    public static final Type INTERNATIONAL_QUICK;
    public static final Type IPKOODEME;
    public static final Type ISLEM;
    public static final Type ISLEMOTP;
    public static final Type ISLEMSIFRESIKONTROLRESULT;
    /**
     * Single KeyValuePair; ARRAYLIST_KEYVALUEPAIR is the list form of the same model.
     */
    public static final Type KEY_VALUE_PAIR;
    public static final Type KODMASRAF;
    public static final Type KREDIFAIZHESAP;
    public static final Type KREDIFAIZTUR;
    /**
     * Single KrediKart object, as opposed to the two list forms declared with it.
     */
    public static final Type KREDIKART;
    public static final Type KREDIKARTDETAY;
    public static final Type KREDIKARTODEME;
    public static final Type KREDIKART_AYLIK;
    public static final Type KULLANICIHESAPLISTS;
    /**
     * The LIST_ constants from here to LIST_ZAMANARALIK each describe a List of the model named in
     * their static assignment below.
     */
    public static final Type LIST_ATM;
    public static final Type LIST_BIREYSELKREDI;
    public static final Type LIST_BIREYSELKREDIHESAP;
    public static final Type LIST_BIREYSELKREDITAKSIT;
    public static final Type LIST_CARDLESS_CASH;
    public static final Type LIST_DOVIZORAN;
    public static final Type LIST_DUZENLIODEME;
    public static final Type LIST_DUZENLIODEMEDETAY;
    public static final Type LIST_EFTBANKA;
    public static final Type LIST_HESAP_EKSTRE;
    public static final Type LIST_IL;
    /**
     * Its elements follow the Integer rules, so an array containing a fractional number fails to
     * parse.
     */
    public static final Type LIST_INTEGER;
    public static final Type LIST_KAMPANYA;
    public static final Type LIST_KANAL;
    public static final Type LIST_KARTEKSTREISLEMLIST;
    public static final Type LIST_KARTEKSTREOZET;
    public static final Type LIST_KARTESKTREDETAYRAPOR;
    public static final Type LIST_KONTORLIMIT;
    public static final Type LIST_KREDI;
    public static final Type LIST_KREDIKART;
    public static final Type LIST_KREDIKARTODEMELW;
    public static final Type LIST_KREDIKART_AYLIK_KATEGORI;
    public static final Type LIST_KREDI_BASVURU;
    public static final Type LIST_KREDI_BASVURU_DTY;
    public static final Type LIST_KULLANICIHESAP;
    public static final Type LIST_KURUMODEME;
    public static final Type LIST_KURUMTIP;
    public static final Type LIST_MERCHANT;
    public static final Type LIST_MUSTERIBIREYSELKREDI;
    public static final Type LIST_MUSTERIKREDI;
    public static final Type LIST_NEWSEVENTS;
    public static final Type LIST_PAIR;
    public static final Type LIST_PUSH_NOTIFICATIONS;
    public static final Type LIST_REFERANS;
    public static final Type LIST_REFERANS_MOBILE;
    public static final Type LIST_SECIM;
    public static final Type LIST_SIFRELOG;
    /**
     * Gson's String handling also accepts JSON numbers and booleans in the array and returns their
     * text.
     */
    public static final Type LIST_STRING;
    public static final Type LIST_SUBE;
    public static final Type LIST_TAHSILATKURUM;
    public static final Type LIST_WEBHIZLIISLEM;
    public static final Type LIST_ZAMANARALIK;
    /**
     * Gson reads each member name of a JSON object as a String key and parses each member value as
     * a VersionInfo.
     */
    public static final Type MAP_STRING_VERSIONINFO;
    public static final Type MEVDUATGETIRIRESULT;
    public static final Type MUSTERIVARLIK;
    public static final Type PAROLASERVICERESULT;
    public static final Type POLISODEME;
    public static final Type PORTFOLIO;
    public static final Type SECONDFACTORSERVICERESULT;
    /**
     * Also accepts a bare JSON number or boolean and returns its text.
     */
    public static final Type STRING;
    public static final Type SWIFT_CODES;
    public static final Type SWIFT_MASRAF;
    public static final Type SWIFT_TRANSFER;
    public static final Type TAHSILATKURUM;
    /**
     * Single VersionInfo; MAP_STRING_VERSIONINFO holds several of them keyed by string.
     */
    public static final Type VERSIONINFO;

    static {
        // Each assignment creates an anonymous TypeToken subclass. The empty braces are required
        // because getType reads the type argument from that subclass's declared supertype.
        ABROADINSTALLMENTBILGI = new TypeToken<AbroadInstallmentBilgi>() {
        }.getType();
        KREDIFAIZTUR = new TypeToken<KrediFaizTur>() {
        }.getType();
        AJANDAMSERVICERESULT = new TypeToken<AjandamServiceResult>() {
        }.getType();
        // The captured type is the parameterized ArrayList<DuzenliOdemeLW>, whose element type
        // survives erasure only through this subclass.
        ARRAYLIST_DUZENLIODEMELW = new TypeToken<ArrayList<DuzenliOdemeLW>>() {
        }.getType();
        ARRAYLIST_KREDIKARTODEMELW = new TypeToken<ArrayList<KrediKartOdemeLW>>() {
        }.getType();
        LIST_IL = new TypeToken<List<Il>>() {
        }.getType();
        // LIST_REFERANS and LIST_REFERANS_MOBILE, assigned a few lines below, are both built from
        // List<Referans> and so describe the same type.
        LIST_REFERANS = new TypeToken<List<Referans>>() {
        }.getType();
        LIST_KREDI = new TypeToken<List<Kredi>>() {
        }.getType();
        LIST_KREDI_BASVURU = new TypeToken<List<KrediBasvuruItem>>() {
        }.getType();
        LIST_KREDI_BASVURU_DTY = new TypeToken<List<KrediBasvuruDtyItem>>() {
        }.getType();
        LIST_REFERANS_MOBILE = new TypeToken<List<Referans>>() {
        }.getType();
        BIREYSELKREDIHESAPLAMARESULT = new TypeToken<BireyselKrediHesaplamaResult>() {
        }.getType();
        ARRAYLIST_KREDIBORC = new TypeToken<ArrayList<KrediBorc>>() {
        }.getType();
        // LIST_BIREYSELKREDITAKSIT, LIST_BIREYSELKREDI and LIST_BIREYSELKREDIHESAP each carry a
        // different model as their element type, so they are not interchangeable.
        LIST_BIREYSELKREDITAKSIT = new TypeToken<List<BireyselKrediTaksit>>() {
        }.getType();
        LIST_BIREYSELKREDI = new TypeToken<List<BireyselKredi>>() {
        }.getType();
        BORCLARIM = new TypeToken<Borclarim>() {
        }.getType();
        MEVDUATGETIRIRESULT = new TypeToken<MevduatGetiriResult>() {
        }.getType();
        LIST_BIREYSELKREDIHESAP = new TypeToken<List<BireyselKrediHesap>>() {
        }.getType();
        LIST_DOVIZORAN = new TypeToken<List<DovizOran>>() {
        }.getType();
        ISLEM = new TypeToken<Islem>() {
        }.getType();
        ISLEMOTP = new TypeToken<IslemOTP>() {
        }.getType();
        CEPTELDOGRULAMABILGI = new TypeToken<CepTelDogrulamaBilgi>() {
        }.getType();
        // getType runs once here, at class load, and every later reader shares the resulting Type
        // instead of building a new token for each parse.
        BOOLEAN = new TypeToken<Boolean>() {
        }.getType();
        STRING = new TypeToken<String>() {
        }.getType();
        INTEGER = new TypeToken<Integer>() {
        }.getType();
        DASHBOARDHESAPLIST = new TypeToken<DashboardHesapList>() {
        }.getType();
        // No type argument is given, so getType returns the ArrayList class itself and the
        // elements get no model type.
        ARRAYLIST = new TypeToken<ArrayList>() {
        }.getType();
        ARRAYLIST_KULLANICIHESAP = new TypeToken<ArrayList<KullaniciHesap>>() {
        }.getType();
        DOVIZTEYID = new TypeToken<DovizTeyid>() {
        }.getType();
        // LIST_DUZENLIODEMEDETAY and LIST_DUZENLIODEME differ only in their element model and are
        // both List types.
        LIST_DUZENLIODEMEDETAY = new TypeToken<List<DuzenliOdemeDetay>>() {
        }.getType();
        LIST_DUZENLIODEME = new TypeToken<List<DuzenliOdeme>>() {
        }.getType();
        // List form of KullaniciHesap; ARRAYLIST_KULLANICIHESAP above describes the same elements
        // with ArrayList as the declared container.
        LIST_KULLANICIHESAP = new TypeToken<List<KullaniciHesap>>() {
        }.getType();
        EFTMASRAF = new TypeToken<EFTMasraf>() {
        }.getType();
        PORTFOLIO = new TypeToken<Portfolio>() {
        }.getType();
        LIST_EFTBANKA = new TypeToken<List<EftBanka>>() {
        }.getType();
        EFTCONFIRMATION = new TypeToken<EFTConfirmation>() {
        }.getType();
        LIST_WEBHIZLIISLEM = new TypeToken<List<WebHizliIslem>>() {
        }.getType();
        // List form of KrediKart; ARRAYLIST_KREDIKART and the single KREDIKART are assigned
        // further down.
        LIST_KREDIKART = new TypeToken<List<KrediKart>>() {
        }.getType();
        BARCODEDATA = new TypeToken<BarcodeData>() {
        }.getType();
        LIST_KURUMODEME = new TypeToken<List<KurumOdeme>>() {
        }.getType();
        FATURAMASRAF = new TypeToken<FaturaMasraf>() {
        }.getType();
        LIST_KURUMTIP = new TypeToken<List<KurumTip>>() {
        }.getType();
        HAVALECONFIRMATION = new TypeToken<HavaleConfirmation>() {
        }.getType();
        LIST_SECIM = new TypeToken<List<Secim>>() {
        }.getType();
        LIST_SUBE = new TypeToken<List<Sube>>() {
        }.getType();
        KULLANICIHESAPLISTS = new TypeToken<KullaniciHesapLists>() {
        }.getType();
        MUSTERIVARLIK = new TypeToken<MusteriVarlik>() {
        }.getType();
        // ArrayList form of KeyValuePair; the single-object KEY_VALUE_PAIR is assigned last in
        // this block.
        ARRAYLIST_KEYVALUEPAIR = new TypeToken<ArrayList<KeyValuePair>>() {
        }.getType();
        ARRAYLIST_HESAPHAREKETLIST = new TypeToken<ArrayList<HesapHareketList>>() {
        }.getType();
        LIST_ZAMANARALIK = new TypeToken<List<ZamanAralik>>() {
        }.getType();
        LIST_KAMPANYA = new TypeToken<List<Kampanya>>() {
        }.getType();
        LIST_NEWSEVENTS = new TypeToken<List<NewsEvents>>() {
        }.getType();
        ARRAYLIST_KREDIKART = new TypeToken<ArrayList<KrediKart>>() {
        }.getType();
        BONUSKARTDETAY = new TypeToken<BonusKartDetay>() {
        }.getType();
        KREDIKART = new TypeToken<KrediKart>() {
        }.getType();
        LIST_KARTEKSTREISLEMLIST = new TypeToken<List<KartEkstreIslemList>>() {
        }.getType();
        // List form of KrediKartOdemeLW, next to ARRAYLIST_KREDIKARTODEMELW near the top of the
        // block with the same element type.
        LIST_KREDIKARTODEMELW = new TypeToken<List<KrediKartOdemeLW>>() {
        }.getType();
        KREDIKARTDETAY = new TypeToken<KrediKartDetay>() {
        }.getType();
        LIST_KARTEKSTREOZET = new TypeToken<List<KartEkstreOzet>>() {
        }.getType();
        LIST_KARTESKTREDETAYRAPOR = new TypeToken<List<KartEsktreDetayRapor>>() {
        }.getType();
        KREDIKARTODEME = new TypeToken<KrediKartOdeme>() {
        }.getType();
        LIST_KONTORLIMIT = new TypeToken<List<KontorLimit>>() {
        }.getType();
        // List<Pair>; LIST_SIFRELOG below is built from the same type.
        LIST_PAIR = new TypeToken<List<Pair>>() {
        }.getType();
        DOUBLE = new TypeToken<Double>() {
        }.getType();
        KODMASRAF = new TypeToken<KodMasraf>() {
        }.getType();
        LIST_MUSTERIBIREYSELKREDI = new TypeToken<List<MusteriBireyselKredi>>() {
        }.getType();
        // The token names SonUcAyOdeme, not a model whose name matches the constant, so callers
        // get SonUcAyOdeme objects.
        KREDIKART_AYLIK = new TypeToken<SonUcAyOdeme>() {
        }.getType();
        LIST_KREDIKART_AYLIK_KATEGORI = new TypeToken<List<KrediKartAylikKategori>>() {
        }.getType();
        ISLEMSIFRESIKONTROLRESULT = new TypeToken<IslemSifresiKontrolResult>() {
        }.getType();
        SECONDFACTORSERVICERESULT = new TypeToken<SecondFactorServiceResult>() {
        }.getType();
        // Built from List<Pair>, the same type as LIST_PAIR above.
        LIST_SIFRELOG = new TypeToken<List<Pair>>() {
        }.getType();
        PAROLASERVICERESULT = new TypeToken<ParolaServiceResult>() {
        }.getType();
        LIST_STRING = new TypeToken<List<String>>() {
        }.getType();
        LIST_MERCHANT = new TypeToken<List<Merchant>>() {
        }.getType();
        // List form of CardlessCash; CARDLESS_CASH on the next assignment is the single-object
        // form.
        LIST_CARDLESS_CASH = new TypeToken<List<CardlessCash>>() {
        }.getType();
        CARDLESS_CASH = new TypeToken<CardlessCash>() {
        }.getType();
        LIST_MUSTERIKREDI = new TypeToken<List<MusteriKredi>>() {
        }.getType();
        IPKOODEME = new TypeToken<IpkoOdeme>() {
        }.getType();
        KREDIFAIZHESAP = new TypeToken<KrediFaizHesap>() {
        }.getType();
        LIST_ATM = new TypeToken<List<ATM>>() {
        }.getType();
        // Element type Integer, so parsing follows the whole-number rule described at INTEGER.
        LIST_INTEGER = new TypeToken<List<Integer>>() {
        }.getType();
        LIST_KANAL = new TypeToken<List<Kanal>>() {
        }.getType();
        LIST_PUSH_NOTIFICATIONS = new TypeToken<List<PushNotification>>() {
        }.getType();
        // The key type is String, which matches how JSON object member names arrive; the values
        // are parsed as VersionInfo.
        MAP_STRING_VERSIONINFO = new TypeToken<Map<String, VersionInfo>>() {
        }.getType();
        VERSIONINFO = new TypeToken<VersionInfo>() {
        }.getType();
        // List form of TahsilatKurum; TAHSILATKURUM on the next assignment is the single-object
        // form.
        LIST_TAHSILATKURUM = new TypeToken<List<TahsilatKurum>>() {
        }.getType();
        TAHSILATKURUM = new TypeToken<TahsilatKurum>() {
        }.getType();
        POLISODEME = new TypeToken<PolisOdeme>() {
        }.getType();
        // Despite its name, COUNTRIES is a List<Country>, not a single Country.
        COUNTRIES = new TypeToken<List<Country>>() {
        }.getType();
        // SWIFT_CODES is a List<SwiftCode>, while SWIFT_MASRAF two assignments below is a single
        // SwiftMasraf.
        SWIFT_CODES = new TypeToken<List<SwiftCode>>() {
        }.getType();
        // INTERNATIONAL_QUICK is a List<InternationalQuickTransferModel>, not a single model
        // object.
        INTERNATIONAL_QUICK = new TypeToken<List<InternationalQuickTransferModel>>() {
        }.getType();
        SWIFT_MASRAF = new TypeToken<SwiftMasraf>() {
        }.getType();
        // DATE_TYPE is a List<DateModalType>, not a single value.
        DATE_TYPE = new TypeToken<List<DateModalType>>() {
        }.getType();
        // SWIFT_TRANSFER is a List<SwiftTransfer>, not a single transfer.
        SWIFT_TRANSFER = new TypeToken<List<SwiftTransfer>>() {
        }.getType();
        // LIST_HESAP_EKSTRE takes KartHesapEkstre as its element type.
        LIST_HESAP_EKSTRE = new TypeToken<List<KartHesapEkstre>>() {
        }.getType();
        ACCOUNT_OPENING_BUNDLE = new TypeToken<AccountOpeningBundle>() {
        }.getType();
        CHECK_TOKEN_RESULT = new TypeToken<CheckTokenResult>() {
        }.getType();
        // A new constant needs both a field declaration above and an assignment in this block; a
        // static final field that is not definitely assigned here fails to compile.
        KEY_VALUE_PAIR = new TypeToken<KeyValuePair>() {
        }.getType();
    }
}
