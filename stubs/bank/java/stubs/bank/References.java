// Stand-in for the bank's server (tests and the start command run it on 127.0.0.1)
package stubs.bank;

import com.veldavo.mobile.kosova.tebservice.model.Country;
import com.veldavo.mobile.kosova.tebservice.model.EftBanka;
import com.veldavo.mobile.kosova.tebservice.model.Referans;

import java.util.ArrayList;
import java.util.List;

/**
 * The bank's reference tables (code lists) the application and review screens choose from. Codes
 * are what the app's rules test: e.g. income type "1" (cash) and sector "3" (unemployed) cannot
 * apply for a loan, type-of-work codes 5/9/10/11/12/14/15 are employees, Kosovo is "KS", the
 * bank's own code is "0020", salary-receipt option "1" names a bank.
 */
public final class References {

    private References() {
    }

    /** The bank's own bank code (its customers' salary accounts need no statement). */
    public static final String OWN_BANK = "0020";

    static Referans ref(String table, String kodu, String tanimi, String engTanimi) {
        Referans r = new Referans();
        r.setTabloAdi(table);
        r.setKodu(kodu);
        r.setTanimi(tanimi);
        r.setEngTanimi(engTanimi);
        return r;
    }

    static Referans ref(String table, String kodu, String tanimi, String engTanimi, String kriter1, String kriter2) {
        Referans r = ref(table, kodu, tanimi, engTanimi);
        r.setKriter1(kriter1);
        r.setKriter2(kriter2);
        return r;
    }

    /**
     * The app sends locale "en" for English and "ar" for any other device language (here:
     * Albanian).
     */
    static boolean albanian(String locale) {
        return locale != null && !locale.equalsIgnoreCase("en");
    }

    /** The list with labels in the customer's language (tanimi Albanian, engTanimi English). */
    static List<Referans> localized(List<Referans> list, String locale) {
        boolean albanian = albanian(locale);
        if (albanian) {
            return list;
        }
        List<Referans> out = new ArrayList<>();
        for (Referans r : list) {
            Referans c = ref(r.getTabloAdi(), r.getKodu(), r.getEngTanimi() != null ? r.getEngTanimi() : r.getTanimi(),
                    r.getEngTanimi(), r.getKriter1(), r.getKriter2());
            c.setKriter3(r.getKriter3());
            out.add(c);
        }
        return out;
    }

    public static Referans find(List<Referans> list, String kodu) {
        if (kodu == null) {
            return null;
        }
        for (Referans r : list) {
            if (kodu.equals(r.getKodu())) {
                return r;
            }
        }
        return null;
    }

    // ---- banks -------------------------------------------------------------------------------

    public static final String[][] BANKS = {
            {"0020", "TEB Sh.A."},
            {"0010", "ProCredit Bank"},
            {"0030", "Raiffeisen Bank Kosovo"},
            {"0040", "NLB Banka"},
            {"0050", "Banka Ekonomike"},
            {"0060", "Banka Kombëtare Tregtare"},
            {"0070", "Ziraat Bankasi"},
            {"0080", "Türkiye İş Bankası"},
    };

    public static List<EftBanka> eftBanks() {
        List<EftBanka> list = new ArrayList<>();
        for (String[] b : BANKS) {
            EftBanka e = new EftBanka();
            e.setKodu(b[0]);
            e.setAdi(b[1]);
            list.add(e);
        }
        return list;
    }

    public static List<Referans> bankRefs() {
        List<Referans> list = new ArrayList<>();
        for (String[] b : BANKS) {
            list.add(ref("BANKA", b[0], b[1], b[1]));
        }
        return list;
    }

    public static String bankName(String code) {
        for (String[] b : BANKS) {
            if (b[0].equals(code)) {
                return b[1];
            }
        }
        return null;
    }

    // ---- loan and card applications -----------------------------------------------------------

    /** How the salary is received (GetGelirTurList). */
    public static final List<Referans> INCOME_TYPES = List.of(
            ref("GELIR_TUR", "1", "Në dorë (para të gatshme)", "In cash"),
            ref("GELIR_TUR", "2", "Në llogari bankare", "To a bank account"),
            ref("GELIR_TUR", "3", "Nuk marr pagë", "I do not receive a salary"));

    /** Loan purposes (GetKrediAmacList); kriter1 is the yearly rate in percent. */
    public static final List<Referans> LOAN_PURPOSES = List.of(
            ref("KREDI_AMAC", "01", "Mallra konsumi", "Consumer goods", "6.9", null),
            ref("KREDI_AMAC", "02", "Renovim i shtëpisë", "Home renovation", "6.5", null),
            ref("KREDI_AMAC", "03", "Blerje veture", "Car purchase", "5.9", null),
            ref("KREDI_AMAC", "04", "Shkollim", "Education", "4.9", null),
            ref("KREDI_AMAC", "05", "Shëndetësi", "Health", "5.5", null),
            ref("KREDI_AMAC", "06", "Pushime", "Holidays", "7.5", null),
            ref("KREDI_AMAC", "07", "Rifinancim i borxhit", "Debt refinancing", "7.9", null));

    /**
     * Sectors of employment (GetSektorList). kriter2 is the type-of-work code (getRefCalismaSekli)
     * the sector stands for; kriter1 "minMaturity-maxMaturity-minAmount-maxAmount" are its loan
     * limits. Sector "3" (unemployed) gets no loan.
     */
    public static final List<Referans> SECTORS = List.of(
            ref("SEKTOR", "1", "Sektori publik", "Public sector", "6-84-500-25000", "9"),
            ref("SEKTOR", "2", "Sektori privat", "Private sector", "6-72-500-20000", "5"),
            ref("SEKTOR", "4", "I vetëpunësuar", "Self-employed", "6-60-500-15000", "6"),
            ref("SEKTOR", "5", "Pensionist", "Pensioner", "6-48-300-8000", "2"),
            ref("SEKTOR", "3", "I papunë", "Unemployed", null, "3"));

    /**
     * Card products (GetKartUrunList); kriter1 is the card picture's name (as KartlarimService
     * names the pictures of the cards held), kriter2 the card type (Bank.Card.cardType).
     */
    public static final List<Referans> CARD_PRODUCTS = List.of(
            ref("KART_URUN", "1", "Visa Classic", "Visa Classic", "1", "CLASSIC"),
            ref("KART_URUN", "2", "Visa Gold", "Visa Gold", "2", "GOLD"),
            ref("KART_URUN", "3", "Visa Electron", "Visa Electron", "1", "DEBIT"),
            ref("KART_URUN", "4", "Visa Business", "Visa Business", "3", "BUSINESS"),
            ref("KART_URUN", "5", "Visa Premium", "Visa Premium", "5", "PREMIUM"),
            ref("KART_URUN", "6", "Prepaid card", "Prepaid card", "1", "PREPAID"));

    public static String productCodeOfCardType(String cardType) {
        for (Referans r : CARD_PRODUCTS) {
            if (r.getKriter2().equalsIgnoreCase(cardType == null ? "" : cardType)) {
                return r.getKodu();
            }
        }
        return null;
    }

    /** Card repayment methods (GetOdemeMetod). */
    public static final List<Referans> PAYMENT_METHODS = List.of(
            ref("ODEME_METOD", "1", "Pagesa minimale", "Minimum payment"),
            ref("ODEME_METOD", "2", "Pagesa e plotë", "Full payment"),
            ref("ODEME_METOD", "3", "Pagesa manuale", "Manual payment"));

    /** The day of the month the card debt is collected (GetOdemeDonem). */
    public static final List<Referans> PAYMENT_PERIODS = List.of(
            ref("ODEME_DONEM", "5", "Më 5 të çdo muaji", "On the 5th of each month"),
            ref("ODEME_DONEM", "15", "Më 15 të çdo muaji", "On the 15th of each month"),
            ref("ODEME_DONEM", "25", "Më 25 të çdo muaji", "On the 25th of each month"));

    /** Application kinds (GetBasvuruTur). */
    public static final List<Referans> APPLICATION_KINDS = List.of(
            ref("BASVURU_TUR", "KK", "Kartë krediti", "Credit card"),
            ref("BASVURU_TUR", "KL", "Rritje e limitit", "Limit increase"),
            ref("BASVURU_TUR", "KE", "Kartë shtesë", "Supplementary card"),
            ref("BASVURU_TUR", "TK", "Kredi konsumatore", "Consumer loan"));

    /**
     * Limit increase fees (GetApplyFee): kriter1 for a requested limit below 500 EUR, kriter2 from
     * 500 EUR.
     */
    public static final List<Referans> APPLY_FEES = List.of(
            ref("BASVURU_UCRET", "KL", "Tarifa e rritjes së limitit", "Limit increase fee", "5", "10"));

    // ---- customer-data review ---------------------------------------------------------------

    public static final List<Referans> MARITAL_STATUS = List.of(
            ref("MEDENI_DRM", "1", "Beqar/e", "Single"),
            ref("MEDENI_DRM", "2", "I/e martuar", "Married"),
            ref("MEDENI_DRM", "3", "I/e divorcuar", "Divorced"),
            ref("MEDENI_DRM", "4", "I/e ve", "Widowed"));

    /** Identity document types; "1" is a passport (the passport number is then required). */
    public static final List<Referans> ID_TYPES = List.of(
            ref("KIMLIK_TUR", "1", "Pasaportë", "Passport"),
            ref("KIMLIK_TUR", "2", "Letërnjoftim", "Identity card"),
            ref("KIMLIK_TUR", "4", "Leje qëndrimi", "Residence permit"));

    /** Residency; kriter2 is what the review stores (I resident, D non-resident). */
    public static final List<Referans> RESIDENCY = List.of(
            ref("YURT_IC_DIS", "1", "Rezident", "Resident", null, "I"),
            ref("YURT_IC_DIS", "2", "Jorezident", "Non-resident", null, "D"));

    public static final List<Referans> EDUCATION = List.of(
            ref("EGITIM", "1", "Fillore", "Primary school"),
            ref("EGITIM", "2", "E mesme", "Secondary school"),
            ref("EGITIM", "3", "Bachelor", "Bachelor's degree"),
            ref("EGITIM", "4", "Master", "Master's degree"),
            ref("EGITIM", "5", "Doktoraturë", "Doctorate"));

    /** Types of work; 5, 9, 10, 11, 12, 14 and 15 are employees. */
    public static final List<Referans> WORK_TYPES = List.of(
            ref("CALISMA_SEKLI", "1", "Student", "Student"),
            ref("CALISMA_SEKLI", "2", "Pensionist", "Retired"),
            ref("CALISMA_SEKLI", "3", "I papunë", "Unemployed"),
            ref("CALISMA_SEKLI", "4", "Shtëpiake", "Homemaker"),
            ref("CALISMA_SEKLI", "5", "I punësuar në sektorin privat", "Employee, private sector"),
            ref("CALISMA_SEKLI", "6", "I vetëpunësuar", "Self-employed"),
            ref("CALISMA_SEKLI", "9", "I punësuar në sektorin publik", "Employee, public sector"),
            ref("CALISMA_SEKLI", "10", "I punësuar në OJQ", "Employee, NGO"),
            ref("CALISMA_SEKLI", "11", "I punësuar në organizatë ndërkombëtare", "Employee, international organisation"),
            ref("CALISMA_SEKLI", "12", "I punësuar me kontratë të përkohshme", "Employee, temporary contract"),
            ref("CALISMA_SEKLI", "14", "I punësuar jashtë vendit", "Employee abroad"),
            ref("CALISMA_SEKLI", "15", "Punëtor sezonal", "Seasonal worker"));

    public static final List<Referans> PROFESSIONS = List.of(
            ref("MESLEK", "1", "Ekonomist", "Economist"),
            ref("MESLEK", "2", "Inxhinier", "Engineer"),
            ref("MESLEK", "3", "Mësues", "Teacher"),
            ref("MESLEK", "4", "Mjek", "Doctor"),
            ref("MESLEK", "5", "Jurist", "Lawyer"),
            ref("MESLEK", "6", "Programer", "Software developer"),
            ref("MESLEK", "7", "Shitës", "Sales person"),
            ref("MESLEK", "8", "Tjetër", "Other"));

    /** Job titles; 2, 17, 29, 30, 38 and 43 also ask for the field of activity. */
    public static final List<Referans> JOB_TITLES = List.of(
            ref("ISYERINDE_UNVAN", "1", "Punonjës", "Staff member"),
            ref("ISYERINDE_UNVAN", "2", "Pronar", "Owner"),
            ref("ISYERINDE_UNVAN", "5", "Specialist", "Specialist"),
            ref("ISYERINDE_UNVAN", "8", "Udhëheqës ekipi", "Team leader"),
            ref("ISYERINDE_UNVAN", "17", "Drejtor", "Director"),
            ref("ISYERINDE_UNVAN", "29", "Zyrtar publik", "Public official"),
            ref("ISYERINDE_UNVAN", "30", "Deputet", "Member of parliament"),
            ref("ISYERINDE_UNVAN", "38", "Gjyqtar", "Judge"),
            ref("ISYERINDE_UNVAN", "43", "Diplomat", "Diplomat"));

    /** Fields of activity (FAAL_SEKTOR). */
    public static final List<Referans> FIELDS_OF_ACTIVITY = List.of(
            ref("FAAL_SEKTOR", "1", "Administratë publike", "Public administration"),
            ref("FAAL_SEKTOR", "2", "Financa dhe sigurime", "Finance and insurance"),
            ref("FAAL_SEKTOR", "3", "Tregti", "Trade"),
            ref("FAAL_SEKTOR", "4", "Ndërtimtari", "Construction"),
            ref("FAAL_SEKTOR", "5", "Energji", "Energy"),
            ref("FAAL_SEKTOR", "6", "Lojëra fati", "Gambling"));

    /** Fields of operation (REF_FAAL_KONU). */
    public static final List<Referans> FIELDS_OF_OPERATION = List.of(
            ref("FAAL_KONU", "1", "Teknologji informative", "Information technology"),
            ref("FAAL_KONU", "2", "Arsim", "Education"),
            ref("FAAL_KONU", "3", "Shëndetësi", "Health care"),
            ref("FAAL_KONU", "4", "Prodhim", "Manufacturing"),
            ref("FAAL_KONU", "5", "Bujqësi", "Agriculture"),
            ref("FAAL_KONU", "6", "Shërbime", "Services"),
            ref("FAAL_KONU", "7", "Transport", "Transport"));

    /**
     * How an income is received; "1" is a bank account (a bank is then chosen), "0" cash,
     * "999999" no such income.
     */
    public static final List<Referans> INCOME_RECEIPT = List.of(
            ref("GELIR_KANAL", "1", "Në llogari bankare", "To a bank account"),
            ref("GELIR_KANAL", "0", "Në dorë", "In cash"),
            ref("GELIR_KANAL", "999999", "Nuk kam", "I have none"));

    /** Cities; the code times 10000 is the postal code. */
    public static final List<Referans> CITIES = List.of(
            ref("IL", "1", "Prishtinë", "Prishtina"),
            ref("IL", "2", "Prizren", "Prizren"),
            ref("IL", "3", "Pejë", "Peja"),
            ref("IL", "4", "Mitrovicë", "Mitrovica"),
            ref("IL", "5", "Gjakovë", "Gjakova"),
            ref("IL", "6", "Gjilan", "Gjilan"),
            ref("IL", "7", "Ferizaj", "Ferizaj"));

    /** Municipalities; kriter1 is the city code. */
    public static final List<Referans> DISTRICTS = List.of(
            ref("ILCE", "101", "Prishtinë", "Prishtina", "1", null),
            ref("ILCE", "102", "Fushë Kosovë", "Fushe Kosova", "1", null),
            ref("ILCE", "103", "Podujevë", "Podujeva", "1", null),
            ref("ILCE", "104", "Lipjan", "Lipjan", "1", null),
            ref("ILCE", "105", "Obiliq", "Obiliq", "1", null),
            ref("ILCE", "201", "Prizren", "Prizren", "2", null),
            ref("ILCE", "202", "Suharekë", "Suhareka", "2", null),
            ref("ILCE", "203", "Rahovec", "Rahovec", "2", null),
            ref("ILCE", "301", "Pejë", "Peja", "3", null),
            ref("ILCE", "302", "Istog", "Istog", "3", null),
            ref("ILCE", "303", "Klinë", "Klina", "3", null),
            ref("ILCE", "401", "Mitrovicë", "Mitrovica", "4", null),
            ref("ILCE", "402", "Vushtrri", "Vushtrri", "4", null),
            ref("ILCE", "403", "Skenderaj", "Skenderaj", "4", null),
            ref("ILCE", "501", "Gjakovë", "Gjakova", "5", null),
            ref("ILCE", "502", "Deçan", "Decan", "5", null),
            ref("ILCE", "601", "Gjilan", "Gjilan", "6", null),
            ref("ILCE", "602", "Kamenicë", "Kamenica", "6", null),
            ref("ILCE", "603", "Viti", "Viti", "6", null),
            ref("ILCE", "701", "Ferizaj", "Ferizaj", "7", null),
            ref("ILCE", "702", "Kaçanik", "Kacanik", "7", null),
            ref("ILCE", "703", "Shtime", "Shtime", "7", null));

    /** Mobile operators for the phone verification; the code is the network prefix. */
    public static final List<Referans> OPERATORS = List.of(
            ref("OPERATOR", "43", "043 Vala", "043 Vala"),
            ref("OPERATOR", "44", "044 Vala", "044 Vala"),
            ref("OPERATOR", "45", "045 Vala", "045 Vala"),
            ref("OPERATOR", "46", "046 mts", "046 mts"),
            ref("OPERATOR", "48", "048 IPKO", "048 IPKO"),
            ref("OPERATOR", "49", "049 IPKO", "049 IPKO"));

    private static final String[][] COUNTRIES = {
            {"KS", "Kosovo", "Kosova"}, {"AL", "Albania", "Shqipëria"}, {"MK", "North Macedonia", "Maqedonia e Veriut"},
            {"ME", "Montenegro", "Mali i Zi"}, {"RS", "Serbia", "Serbia"}, {"BA", "Bosnia and Herzegovina", "Bosnja dhe Hercegovina"},
            {"HR", "Croatia", "Kroacia"}, {"SI", "Slovenia", "Sllovenia"}, {"GR", "Greece", "Greqia"}, {"BG", "Bulgaria", "Bullgaria"},
            {"RO", "Romania", "Rumania"}, {"TR", "Turkey", "Turqia"}, {"DE", "Germany", "Gjermania"}, {"AT", "Austria", "Austria"},
            {"CH", "Switzerland", "Zvicra"}, {"IT", "Italy", "Italia"}, {"FR", "France", "Franca"}, {"BE", "Belgium", "Belgjika"},
            {"NL", "Netherlands", "Holanda"}, {"LU", "Luxembourg", "Luksemburgu"}, {"GB", "United Kingdom", "Mbretëria e Bashkuar"},
            {"IE", "Ireland", "Irlanda"}, {"SE", "Sweden", "Suedia"}, {"NO", "Norway", "Norvegjia"}, {"DK", "Denmark", "Danimarka"},
            {"FI", "Finland", "Finlanda"}, {"ES", "Spain", "Spanja"}, {"PT", "Portugal", "Portugalia"}, {"PL", "Poland", "Polonia"},
            {"CZ", "Czech Republic", "Republika Çeke"}, {"HU", "Hungary", "Hungaria"}, {"US", "United States", "Shtetet e Bashkuara"},
            {"CA", "Canada", "Kanada"}, {"AU", "Australia", "Australia"},
    };

    public static List<Country> countries(String locale) {
        boolean albanian = albanian(locale);
        List<Country> list = new ArrayList<>();
        for (String[] c : COUNTRIES) {
            list.add(new Country(albanian ? c[2] : c[1], c[0]));
        }
        return list;
    }

    public static boolean isCountry(String code) {
        if (code == null || code.length() < 2) {
            return false;
        }
        for (String[] c : COUNTRIES) {
            if (c[0].equals(code.substring(0, 2))) {
                return true;
            }
        }
        return false;
    }
}
