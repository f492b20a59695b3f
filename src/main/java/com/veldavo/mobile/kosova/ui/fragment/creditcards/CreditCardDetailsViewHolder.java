/*
 * Fills a credit-card detail screen. The constructor looks up one KeyValueView for each displayed
 * value from a root view. bindCardDetails then copies values from a KrediKart and a BonusKartDetay
 * into those views. Amounts are turned into strings and formatted by NumberUtil.formatCurrency
 * with the fixed code "EUR". Dates and the payment-instruction text are shown as the model holds
 * them. Because the holder keeps the view references, it can be bound again with another card
 * without repeating the lookups.
 */
package com.veldavo.mobile.kosova.ui.fragment.creditcards;

import android.view.View;

import com.veldavo.mobile.kosova.tebservice.model.BonusKartDetay;
import com.veldavo.mobile.kosova.tebservice.model.KrediKart;
import com.veldavo.mobile.kosova.widget.KeyValueView;
import com.veldavo.mobile.sdk.util.NumberUtil;
import com.tebkos.TebMobile.R;

public class CreditCardDetailsViewHolder {
    private KeyValueView creditCardLimitView;
    private KeyValueView totalCurrentDebtView;
    private KeyValueView cashAdvanceLimitView;
    private KeyValueView availableCashAdvanceLimitView;
    private KeyValueView cardIssuanceDateView;
    private KeyValueView expireDateView;
    private KeyValueView statementDateView;
    private KeyValueView statementDebtView;
    private KeyValueView lastPaymentDateView;
    private KeyValueView minimumPaymentView;
    private KeyValueView automaticPaymentInstructionView;
    private KeyValueView nextStatementDateView;
    private KeyValueView nextDueDateView;
    private KeyValueView remainingBalanceView;
    private KeyValueView remainingMinimumDueView;
    private KeyValueView currentBonusView;
    private KeyValueView transferredBonusView;
    private KeyValueView totalBonusEarnedView;
    private KeyValueView campaignExtraBonusView;
    private KeyValueView correctedBonusView;
    private KeyValueView bonusUsedView;
    private KeyValueView bonusFromPurchasesView;
    private KeyValueView pendingBonusView;

    /**
     * Each lookup returns null when the layout under rootView lacks that id, and the problem only
     * shows later as a NullPointerException in bindCardDetails, so the layout must contain every
     * id used here.
     */
    public CreditCardDetailsViewHolder(View rootView) {
        creditCardLimitView = rootView.findViewById(R.id.creditCardLimitTextView);
        totalCurrentDebtView = rootView.findViewById(R.id.totalCurrentDebtTextView);
        cashAdvanceLimitView = rootView.findViewById(R.id.creditCardCashAdvanceLimitTextView);
        availableCashAdvanceLimitView = rootView.findViewById(R.id.availableCashAdvanceLimitTextView);
        cardIssuanceDateView = rootView.findViewById(R.id.cardIssuanceDateTextView);
        expireDateView = rootView.findViewById(R.id.expireDateTextView);
        statementDateView = rootView.findViewById(R.id.statementDateTextView);
        statementDebtView = rootView.findViewById(R.id.statementDebtTextView);
        lastPaymentDateView = rootView.findViewById(R.id.lastPaymentDateTextView);
        minimumPaymentView = rootView.findViewById(R.id.minumumPaymentTextView);
        automaticPaymentInstructionView = rootView.findViewById(R.id.automaticPaymentInstructionTextView);
        nextStatementDateView = rootView.findViewById(R.id.nextStatementDateTextView);
        nextDueDateView = rootView.findViewById(R.id.nextDueDateTextView);
        remainingBalanceView = rootView.findViewById(R.id.remainingBalanceOnStatementTextView);
        remainingMinimumDueView = rootView.findViewById(R.id.remainingMinumumDueTextView);
        currentBonusView = rootView.findViewById(R.id.currentBonusTextView);
        transferredBonusView = rootView.findViewById(R.id.transferredBonusTextView);
        totalBonusEarnedView = rootView.findViewById(R.id.totalBonusEarnedTextView);
        campaignExtraBonusView = rootView.findViewById(R.id.campaignExtraBonusTextView);
        correctedBonusView = rootView.findViewById(R.id.correctedBonusTextView);
        bonusUsedView = rootView.findViewById(R.id.bonusUsedTextView);
        bonusFromPurchasesView = rootView.findViewById(R.id.bonusFromPurchasesTextView);
        pendingBonusView = rootView.findViewById(R.id.pendingBonusTextView);
    }

    /**
     * Shared formatter for the bonus rows; the card rows below make the same
     * NumberUtil.formatCurrency call with "EUR" inline, so every amount on the screen uses one
     * currency code.
     */
    private void setCurrencyValue(KeyValueView keyValueView, String value) {
        keyValueView.setValueText(NumberUtil.formatCurrency(value, "EUR"));
    }

    /**
     * Requires kart, its getKartDetay() and getOdemeDetay() results, and bonusKart to be non-null,
     * because each is dereferenced without a check. Appending "" converts each getter's value to
     * its string form before formatting; for example, a getter returning the number 1500 passes
     * the string "1500" to formatCurrency.
     */
    public void bindCardDetails(KrediKart kart, BonusKartDetay bonusKart) {
        creditCardLimitView.setValueText(NumberUtil.formatCurrency(kart.getKartDetay().getHarcamaLimiti() + "", "EUR"));
        totalCurrentDebtView.setValueText(NumberUtil.formatCurrency(kart.getOdemeDetay().getGuncelBorcYI() + "", "EUR"));
        cashAdvanceLimitView.setValueText(NumberUtil.formatCurrency(kart.getKartDetay().getNakitAvansLimiti() + "", "EUR"));
        availableCashAdvanceLimitView.setValueText(NumberUtil.formatCurrency(kart.getKartDetay().getKullanilabilirNakitLimiti() + "", "EUR"));
        // Issue, expiry, statement and due dates are passed through unformatted, exactly as
        // strings from the model.
        cardIssuanceDateView.setValueText(kart.getAcilisTarihi());
        expireDateView.setValueText(kart.getSonKullanmaTarihi());
        statementDateView.setValueText(kart.getOdemeDetay().getSonEkstraKesimTarihi());
        statementDebtView.setValueText(NumberUtil.formatCurrency(kart.getOdemeDetay().getBorcYurtIci() + "", "EUR"));
        lastPaymentDateView.setValueText(kart.getOdemeDetay().getSonOdemeTarihi());
        minimumPaymentView.setValueText(NumberUtil.formatCurrency(kart.getOdemeDetay().getBorcMinYurtIci() + "", "EUR"));
        // The instruction text is written only when the flag is neither "N" nor empty; otherwise
        // this view is not touched and keeps any text it already had, for example from an earlier
        // bind. A null flag passes both checks, so the text is set.
        if (!"N".equals(kart.getOdemeTalimatYurtIci()) && !"".equals(kart.getOdemeTalimatYurtIci())) {
            automaticPaymentInstructionView.setValueText(kart.getOtomatikOdemeTalimatTuruTL());
        }
        nextStatementDateView.setValueText(kart.getOdemeDetay().getSonrakiEkstraKesimTarihi());
        nextDueDateView.setValueText(kart.getOdemeDetay().getSonrakiSonOdemeTarihi());
        remainingBalanceView.setValueText(NumberUtil.formatCurrency(kart.getOdemeDetay().getKalanBorcYI() + "", "EUR"));
        remainingMinimumDueView.setValueText(NumberUtil.formatCurrency(kart.getOdemeDetay().getKalanMinBorcYI() + "", "EUR"));
        // Bonus amounts go through setCurrencyValue, so they are formatted as EUR amounts in the
        // same way as the card balances above.
        setCurrencyValue(currentBonusView, bonusKart.getKullanilabilirBonus() + "");
        setCurrencyValue(transferredBonusView, bonusKart.getBirikmisBonus() + "");
        setCurrencyValue(totalBonusEarnedView, bonusKart.getToplamBonus() + "");
        setCurrencyValue(campaignExtraBonusView, bonusKart.getKampanyaBonusu() + "");
        setCurrencyValue(correctedBonusView, bonusKart.getDuzeltmeBonusu() + "");
        setCurrencyValue(bonusUsedView, bonusKart.getHarcananBonus() + "");
        setCurrencyValue(bonusFromPurchasesView, bonusKart.getAlisverisBonusu() + "");
        setCurrencyValue(pendingBonusView, bonusKart.getAcikProvBonusu() + "");
    }
}
