/*
 * Builds the home dashboard from five child chart and info fragments, then loads cards, accounts
 * and loans and posts each result on the EventBus as a chart or state event for those children.
 * onPostSetup fires three requests whose responses return as events matched by tag. Each
 * successful list reads a saved selection key from preferences and, after a short delay on the
 * inherited handler, posts the matching item or else the first one. Account charts need a second
 * request per account, guarded by balanceRequestTag. Change events from the children open pickers
 * whose choices come back as AccountSelectedEvent.
 */
package com.veldavo.mobile.kosova.ui.fragment.dashboard.main;

import app.ui.base.BaseFragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.veldavo.mobile.kosova.tebservice.model.BireyselKredi;
import com.veldavo.mobile.kosova.tebservice.model.DashboardHesapList;
import com.veldavo.mobile.kosova.tebservice.model.KrediKart;
import com.veldavo.mobile.kosova.tebservice.model.KullaniciHesap;
import com.veldavo.mobile.kosova.tebservice.model.KullaniciHesapLists;
import com.veldavo.mobile.kosova.tebservice.service.BireyselKrediService;
import com.veldavo.mobile.kosova.tebservice.service.DashboardService;
import com.veldavo.mobile.kosova.tebservice.service.HesaplarimService;
import com.veldavo.mobile.kosova.tebservice.service.KartlarimService;
import com.veldavo.mobile.kosova.ui.fragment.dashboard.campaign.ActiveCampaignFragment;
import com.veldavo.mobile.kosova.ui.fragment.dashboard.chart.AccountLineChartFragment;
import com.veldavo.mobile.kosova.ui.fragment.dashboard.chart.BireyselCircularProgressBarFragment;
import com.veldavo.mobile.kosova.ui.fragment.dashboard.chart.CardPieChartFragment;
import com.veldavo.mobile.kosova.ui.fragment.dashboard.logininformation.LoginInformationFragment;

import quadezo.ChartDataFactory;
import quadezo.LoanSummaryFactory;

import chartevents.AccountsProcessedEvent;
import chartevents.CardStateEvent;
import chartevents.ChangeAccountChartEvent;
import chartevents.ChangeCardEvent;
import chartevents.ChangeLoanEvent;
import chartevents.LoanStateEvent;

import events.AccountSelectedEvent;

import preferences.PreferencesFactory;

import java.util.List;

import picker.AccountPickerLauncher;
import pickers.CardPickerLauncher;
import pickers.LoanPickerLauncher;

import de.greenrobot.event.EventBus;

import com.tebkos.TebMobile.R;

public class MainProductsFragment extends BaseFragment {

    /**
     * Bound only so the account chart area can be hidden when there are no accounts.
     */
    @BindView(R.id.container_linechart)
    FrameLayout container_linechart;

    /**
     * Account whose balances were last requested; read when the balance response arrives so the
     * chart is built for that same account.
     */
    private KullaniciHesap selectedAccount;
    /**
     * Set by the account list response and passed to every account chart; restoreSelectedAccount
     * relies on it being set before it runs.
     */
    private KullaniciHesapLists accountLists;
    /**
     * Null until the loan list succeeds; the loan case of the AccountSelectedEvent handler passes
     * it on as it is.
     */
    private List<BireyselKredi> loans;
    /**
     * Starts at 1000 and is only incremented, so the first balance request carries tag 1001.
     */
    private int balanceRequestTag = 1000;

    @Override
    public void readArguments(Bundle args) {
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState, R.layout.fragment_main_products);
    }

    @Override
    public String getToolbarTitle() {
        return getResources().getString(R.string.home);
    }

    @Override
    public void setupViews() {
        // Using replace rather than add keeps a single child in each container if setupViews runs
        // again.
        final FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.container_piechart, new CardPieChartFragment());
        transaction.replace(R.id.container_linechart, new AccountLineChartFragment());
        transaction.replace(R.id.container_campaign, new ActiveCampaignFragment());
        transaction.replace(R.id.container_circular_progressbar, new BireyselCircularProgressBarFragment());
        transaction.replace(R.id.login_information, new LoginInformationFragment());
        transaction.commit();
    }

    @Override
    public void onPostSetup() {
        // The three responses may arrive in any order; tags 10, 11 and 21 are what the handlers
        // below check.
        new KartlarimService.GetKartlarimList().tag(10).execute();
        new HesaplarimService.GetAllHesapLists().tag(11).execute();
        new BireyselKrediService.GetKrediList().tag(21).execute();
    }

    /* Event Methods */

    public void onEventMainThread(KartlarimService.GetKartlarimList event) {
        // Events of this type carrying another tag come from other requests and are ignored here.
        final int tag = event.getTag();
        if (tag != 10) {
            return;
        }
        final Context context = getContext();
        if (event.isSuccess()) {
            final List<KrediKart> cards = event.getResult();
            if (cards != null && cards.size() > 0) {
                // A stored 0 means no saved card, so postSelectedCard falls back to the first
                // card.
                final Long selectedKey = PreferencesFactory.getPreferences(getContext()).getLong("card_selectedkey", 0);
                handler.postDelayed(() -> postSelectedCard(selectedKey, cards, context), 50);
            } else {
                // An empty or null list posts state 2; a failed request posts state 3 with a
                // generic error text instead.
                EventBus.getDefault().post(new CardStateEvent(2));
            }
        } else {
            EventBus.getDefault().post(new CardStateEvent(3,
                    getString(R.string.service_unknown_error)));
        }
    }

    // The saved key is the hash code of the selected card number; falls back to the first card.
    private static void postSelectedCard(Long selectedKey, List<KrediKart> cards, Context context) {
        // found stays 1 until a card matches. The loop does not stop at a match, so every card
        // whose hash equals the key posts its own chart.
        int found = 1;
        if (selectedKey != 0) {
            for (KrediKart card : cards) {
                // Long.hashCode XORs the high and low 32 bits, so a card number of 123456 hashes
                // to 123456 and a stored key of 123456 selects it.
                final long hashCode = Long.valueOf(card.getKrediKartNo()).hashCode();
                if (hashCode == selectedKey) {
                    EventBus.getDefault().post(ChartDataFactory.buildCreditCardChart(context, card));
                    found = 0;
                }
            }
        }
        // Eğer ilk kart varsayılan olarak seçiliyorsa:
        if (found != 0) {
            // Reached when no key was saved or none matched; cards is non-empty here.
            EventBus.getDefault().post(ChartDataFactory.buildCreditCardChart(context, cards.get(0)));
        }
    }

    public void onEventMainThread(HesaplarimService.GetAllHesapLists event) {
        final int tag = event.getTag();
        if (tag != 11) {
            return;
        }
        if (event.isSuccess()) {
            accountLists = event.getResult();
            // Zero accounts hide the line chart and return without posting AccountsProcessedEvent,
            // unlike the failure branch.
            if (accountLists.getTumHesapList().size() == 0) {
                // Hiç bir hesabı yoksa grafiği gizle.
                container_linechart.setVisibility(View.GONE);
                return;
            }
            final Context context = getContext();
            handler.postDelayed(() -> restoreSelectedAccount(context), 250);
        } else {
            EventBus.getDefault().post(new AccountsProcessedEvent(false));
        }
    }

    /**
     * Same rule as for cards: a non-zero key under account_selectedkey picks the account whose
     * number hashes to it, otherwise the first account, and each pick starts a balance request.
     */
    private void restoreSelectedAccount(Context context) {
        final Long selectedId = PreferencesFactory.getPreferences(context)
                .getLong("account_selectedkey", 0);
        int found = 1;
        if (selectedId != 0) {
            // Daha önce hesap seçildiyse:
            for (KullaniciHesap account : accountLists.getTumHesapList()) {
                final long hashCode = Long.valueOf(account.getHesapNo()).hashCode();
                if (hashCode == selectedId) {
                    // Several matches would each start a request, but only the last tag survives,
                    // so only its balances are charted.
                    loadAccountBalance(account);
                    found = 0;
                }
            }
        }
        if (found != 0) {
            loadAccountBalance(accountLists.getTumHesapList().get(0));
        }
    }


    public void onEventMainThread(AccountSelectedEvent event) {
        final Context context = getContext();
        // Codes 13, 12 and 22 are the ones the picker launchers below are opened with; any other
        // code is ignored.
        switch ((int) event.getRequestCode()) {
            case 13:
                final KullaniciHesap account = (KullaniciHesap) event.getSelection();
                loadAccountBalance(account);
                break;
            case 12:
                KrediKart card = (KrediKart) event.getSelection();
                EventBus.getDefault().post(ChartDataFactory.buildCreditCardChart(context, card));
                break;
            case 22:
                BireyselKredi loan = (BireyselKredi) event.getSelection();
                EventBus.getDefault().post(LoanSummaryFactory.buildLoanSummary(context, loan, loans));
                break;
        }

    }

    private void loadAccountBalance(KullaniciHesap account) {
        this.selectedAccount = account;
        String nr = String.valueOf(account.getHesapNo());
        String br = String.valueOf(account.getUrunSubeno());
        // Each request gets a new tag, so only the result of the latest request is charted below.
        balanceRequestTag++;
        new DashboardService.GetAysonuBakiyeList(nr, br).tag(balanceRequestTag).execute();
    }

    public void onEventMainThread(DashboardService.GetAysonuBakiyeList event) {
        // With two quick picks tagged 1001 and 1002, a late 1001 response no longer equals
        // balanceRequestTag and is dropped. A failed response posts nothing.
        if (event.getTag() != balanceRequestTag) {
            return;
        }
        if (event.isSuccess()) {
            postAccountBalances(event.getResult(), selectedAccount);
        }
    }

    private void postAccountBalances(DashboardHesapList balances, KullaniciHesap account) {
        EventBus.getDefault().post(ChartDataFactory.buildAccountChart(getContext(), balances, account, accountLists));
    }

    /**
     * Each change event opens a picker whose choice returns through the AccountSelectedEvent
     * handler under the same code.
     */
    public void onEvent(ChangeAccountChartEvent e) {
        AccountPickerLauncher.show(13, 0);
    }

    public void onEvent(ChangeCardEvent e) {
        CardPickerLauncher.show(12);
    }

    public void onEvent(ChangeLoanEvent e) {
        LoanPickerLauncher.show(22);
    }

    public void onEventMainThread(BireyselKrediService.GetKrediList event) {
        final int tag = event.getTag();
        if (tag != 21) {
            return;
        }
        final Context context = getContext();
        // A failed loan request posts the same state event as an empty loan list.
        if (event.isSuccess()) {
            loans = event.getResult();
            if (loans != null && loans.size() > 0) {
                final Long selectedKey = PreferencesFactory.getPreferences(context).getLong("loan_selectedkey", 0);
                handler.postDelayed(() -> postSelectedLoan(selectedKey, context), 500);
            } else {
                EventBus.getDefault().post(new LoanStateEvent(false));
            }
        } else {
            EventBus.getDefault().post(new LoanStateEvent(false));
        }
    }

    /**
     * Reads loans from the field, so it depends on the loan list response having stored it;
     * matching and first-item fallback follow the card path.
     */
    private void postSelectedLoan(Long selectedKey, Context context) {
        int found = 1;
        if (selectedKey != 0) {
            for (BireyselKredi loan : loans) {
                // Loans are keyed by the hash of the loan number, stored under "loan_selectedkey".
                final long hashCode = Long.valueOf(loan.getKrediNo()).hashCode();
                if (hashCode == selectedKey) {
                    EventBus.getDefault().post(LoanSummaryFactory.buildLoanSummary(context, loan, loans));
                    found = 0;
                }
            }
        }
        // Eğer ilk kredi varsayılan olarak seçiliyorsa:
        if (found != 0) {
            EventBus.getDefault().post(LoanSummaryFactory.buildLoanSummary(context, loans.get(0), loans));
        }
    }

}
