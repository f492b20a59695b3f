package chartmodel;

import events.LoanChartEvent;

import com.veldavo.mobile.kosova.tebservice.model.BireyselKredi;

import java.util.List;

/**
 * The loan chart's data for one loan. Posted as a {@link LoanChartEvent}. A null
 * {@code hasLoan} means a loan is shown.
 */
public class LoanSummaryData extends LoanChartEvent {

    public LoanSummaryData(Boolean hasLoan, String title, String titleValue,
                           String remainingDebtLabel, String remainingDebtValue,
                           String amountLabel, String amountValue,
                           String instalmentsLabel, String instalmentsValue,
                           float percent, List<BireyselKredi> loans) {
        super(hasLoan == null || hasLoan, title, titleValue, remainingDebtLabel, remainingDebtValue,
                amountLabel, amountValue, instalmentsLabel, instalmentsValue, percent, loans);
    }
}
