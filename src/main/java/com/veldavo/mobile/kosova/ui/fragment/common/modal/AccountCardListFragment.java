/*
 * Shows a modal list with two sections, accounts first and credit cards second, filled by two
 * service calls started in onPostSetup. setupViews creates the AccountCardAdapter before the
 * parent setup runs, so the list view gets a non-null adapter. Each service result arrives through
 * its own onEventMainThread overload and replaces one of the adapter's two lists, and the
 * accountListType argument picks which account list of the result is used. Promise.when groups
 * both calls under id 19; a PromiseEvent reporting success for that id redraws the list, and any
 * other PromiseEvent shows an alert with its error message.
 */
package com.veldavo.mobile.kosova.ui.fragment.common.modal;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.util.Pair;

import com.veldavo.mobile.kosova.common.util.ColorUtils;
import com.veldavo.mobile.kosova.common.util.DialogUtils;
import com.veldavo.mobile.kosova.service.promise.Promise;
import com.veldavo.mobile.kosova.service.promise.PromiseEvent;
import com.veldavo.mobile.kosova.service.promise.PromiseHolder;
import com.veldavo.mobile.kosova.tebservice.model.KrediKart;
import com.veldavo.mobile.kosova.tebservice.model.KullaniciHesap;
import com.veldavo.mobile.kosova.tebservice.model.KullaniciHesapLists;
import com.veldavo.mobile.kosova.tebservice.service.HesaplarimService;
import com.veldavo.mobile.kosova.tebservice.service.KartlarimService;
import com.veldavo.mobile.kosova.ui.adapter.SectionedListAdapter;
import com.veldavo.mobile.sdk.util.NumberUtil;
import com.veldavo.mobile.sdk.util.StringUtil;
import com.tebkos.TebMobile.R;

import java.util.ArrayList;
import java.util.List;

public class AccountCardListFragment extends ListModalFragment {

    /**
     * Bundle key for the int that picks the account list; values 0 to 7 are handled, and any other
     * value never calls setAccounts, so the account section keeps its earlier list, empty at
     * first.
     */
    public static final String ARG_ACCOUNT_LIST_TYPE = "accountListType";

    /**
     * Stays 0, the first case in the result handler, when the argument is absent, because
     * Bundle.getInt returns 0 for a missing key.
     */
    private int accountListType = 0;
    private AccountCardAdapter adapter;

    /**
     * Looks up the seven views of one view_account_list_item row; getRowView builds a new holder
     * for each row because it inflates a fresh view every time and ignores the recycled child.
     */
    private static class RowHolder {
        public TextView leftLabel1, leftLabel2, leftLabel3;
        public TextView rightLabel1, rightLabel2, rightLabel3;
        public View colorView;

        public RowHolder(View rowView) {
            colorView = rowView.findViewById(R.id.colorView);
            leftLabel1 = rowView.findViewById(R.id.leftLabel1);
            leftLabel2 = rowView.findViewById(R.id.leftLabel2);
            leftLabel3 = rowView.findViewById(R.id.leftLabel3);
            rightLabel1 = rowView.findViewById(R.id.rightLabel1);
            rightLabel2 = rowView.findViewById(R.id.rightLabel2);
            rightLabel3 = rowView.findViewById(R.id.rightLabel3);
        }
    }

    /**
     * Section 0 holds accounts and section 1 holds credit cards. Both lists start empty, so row
     * counts are 0 until results arrive, and each setter swaps in the whole list and asks the list
     * view to redraw.
     */
    private class AccountCardAdapter extends SectionedListAdapter {

        private List<KullaniciHesap> accounts = new ArrayList<>();
        private List<KrediKart> cards = new ArrayList<>();

        @Override
        public int getNumberOfSections() {
            return 2;
        }

        @Override
        public int getNumberOfRowsInSection(int section) {
            // Any section other than 0 or 1 has no rows.
            switch (section) {
                case 0:
                    return accounts.size();
                case 1:
                    return cards.size();
            }
            return 0;
        }

        @Override
        public View getHeaderView(int section, View child, ViewGroup container) {
            // Inflates a new header on every call; the no-item label is hidden first and shown
            // only when the section has 0 rows, so the card header shows its empty text until the
            // card result arrives.
            View root = LayoutInflater.from(container.getContext()).inflate(R.layout.view_list_header, container, false);

            TextView headerTextView = root.findViewById(R.id.headerTextView);
            TextView headerNoItem = root.findViewById(R.id.headerNoItem);

            switch (section) {
                case 0:
                    headerTextView.setText(getResources().getString(R.string.accounts));
                    {
                        int count = getNumberOfRowsInSection(section);
                        headerNoItem.setVisibility(View.GONE);
                        headerNoItem.setText(getString(R.string.no_account_found));
                        if (count == 0) {
                            headerNoItem.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case 1:
                    headerTextView.setText(getResources().getString(R.string.credit_cards));
                    {
                        int count = getNumberOfRowsInSection(section);
                        headerNoItem.setVisibility(View.GONE);
                        headerNoItem.setText(getString(R.string.no_credit_card_found));
                        if (count == 0) {
                            headerNoItem.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
            }

            return root;
        }

        @Override
        public View getRowView(int section, int row, View child, ViewGroup container) {
            View root = LayoutInflater.from(container.getContext()).inflate(R.layout.view_account_list_item, container, false);
            RowHolder viewHolder = new RowHolder(root);

            if (section == 0) {
                KullaniciHesap account = accounts.get(row);
                // The stripe color is taken from the palette by row index, so the first account
                // and the first card get the same color.
                viewHolder.colorView.setBackgroundColor(getResources().getColor(ColorUtils.getPaletteColorAt(row)));
                viewHolder.leftLabel1.setText(account.getHesapTuru());
                viewHolder.leftLabel2.setText(" ");
                viewHolder.leftLabel3.setText(String.valueOf(account.getFormatHesapNo()));

                viewHolder.rightLabel1.setText(R.string.available);
                // Both amounts are formatted with the account's own currency code: the
                // getKrediliMevduatHesabi value under the available label, and the balance below
                // it.
                viewHolder.rightLabel2.setText(NumberUtil.formatCurrency(String.valueOf(account.getKrediliMevduatHesabi()), account.getParaKodu()));
                viewHolder.rightLabel3.setText(getResources().getString(R.string.balance) + NumberUtil.formatCurrency(String.valueOf(account.getBakiye()), account.getParaKodu()));
            } else if (section == 1) {
                KrediKart krediKart = cards.get(row);
                viewHolder.colorView.setBackgroundColor(getResources().getColor(ColorUtils.getPaletteColorAt(row)));
                viewHolder.leftLabel1.setText(krediKart.getMobilKartAd());
                // The card's usable limit is always formatted with the fixed code EUR;
                // getKartDetay and getOdemeDetay must be non-null here.
                viewHolder.rightLabel2.setText(NumberUtil.formatCurrency(String.valueOf(krediKart.getKartDetay().getKullanilabilirHarcamaLimiti()), "EUR"));
                viewHolder.rightLabel3.setText(getString(R.string.last_payment) + krediKart.getOdemeDetay().getSonOdemeTarihi());
                // The card number passes through StringUtil.masked before display, and the third
                // left label is left blank for cards.
                viewHolder.leftLabel2.setText(StringUtil.masked(krediKart.getKrediKartNo()));
                viewHolder.leftLabel3.setText("");
            }

            root.setBackgroundColor(Color.WHITE);

            return root;
        }

        @Override
        public Object getSectionItem(int position) {
            // Header positions map to no item, so a click on a header is dropped by the null check
            // in ListModalFragment's click listener.
            if (isHeaderViewHolder(position))
                return null;

            // calculateIndexPath turns the flat list position into a (section, row) pair: first
            // picks the list and second is the index into it.
            Pair<Integer, Integer> indexPath = calculateIndexPath(position);
            switch (indexPath.first) {
                case 0:
                    return accounts.get(indexPath.second);
                case 1:
                    return cards.get(indexPath.second);
            }
            return null;
        }

        @Override
        public void setFilter(String filter) {
        }

        public void setAccounts(List<KullaniciHesap> accounts) {
            // Keeps the caller's list object itself, so later changes to that list show up here
            // after the next redraw.
            this.accounts = accounts;
            notifyDataSetChanged();
        }

        public void setCards(List<KrediKart> cards) {
            this.cards = cards;
            notifyDataSetChanged();
        }
    }

    @Override
    public void readArguments(Bundle arguments) {
        // The parent reads the tag key first, then the list type is read.
        super.readArguments(arguments);
        accountListType = arguments.getInt(ARG_ACCOUNT_LIST_TYPE);
    }

    @Override
    public SectionedListAdapter getAdapter() {
        return adapter;
    }

    public void onEventMainThread(PromiseEvent promiseEvent) {
        if (promiseEvent.isSuccess(19)) {
            // Success only redraws, because the two result handlers below replace the lists
            // themselves.
            adapter.notifyDataSetChanged();
        } else {
            DialogUtils.buildAlertDialog(getContext(), promiseEvent.getErrorMessage(), "", null);
        }
    }

    public void onEventMainThread(HesaplarimService.GetAllHesapLists getAllHesapLists) {
        // A failed result is ignored and the account section keeps its previous list.
        if (getAllHesapLists.isSuccess()) {
            // Each list type picks one list from the same result; for example, type 3 shows
            // getEftBorcHesapList.
            switch (accountListType) {
                case 0:
                    adapter.setAccounts(((KullaniciHesapLists) getAllHesapLists.getResult()).getTumHesapList());
                    break;
                case 1:
                    adapter.setAccounts(((KullaniciHesapLists) getAllHesapLists.getResult()).getHavaleAlacakHesapList());
                    break;
                case 2:
                    adapter.setAccounts(((KullaniciHesapLists) getAllHesapLists.getResult()).getHavaleBorcHesapList());
                    break;
                case 3:
                    adapter.setAccounts(((KullaniciHesapLists) getAllHesapLists.getResult()).getEftBorcHesapList());
                    break;
                case 4:
                    adapter.setAccounts(((KullaniciHesapLists) getAllHesapLists.getResult()).getParaTransferiEURO());
                    break;
                case 5:
                    adapter.setAccounts(((KullaniciHesapLists) getAllHesapLists.getResult()).getFinansalIslem());
                    break;
                case 6:
                    // Type 6 starts from the getFinansalIslem list and then replaces it with a
                    // copy that keeps only accounts whose currency code is not EUR; an account
                    // with a null code is kept, because equals is called on the constant.
                    adapter.setAccounts(((KullaniciHesapLists) getAllHesapLists.getResult()).getFinansalIslem());
                    List<KullaniciHesap> accounts = new ArrayList<KullaniciHesap>();
                    for(KullaniciHesap kullaniciHesap : ((KullaniciHesapLists) getAllHesapLists.getResult()).getFinansalIslem()){
                        if(!"EUR".equals(kullaniciHesap.getParaKodu())){
                            accounts.add(kullaniciHesap);
                        }
                    }
                    adapter.setAccounts(accounts);
                    break;
                case 7:
                    adapter.setAccounts(((KullaniciHesapLists) getAllHesapLists.getResult()).getKrediKartindanHesapList());
                    break;
            }
        }
    }

    public void onEventMainThread(KartlarimService.GetKartlarimList getKartlarimList) {
        if (getKartlarimList.isSuccess()) {
            // Unchecked cast: the result must be a List of KrediKart, and a failed result leaves
            // the card list unchanged.
            adapter.setCards((List<KrediKart>) getKartlarimList.getResult());
        }
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.account_and_credit_cards);
    }

    @Override
    public void setupViews() {
        setSearchHint(getString(R.string.search_select_account_card_to_pay));
        // The adapter must exist before super.setupViews, which passes getAdapter() to the list
        // view and uses it in the search watcher.
        adapter = new AccountCardAdapter();
        super.setupViews();
    }

    @Override
    public void onPostSetup() {
        PromiseHolder promiseHolder = new PromiseHolder();
        // Both calls start here and are registered so that Promise.when can report on them
        // together under id 19, which onEventMainThread checks.
        promiseHolder.register(new HesaplarimService.GetAllHesapLists().execute());
        promiseHolder.register(new KartlarimService.GetKartlarimList().execute());

        Promise.when(19, promiseHolder.promises);
    }
}
