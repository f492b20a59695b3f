/*
 * Carries the loan chart's content on the bus: the one-argument constructor sets only hasLoan,
 * leaving the texts and loans null and percent at 0, while the full constructor fills every field.
 */
package events;

import com.veldavo.mobile.kosova.tebservice.model.BireyselKredi;

import java.util.List;

/**
 * What the dashboard's loan chart shows: one loan's repaid share and figures, or {@code hasLoan}
 * false when there is no loan.
 */
public class LoanChartEvent {

    public boolean hasLoan;
    /** Repaid share of the loan, 0 to 100. */
    public float percent;
    public String title;
    /**
     * Each label pairs with the value field after it, for example amountLabel with amountValue.
     */
    public String titleValue;
    public String remainingDebtLabel;
    public String remainingDebtValue;
    public String amountLabel;
    public String amountValue;
    public String instalmentsLabel;
    public String instalmentsValue;
    public List<BireyselKredi> loans;

    public LoanChartEvent(boolean hasLoan) {
        this.hasLoan = hasLoan;
    }

    public LoanChartEvent(boolean hasLoan, String title, String titleValue,
                          String remainingDebtLabel, String remainingDebtValue,
                          String amountLabel, String amountValue,
                          String instalmentsLabel, String instalmentsValue,
                          float percent, List<BireyselKredi> loans) {
        this.hasLoan = hasLoan;
        this.title = title;
        this.titleValue = titleValue;
        this.remainingDebtLabel = remainingDebtLabel;
        this.remainingDebtValue = remainingDebtValue;
        this.amountLabel = amountLabel;
        this.amountValue = amountValue;
        this.instalmentsLabel = instalmentsLabel;
        this.instalmentsValue = instalmentsValue;
        // percent is stored as given, so the caller must keep it within 0 to 100.
        this.percent = percent;
        this.loans = loans;
    }
}
