/*
 * Shows a searchable, single-section modal list of the user's accounts, chosen by an integer list
 * type. readArguments reads the type and, for type 8, a JSON account list. setupViews builds the
 * adapter, and onPostSetup requests every account list. The result handler then selects or joins
 * lists by type and hands them to the adapter. The adapter keeps a full copy plus a filtered
 * visible list, and it reapplies the last search text whenever the data is replaced. Each row
 * shows the account type, name, local number, available amount and balance in the account's
 * currency.
 */
package com.veldavo.mobile.kosova.ui.fragment.common.modal;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.veldavo.mobile.kosova.common.util.ColorUtils;
import com.veldavo.mobile.kosova.tebservice.model.KullaniciHesap;
import com.veldavo.mobile.kosova.tebservice.model.KullaniciHesapLists;
import com.veldavo.mobile.kosova.tebservice.service.HesaplarimService;
import com.veldavo.mobile.kosova.ui.adapter.SectionedListAdapter;
import com.veldavo.mobile.sdk.util.GsonUtil;
import com.veldavo.mobile.sdk.util.NumberUtil;
import com.veldavo.mobile.sdk.util.StringUtil;
import com.tebkos.TebMobile.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AccountListModalFragment extends ListModalFragment {

    /**
     * Created in setupViews; getAdapter returns null until then.
     */
    private AccountListAdapter accountAdapter;

    /**
     * The list last given to the adapter. For type 8 it is parsed from the arguments; otherwise it
     * comes from the service result. Cases 200 and 201 build a new list, while the other cases
     * hold the list returned by the result's getter.
     */
    private List<KullaniciHesap> accounts;

    /**
     * Bundle key for the int that selects which account list is shown.
     */
    public static final String ARG_ACCOUNT_LIST_TYPE = "accountListType";
    /**
     * Bundle key for a JSON array of KullaniciHesap, read only when the list type is 8.
     */
    public static final String ARG_CUSTOM_ACCOUNT_LIST = "ARG_CUSTOM_ACCOUNT_LIST";

    private int accountListType;

    @Override
    public void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        // Bundle.getInt returns 0 when the key is absent, so a caller that sets no type gets case
        // 0, the full account list, in the event handler.
        accountListType = bundle.getInt(ARG_ACCOUNT_LIST_TYPE);
        // type 8: the caller passes its own account list as JSON
        if(accountListType == 8) {
            String json = bundle.getString(ARG_CUSTOM_ACCOUNT_LIST);
            // The TypeToken keeps the generic element type, so Gson builds KullaniciHesap objects
            // rather than maps.
            accounts = GsonUtil.getInstance().fromJson(json, new TypeToken<List<KullaniciHesap>>(){}.getType());
        }
    }

    @Override
    public SectionedListAdapter getAdapter() {
        return accountAdapter;
    }

    /**
     * Handles the GetAllHesapLists result. A failed result leaves the current list and adapter
     * untouched. On success, one list is picked, or several are joined, by accountListType and
     * handed to the adapter, which reapplies the current search text. Type 8 matches no case, so
     * the list parsed from the arguments is passed to the adapter again unchanged.
     */
    public void onEventMainThread(HesaplarimService.GetAllHesapLists e) {
        if(!e.isSuccess()) return;
        switch(accountListType) {
            case 0:
                accounts = e.getResult().getTumHesapList();
                break;

            case 1:
                accounts = e.getResult().getHavaleAlacakHesapList();
                break;

            case 2:
                accounts = e.getResult().getHavaleBorcHesapList();
                break;

            case 3:
                accounts = e.getResult().getEftBorcHesapList();
                break;

            case 4:
                accounts = e.getResult().getParaTransferiEURO();
                break;

            case 5:
                accounts = e.getResult().getFinansalIslem();
                break;

            case 6:
                accounts = e.getResult().getDovizHesapList();
                break;

            case 7:
                accounts = e.getResult().getKrediKartindanHesapList();
                break;

            // Receiving accounts, then joint accounts, then child accounts, in that order. addAll
            // does not remove duplicates, so an account present in two of these lists appears
            // twice.
            case 200:
                accounts = new ArrayList<>();
                accounts.addAll(e.getResult().getHavaleAlacakHesapList());
                accounts.addAll(e.getResult().getJointHesapList());
                accounts.addAll(e.getResult().getChildHesapList());
                break;

            // Paying accounts followed by child accounts, joined the same way as case 200.
            case 201:
                accounts = new ArrayList<>();
                accounts.addAll(e.getResult().getHavaleBorcHesapList());
                accounts.addAll(e.getResult().getChildHesapList());
                break;

            // Same source list as case 5, but it is sorted in place before display.
            case 100:
                accounts = e.getResult().getFinansalIslem();
                // EUR accounts are moved to the front
                Collections.sort(accounts, (o1, o2) -> {
                    if(o1.getParaKodu().contains("EUR") && !o2.getParaKodu().contains("EUR")) {
                        return -1;
                    }
                    if(!o1.getParaKodu().contains("EUR") && o2.getParaKodu().contains("EUR")) {
                        return 1;
                    }
                    return 0;
                });
                break;
        }
        accountAdapter.setAccounts(accounts);
    }

    @Override
    public String getToolbarTitle() {
        return getActivity().getString(R.string.accounts);
    }

    @Override
    public void setupViews() {
        setSearchHint(getString(R.string.search_account));
        // Built before super.setupViews(), so getAdapter() already returns it while the superclass
        // setup runs. For type 8, the parsed list is shown at once instead of waiting for the
        // service result.
        accountAdapter = new AccountListAdapter();
        if(accountListType == 8) {
            accountAdapter.setAccounts(accounts);
        }
        // Sets the field's hint directly after setSearchHint. It joins the account number and
        // branch strings with ", " and adds a trailing "etc.".
        getSearchEditText().setHint(getActivity().getString(R.string.account_number) + ", " + getActivity().getString(R.string.branch) + ", " + "etc.");
        super.setupViews();
    }

    @Override
    public void onPostSetup() {
        // Requests all account lists on every setup, type 8 included; the handler then selects
        // from the result by accountListType.
        HesaplarimService.GetAllHesapLists getAllHesapLists = new HesaplarimService.GetAllHesapLists();
        getAllHesapLists.execute();
    }

    /**
     * Single-section adapter: one header, then one row per visible account. allAccounts stays null
     * until setAccounts first runs, and setFilter checks for that.
     */
    private class AccountListAdapter extends SectionedListAdapter {

        private List<KullaniciHesap> allAccounts;
        /**
         * Stored even before any data arrives, so setAccounts can apply search text typed before
         * the list came in.
         */
        private String lastFilterString;
        private List<KullaniciHesap> visibleAccounts = new ArrayList<>();

        @Override
        public View getHeaderView(int section, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_list_header, parent, false);

            TextView headerText = (TextView)view.findViewById(R.id.headerTextView);
            headerText.setText(getActivity().getString(R.string.accounts));

            return view;
        }

        @Override
        public int getNumberOfRowsInSection(int section) {
            return visibleAccounts.size();
        }

        @Override
        public int getNumberOfSections() {
            return 1;
        }

        @Override
        public View getRowView(int section, int row, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_account_list_item, parent, false);

            AccountViewHolder holder = new AccountViewHolder(view);

            KullaniciHesap account = visibleAccounts.get(row);

            // The stripe color depends on the row's position in the filtered list, so the same
            // account can get a different color after a search. Context.getColor takes a color
            // resource id, which is what the palette returns.
            int color = ColorUtils.getPaletteColorAt(row);
            holder.colorView.setBackgroundColor(getActivity().getColor(color));

            holder.leftLabel1.setText(account.getHesapTuru());
            // A null or empty name shows a single space instead of empty text.
            holder.leftLabel2.setText(StringUtil.isNullOrEmpty(account.getHesapIsmi()) ? " " : account.getHesapIsmi());
            holder.leftLabel3.setText(String.valueOf(account.getLokalHesapNo()));

            holder.rightLabel1.setText(R.string.available);
            // The amount is turned into a string and formatted with the account's own currency
            // code.
            holder.rightLabel2.setText(NumberUtil.formatCurrency(String.valueOf(account.getKrediliMevduatHesabi()), account.getParaKodu()));
            // The balance label and amount are joined with no separator, so any spacing must come
            // from the string resource.
            holder.rightLabel3.setText( getActivity().getString(R.string.balance) + NumberUtil.formatCurrency(String.valueOf(account.getBakiye()), account.getParaKodu()));

            view.setBackgroundColor(Color.WHITE);

            return view;
        }

        @Override
        public Object getSectionItem(int section) {
            if(isHeaderViewHolder(section)) return null;
            // Header positions give null. Otherwise the second element of calculateIndexPath's
            // pair is the row index into the filtered list.
            return visibleAccounts.get((Integer) calculateIndexPath(section).second);
        }

        /**
         * allAccounts is a separate copy of the caller's list, and visibleAccounts is rebuilt
         * from it with the last filter, so the caller's list is never changed. The argument must
         * not be null: the ArrayList copy constructor throws on null.
         */
        public void setAccounts(List<KullaniciHesap> accounts) {
            // Short-lived: once allAccounts is set, setFilter replaces this, because both of its
            // branches build a new list.
            this.visibleAccounts = accounts;
            this.allAccounts = new ArrayList<>(accounts);
            setFilter(lastFilterString);
        }

        @Override
        public void setFilter(String filterString) {
            lastFilterString = filterString;
            // Before the first setAccounts call, only the text is stored; it is applied when data
            // arrives.
            if(allAccounts == null) return;
            if(filterString == null || filterString.isEmpty()) {
                // Null or empty text shows every account, as a fresh copy, so visibleAccounts
                // never shares a list with allAccounts.
                visibleAccounts = new ArrayList<>(allAccounts);
                notifyDataSetChanged();
                return;
            }

            visibleAccounts = new ArrayList<>();

            // addIfStringFieldMatches tests each account and appends matches to visibleAccounts,
            // keeping the original order.
            for(KullaniciHesap a : allAccounts) {
                addIfStringFieldMatches(a, filterString, visibleAccounts);
            }

            notifyDataSetChanged();
        }
    }

    /**
     * Looks up the seven views of view_account_list_item once for each inflated row.
     */
    private static class AccountViewHolder {
        public View colorView;

        public TextView leftLabel1;
        public TextView leftLabel2;
        public TextView leftLabel3;

        public TextView rightLabel1;
        public TextView rightLabel2;
        public TextView rightLabel3;

        public AccountViewHolder(View itemView) {
            colorView = itemView.findViewById(R.id.colorView);
            leftLabel1 = (TextView)itemView.findViewById(R.id.leftLabel1);
            leftLabel2 = (TextView)itemView.findViewById(R.id.leftLabel2);
            leftLabel3 = (TextView)itemView.findViewById(R.id.leftLabel3);

            rightLabel1 = (TextView)itemView.findViewById(R.id.rightLabel1);
            rightLabel2 = (TextView)itemView.findViewById(R.id.rightLabel2);
            rightLabel3 = (TextView)itemView.findViewById(R.id.rightLabel3);
        }

    }
}
