package accountevents;

import com.github.mikephil.charting.data.LineData;
import com.veldavo.mobile.kosova.tebservice.model.KullaniciHesap;

import java.util.List;

/**
 * What the dashboard's account chart shows: the chosen account with its labels and monthly
 * balance line, or {@code hasAccount} false when there is no account to show.
 */
public class AccountLoadedEvent {

    public boolean hasAccount;
    public KullaniciHesap account;
    public List<KullaniciHesap> accounts;
    /** Currency code shown beside the account. */
    public String currency;
    public String accountNumber;
    /** Label of the available amount. */
    public String availableAmount;
    /** The available amount. */
    public double availableCurrency;
    /** Currency code the amounts are formatted with. */
    public String amountStyle;
    /** Label of the balance. */
    public String balanceAmount;
    /** The balance. */
    public double balanceCurrency;
    /** Month-end balances, one point per month, x values being the month names. */
    public LineData chartData;

    public AccountLoadedEvent(boolean hasAccount) {
        this.hasAccount = hasAccount;
    }
}
