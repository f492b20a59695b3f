/*
 * Lists the payments due on one date from an AjandamServiceResult in a ListView. populate collects
 * that date's entries from three maps into one mixed list. getView chooses each row's content by
 * the runtime type of the entry: card payments, regular payments or loan instalments. Every row
 * shows a title, a formatted amount, and a paid/unpaid label coloured red or green. The adapter
 * also implements the list's item click listener.
 */
package com.veldavo.mobile.kosova.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veldavo.mobile.kosova.tebservice.model.AjandamServiceResult;
import com.veldavo.mobile.kosova.tebservice.model.BireyselKrediTaksit;
import com.veldavo.mobile.kosova.tebservice.model.DuzenliOdemeLW;
import com.veldavo.mobile.kosova.tebservice.model.KrediKartOdemeLW;
import com.veldavo.mobile.kosova.ui.fragment.transfer.TransferListFragment;
import com.veldavo.mobile.sdk.util.NumberUtil;
import com.veldavo.mobile.sdk.util.ToastUtil;
import com.tebkos.TebMobile.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import de.greenrobot.event.EventBus;
import events.ShowFragmentEvent;

public class CalendarListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    private Context context;
    /**
     * Holds KrediKartOdemeLW, DuzenliOdemeLW and BireyselKrediTaksit objects in one list, and
     * getView tells them apart with instanceof.
     */
    private List<Object> items;

    public CalendarListAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    public void populate(AjandamServiceResult serviceResult, String date) {
        // Clearing first means a null result, or a date with no entries, leaves the list empty
        // instead of keeping the previous date's rows.
        this.items.clear();
        if (serviceResult != null) {
            // Each map is looked up with the same date key, and a missing map or key is skipped.
            // The order of the three blocks fixes the row order: regular payments first, then card
            // payments, then loan instalments.
            if (serviceResult.getDuzenliOdemeler() != null && serviceResult.getDuzenliOdemeler().get(date) != null) {
                // Cast to a raw Collection so the map's list can be added to the List<Object>.
                this.items.addAll((Collection) serviceResult.getDuzenliOdemeler().get(date));
            }
            if (serviceResult.getKrediKartOdemeler() != null && serviceResult.getKrediKartOdemeler().get(date) != null) {
                this.items.addAll((Collection) serviceResult.getKrediKartOdemeler().get(date));
            }
            if (serviceResult.getKrediTaksitOdemeler() != null && serviceResult.getKrediTaksitOdemeler().get(date) != null) {
                this.items.addAll((Collection) serviceResult.getKrediTaksitOdemeler().get(date));
            }
        }

        // Tells the ListView to redraw with the new rows.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == 0) {
            View view = convertView;
            ListItemHolder holder;

            // A recycled view is reused only when its tag is not a MenuItemHolder. Otherwise a
            // fresh calendar row is inflated and tagged with its new holder.
            if (view != null && !(view.getTag() instanceof MenuItemHolder)) {
                holder = (ListItemHolder) view.getTag();
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.view_calendar_list_item, parent, false);
                holder = new ListItemHolder(view);
                view.setTag(holder);
            }

            final Object item = items.get(position);

            if (item instanceof KrediKartOdemeLW) {
                KrediKartOdemeLW krediKartOdemeLW = (KrediKartOdemeLW) item;

                // The balance is turned into a string before formatting; for example, 150.5 is
                // passed as "150.5", together with the card's currency code.
                String amountText = NumberUtil.formatCurrency(String.valueOf(krediKartOdemeLW.getHesapKesimBakiyesi()), krediKartOdemeLW.getParaKod());
                holder.titleText.setText(krediKartOdemeLW.getKartTur() + " - " + krediKartOdemeLW.getKartNo());
                holder.amountText.setText(amountText);
                // When getBorcMu is true the row shows the unpaid string. The colour on the next
                // line uses the same test, so the label and its colour always agree.
                holder.statusText.setText( krediKartOdemeLW.getBorcMu() ? context.getString(R.string.unpaid) : context.getString(R.string.paid));

                holder.statusText.setTextColor( krediKartOdemeLW.getBorcMu() ? context.getResources().getColor(R.color.kosova_red_unpaid) : context.getResources().getColor(R.color.kosova_green_paid));

            } else if (item instanceof DuzenliOdemeLW) {
                DuzenliOdemeLW duzenliOdemeLW = (DuzenliOdemeLW) item;

                String amountText = NumberUtil.formatCurrency(String.valueOf(duzenliOdemeLW.getTutar()), duzenliOdemeLW.getParaKodu());
                holder.titleText.setText(duzenliOdemeLW.getAciklama());
                holder.amountText.setText(amountText);
                // A regular payment counts as paid only when getDurum equals "2", and any other
                // code shows unpaid. getDurum must not be null, because equals is called on it.
                holder.statusText.setText( duzenliOdemeLW.getDurum().equals("2") ? context.getString(R.string.paid) : context.getString(R.string.unpaid));

                holder.statusText.setTextColor( !duzenliOdemeLW.getDurum().equals("2") ? context.getResources().getColor(R.color.kosova_red_unpaid) : context.getResources().getColor(R.color.kosova_green_paid));

            } else if (item instanceof BireyselKrediTaksit) {
                BireyselKrediTaksit bireyselKrediTaksit = (BireyselKrediTaksit) item;

                String amountText = NumberUtil.formatCurrency(String.valueOf(bireyselKrediTaksit.getTaksitTut()), bireyselKrediTaksit.getParaKod());
                holder.titleText.setText(bireyselKrediTaksit.getKrediTur());
                holder.amountText.setText(amountText);
                // Same rule as for regular payments, but this status is numeric: 2 shows paid, and
                // any other value shows unpaid.
                holder.statusText.setText( bireyselKrediTaksit.getDurumKod() == 2 ? context.getString(R.string.paid) : context.getString(R.string.unpaid));

                holder.statusText.setTextColor( bireyselKrediTaksit.getDurumKod() != 2 ? context.getResources().getColor(R.color.kosova_red_unpaid) : context.getResources().getColor(R.color.kosova_green_paid));
            }

            return view;
        } else {
            View view = convertView;
            MenuItemHolder holder;

            if (view != null && !(view.getTag() instanceof ListItemHolder)) {
                holder = (MenuItemHolder) view.getTag();
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.view_menu_list_item, parent, false);
                holder = new MenuItemHolder(view);
                view.setTag(holder);
            }

            if (position - items.size() == 0) {
                holder.labelText.setText(R.string.my_accounts);
                holder.letterText.setText(String.valueOf(context.getString(R.string.my_accounts).charAt(0)));
            } else if (position - items.size() == 1) {
                holder.labelText.setText(R.string.teb_accounts);
                holder.letterText.setText(String.valueOf(context.getString(R.string.teb_accounts).charAt(0)));
            } else if (position - items.size() == 2) {
                holder.labelText.setText(R.string.other_banks);
                holder.letterText.setText(String.valueOf(context.getString(R.string.other_banks).charAt(0)));
            }

            return view;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < items.size()) {
            return;
        }

        switch (position - items.size()) {
            case 0:
                ToastUtil.show(context, "Case 0");
                EventBus.getDefault().post(new ShowFragmentEvent(new TransferListFragment(), true));
                break;
            case 1:
                ToastUtil.show(context, "Case 1");
                EventBus.getDefault().post(new ShowFragmentEvent(new TransferListFragment(), true));
                break;
            case 2:
                ToastUtil.show(context, "Case 2");
                EventBus.getDefault().post(new ShowFragmentEvent(new TransferListFragment(), true));
                break;
        }
    }

    /**
     * Caches the three text views of view_calendar_list_item so a recycled row skips findViewById.
     * The holder is stored as the view's tag.
     */
    private static class ListItemHolder {
        public TextView titleText;
        public TextView amountText;
        public TextView statusText;

        public ListItemHolder(View view) {
            this.titleText = (TextView) view.findViewById(R.id.leftTextView);
            // rightTextView1 holds the formatted amount, and rightTextView2 holds the paid/unpaid
            // label.
            this.amountText = (TextView) view.findViewById(R.id.rightTextView1);
            this.statusText = (TextView) view.findViewById(R.id.rightTextView2);
        }
    }
    private static class MenuItemHolder {
        public TextView letterText;
        public TextView titleText;
        public TextView labelText;

        public MenuItemHolder(View view) {
            this.letterText = (TextView) view.findViewById(R.id.letterTextView);
            this.titleText = (TextView) view.findViewById(R.id.textView1);
            this.labelText = (TextView) view.findViewById(R.id.textView2);
        }
    }
}
