/*
 * Builds chart models from banking service data. buildAccountChart turns dashboard entries into
 * month labels and balances for an account chart, and buildCreditCardChart gathers a card's pie
 * data, limits and debt into a CardStateEvent. Label text comes from string resources, and the
 * reverse helpers flip the account series in place.
 */
package quadezo;

import android.content.Context;

import com.github.mikephil.charting.data.PieData;

import chartmodel.AccountChartData;
import chartevents.CardStateEvent;

import com.veldavo.mobile.kosova.model.chart.PieChartDataConverter;
import com.veldavo.mobile.kosova.tebservice.model.DashboardHesap;
import com.veldavo.mobile.kosova.tebservice.model.DashboardHesapList;
import com.veldavo.mobile.kosova.tebservice.model.KrediKart;
import com.veldavo.mobile.kosova.tebservice.model.KullaniciHesap;
import com.veldavo.mobile.kosova.tebservice.model.KullaniciHesapLists;
import com.tebkos.TebMobile.R;

import java.util.ArrayList;
import java.util.List;

public class ChartDataFactory {

  public static AccountChartData buildAccountChart(Context context, DashboardHesapList dashboardHesapList, KullaniciHesap hesap, KullaniciHesapLists kullaniciHesapLists) {
    final String label = context.getResources().getString(R.string.available);
    final String amountLabel = context.getResources().getString(R.string.balancewithoutcomma);
    final String currencyCode = hesap.getParaKodu();
    final List<String> months = new ArrayList<>();
    final List<Double> amountValues = new ArrayList<>();

    // Months and balances are filled side by side, so index i in each list describes the same
    // entry. Both are reversed the same way below, which keeps them paired.
    for(DashboardHesap dashboardItem : dashboardHesapList.getHesapList()) {
      amountValues.add(dashboardItem.getBakiye());
      months.add(dashboardItem.getMonthName());
    }

    return new AccountChartData(
            reverseStrings(months),
            reverseDoubles(amountValues),
            hesap,
            label,
            amountLabel,
            currencyCode,
            ChartColor.COLOR_CYAN.getColor(),
            kullaniciHesapLists.getTumHesapList()
    );
  }

  public static CardStateEvent buildCreditCardChart(Context context, KrediKart krediKart) {
    // A null context returns null instead of an event, so callers must handle that.
    if (context == null) {
      return null;
    }

    final ArrayList<Integer> colorsList = new ArrayList<Integer>() {
      {
        add(ChartColor.COLOR_ORANGE.getColor());
        add(ChartColor.COLOR_YELLOW.getColor());
      }
    };
    final String cardLimitLabel = context.getString(R.string.total_limit);
    final String vacatLabel = context.getString(R.string.total_debt);
    final String availableLimitLabel = context.getString(R.string.label_available_limit);
    final String debtLabel = context.getString(R.string.label_remaining_balance_on_newline);
    final PieData data = new PieChartDataConverter().CreateChartData(krediKart, colorsList);
    double cardLimitValue = new PieChartDataConverter().CalculateLimit(krediKart);

    // The converter's limit value is capped at 100, so 130 becomes 100, while a negative value
    // passes through unchanged.
    if (cardLimitValue > 100) {
      cardLimitValue = 100;
    }

    float limit = (float) krediKart.getKartDetay().getKullanilabilirHarcamaLimiti();
    float totalLimit = (float) krediKart.getKartDetay().getHarcamaLimiti();
    // vacatValue is getBorcYurtIci() minus getOdemeIadeYI(), floored at 0: for example, 200 minus
    // 250 gives 0, not -50.
    double vacatValue = krediKart.getOdemeDetay().getBorcYurtIci() - krediKart.getOdemeDetay().getOdemeIadeYI();

    if (vacatValue < 0) {
      vacatValue = 0;
    }

    float debt = (float) krediKart.getOdemeDetay().getGuncelBorcYI();
    

    // The currency passed here is fixed as "EUR" and is not read from the card.
    return new CardStateEvent(data, cardLimitValue, limit, totalLimit,
                                          vacatValue, debt, krediKart.getMobilKartAd(),
                                          krediKart.getKrediKartNo(),
                                          cardLimitLabel, vacatLabel, availableLimitLabel,
                                          debtLabel, "EUR", krediKart);
  }

  /**
   * Reverses the list in place by recursion: it removes the head, reverses the rest, then appends
   * the head, so [a, b, c] becomes [c, b, a]. The list must be mutable, and the recursion depth
   * grows with its size.
   */
  private static List<String> reverseStrings(List<String> strings) {
    if (strings.size() > 1) {
      String temp = strings.remove(0);
      reverseStrings(strings);
      strings.add(temp);
    }
    return strings;
  }

  /**
   * Same in-place recursive reversal as reverseStrings, applied to the balances. The list returned
   * is the argument itself.
   */
  private static List<Double> reverseDoubles(List<Double> amountValues) {
    if (amountValues.size() > 1) {
      Double temp = amountValues.remove(0);
      reverseDoubles(amountValues);
      amountValues.add(temp);
    }
    return amountValues;
  }
}
