/*
 * Shows one of four money-transfer screens inside a child container, and lets a spinner switch
 * between them, after first asking the bank service whether the receiving account is restricted.
 * newInstance packs the transfer type, the date and the Gson-encoded source account into the
 * arguments, and readArguments unpacks them into fields. onPostSetup starts the restriction check,
 * and its result arrives in onEventMainThread. A restricted result shows only the information
 * view; otherwise the spinner is filled and the screen for transferType is shown. Each later
 * spinner pick goes through handleSpinnerSelection to showTransferType, which records the pending
 * payment type in the shared Session before swapping the child fragment.
 */
package com.veldavo.mobile.kosova.ui.fragment.transfer;

import app.analytics2.AppConstants;
import app.analytics2.Session;
import app.ui.base.BaseFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.veldavo.mobile.kosova.common.util.FragmentUtil;
import com.veldavo.mobile.kosova.tebservice.model.KullaniciHesap;
import com.veldavo.mobile.kosova.tebservice.service.HavaleService;
import com.veldavo.mobile.kosova.widget.InformationView;
import com.veldavo.mobile.sdk.util.GsonUtil;
import com.tebkos.TebMobile.R;

import java.util.Arrays;
import java.util.LinkedList;

import org.angmarch.views.NiceSpinner;

public class TransferFragment extends BaseFragment {


    @BindView(R.id.informationView)
    InformationView informationView;
    /**
     * Source account taken from the arguments and handed to each child screen; it can be null,
     * since TransferListFragment opens this screen without an account.
     */
    private KullaniciHesap selectedAccount;
    /**
     * Set only from a successful restriction reply and left null until then.
     */
    private Boolean accountRestricted;
    private String transferDate;
    /**
     * Index 0 to 3, matching both the spinner rows and the cases of showTransferType.
     */
    private int transferType;

    @BindView(R.id.transferContainer)
    FrameLayout transferContainer;

    @BindView(R.id.transferSpinner)
    NiceSpinner spinner;
    /**
     * Empty fragment put in the container just before the first real transfer screen replaces it.
     */
    Fragment placeholderFragment;

    public static TransferFragment newInstance(int transferType, String transferDate, KullaniciHesap account) {
        TransferFragment fragment = new TransferFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ARG_TRANSFER_TYPE", transferType);
        bundle.putString("ARG_TRANSFER_DATE", transferDate);
        // The account travels as a JSON string, so readArguments must decode it under the same key
        // and with the same KullaniciHesap type.
        String hesapstr = GsonUtil.gson.toJson(account,KullaniciHesap.class);
        bundle.putString("SELECTED_HESAP",hesapstr);
        fragment.setArguments(bundle);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void readArguments(Bundle arguments) {
        // These keys must match the ones newInstance writes; a missing type reads as 0, the
        // quick-transfer screen.
        transferType = arguments.getInt("ARG_TRANSFER_TYPE");
        transferDate = arguments.getString("ARG_TRANSFER_DATE");
        String hesapstr = getArguments().getString("SELECTED_HESAP");
        selectedAccount = GsonUtil.gson.fromJson(hesapstr, KullaniciHesap.class);
    }

    @Override
    public void onPostSetup() {
        // Only starts the request; nothing is shown until the reply reaches onEventMainThread.
        new HavaleService.IsAliciHesapKisitiVarMi().execute();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState, R.layout.fragment_transfer);
    }


    @Override
    public void setupViews() {
        // no use
    }

    /**
     * Static entry point that the spinner listener calls, so every pick is routed through
     * showTransferType.
     */
    static void handleSpinnerSelection(TransferFragment fragment,int position){
        fragment.showTransferType(position);
    }

    @Override
    public String getToolbarTitle() {
        return getResources().getString(R.string.transfer_list_fragment);
    }

    public void onEventMainThread(HavaleService.IsAliciHesapKisitiVarMi event) {
        // A failed request returns early, leaving the spinner empty and no transfer screen in the
        // container.
        if (!event.isSuccess())
            return;

        accountRestricted = event.getResult();
        if (accountRestricted) {
            informationView.setVisibility(View.VISIBLE);
            transferContainer.setVisibility(View.GONE);
            informationView.setTitleText(getString(R.string.receiving_account_restriction));
        } else {
            // Row order must stay in step with the cases of showTransferType: row 2 opens the TEB
            // accounts screen because case 2 builds it.
            LinkedList<String> titles = new LinkedList<>(Arrays.asList(getResources().getString(R.string.quick_transfer_lowecase),
                    getResources().getString(R.string.transfer_between_my_accounts_lowercase),
                    getResources().getString(R.string.transfer_to_teb_accounts_lowercase),
                    getResources().getString(R.string.transfer_to_other_banks_lowercase)));
            spinner.attachDataSource(titles);
            // Pre-selects the row for the requested type; for example, 3 selects the other-banks
            // row.
            spinner.setSelectedIndex(transferType);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                    TransferFragment.handleSpinnerSelection(TransferFragment.this, position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    // Do nothing.
                }
            });
            placeholderFragment = new Fragment();
            FragmentUtil.replaceFragment(placeholderFragment, R.id.transferContainer, getChildFragmentManager());
            // Shows the starting screen directly for the requested type, without waiting for a
            // spinner pick.
            showTransferType(transferType);
        }
    }

    private void showTransferType(int position) {
        BaseFragment fragment;
        switch (position) {
            case 0:
                // Each case first stores its payment type as the session's pending operation, so
                // the session matches the screen that is about to be shown.
                Session.getInstance().setOperation(new Session.PendingOperation(AppConstants.PaymentType.QUICK_TRANSFER, null));
                fragment = new QuickTransferFragment();
                ((QuickTransferFragment) fragment).setFromAccount(selectedAccount);
                break;
            case 1:
                Session.getInstance().setOperation(new Session.PendingOperation(AppConstants.PaymentType.BETWEEN_MY_ACCOUNTS, null));
                fragment = TransferBetweenMyAccountsFragment.newInstance(transferDate, selectedAccount);
                break;
            case 2:
                Session.getInstance().setOperation(new Session.PendingOperation(AppConstants.PaymentType.TO_TEB_ACCOUNTS, null));
                fragment = TransferToTebAccountsFragment.newInstance(transferDate);
                ((TransferToTebAccountsFragment) fragment).setSelectedAccount(selectedAccount);
                break;
            case 3:
                Session.getInstance().setOperation(new Session.PendingOperation(AppConstants.PaymentType.TO_OTHER_BANKS, null));
                fragment = TransferToOtherBanksFragment.newInstance(transferDate);
                ((TransferToOtherBanksFragment) fragment).setSelectedAccount(selectedAccount);
                break;
            // Any index outside 0 to 3 leaves both the session and the current screen unchanged.
            default:
                return;
        }
        // Replaces the screen shown before, which would otherwise stay on screen and answer the
        // bank's replies too.
        FragmentUtil.replaceFragment(fragment, R.id.transferContainer, getChildFragmentManager());
    }

}
