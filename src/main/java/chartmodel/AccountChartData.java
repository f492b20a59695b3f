package chartmodel;

import accountevents.AccountLoadedEvent;

import com.veldavo.mobile.kosova.model.chart.LineChartDataConverter;
import com.veldavo.mobile.kosova.tebservice.model.KullaniciHesap;

import java.util.List;

/**
 * The account chart's data for one account: its month-end balances as a line and its available
 * amount and balance with their labels. Posted as an {@link AccountLoadedEvent}.
 */
public class AccountChartData extends AccountLoadedEvent {

    public AccountChartData(List<String> months, List<Double> amounts, KullaniciHesap account,
                            String availableLabel, String balanceLabel, String currencyCode,
                            Integer color, List<KullaniciHesap> accounts) {
        super(account != null);
        this.account = account;
        this.accounts = accounts;
        this.currency = currencyCode;
        this.amountStyle = currencyCode;
        this.availableAmount = availableLabel;
        this.balanceAmount = balanceLabel;
        if (account != null) {
            this.accountNumber = account.getFormatHesapNo();
            this.availableCurrency = account.getKrediliMevduatHesabi();
            this.balanceCurrency = account.getBakiye();
        }
        this.chartData = new LineChartDataConverter().CreateChartData(months, amounts, color);
    }
}
