/*
 * Builds a LoanSummaryData for one personal loan. It formats the unpaid and total loan amounts in
 * the loan's currency, writes installments as paid/total, and computes a progress percentage. The
 * list of all loans is passed through unchanged.
 */
package quadezo;

import android.content.Context;

import chartmodel.LoanSummaryData;

import com.veldavo.mobile.kosova.tebservice.model.BireyselKredi;
import com.veldavo.mobile.sdk.util.NumberUtil;
import com.tebkos.TebMobile.R;

import java.util.List;

public class LoanSummaryFactory {
	public static LoanSummaryData buildLoanSummary(Context context, BireyselKredi bireyselKredi, List<BireyselKredi> bireyselKredis) {
		if (context == null) {
			return null;
		}

		final String labelRemainingDebt = context.getString(R.string.remaining_debt);
		final String latestOperationsLabel = context.getString(R.string.amount);
		final String latestOperationsAmount = context.getString(R.string.instalments);

		String currencyCode = bireyselKredi.getParaKod();
		String title = bireyselKredi.getKrediTuru();
		String subtitle = bireyselKredi.getHesapNo();
		String debtLabel = labelRemainingDebt;
		String debtAmount = NumberUtil.formatCurrency(String.valueOf(bireyselKredi.getOdenmemisKrediTutari()), currencyCode);
		String totalAmountLabel = latestOperationsLabel;
		String totalAmount = NumberUtil.formatCurrency(String.valueOf(bireyselKredi.getKrediTutari()), currencyCode);
		String installmentsLabel = latestOperationsAmount;
		String installments = bireyselKredi.getOdenmisTaksitSayisi() + "/" + bireyselKredi.getToplamTaksitSayisi();
		// Progress is (total installment amount minus unpaid amount) times 100, divided by the
		// total. For example, 1000 total and 250 unpaid gives 75.0. A total of 0 or less is
		// divided by 1 instead, which avoids dividing by zero but can give values outside 0 to
		// 100.
		double progressValue = (bireyselKredi.getToplamTaksitTutari() - bireyselKredi.getOdenmemisKrediTutari()) * 100;
		double totalInstallmentAmount = bireyselKredi.getToplamTaksitTutari() > 0 ? bireyselKredi.getToplamTaksitTutari() : 1;
		float progress = (float) (progressValue/totalInstallmentAmount);
		
		return new LoanSummaryData(
				null,
				title,
				subtitle,
				debtLabel,
				debtAmount,
				totalAmountLabel,
				totalAmount,
				installmentsLabel,
				installments,
				progress,
				bireyselKredis
		);
	}
}
