/*
 * Shows the user's credit cards in a searchable, single-section modal list. onPostSetup sends a
 * card list request tagged 123. The event handler accepts only successful results carrying that
 * tag and passes the cards to the adapter. The adapter keeps a full copy plus a filtered visible
 * list, and it reapplies the last search text when the cards are replaced. Each row shows the card
 * name, masked number, available limit in EUR and last payment date.
 */
package com.veldavo.mobile.kosova.ui.fragment.common.modal;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldavo.mobile.kosova.tebservice.model.KrediKart;
import com.veldavo.mobile.kosova.tebservice.service.KartlarimService;
import com.veldavo.mobile.kosova.ui.adapter.SectionedListAdapter;
import com.veldavo.mobile.sdk.util.NumberUtil;
import com.veldavo.mobile.sdk.util.StringUtil;
import com.tebkos.TebMobile.R;

import java.util.ArrayList;
import java.util.List;

public class CreditCardModalFragment extends ListModalFragment {

    /**
     * Assigned in setupViews before super.setupViews(), so getAdapter() is non-null from then on.
     */
    private CreditCardAdapter cardAdapter;

    @Override
    public SectionedListAdapter getAdapter() {
        return cardAdapter;
    }

    public void onEventMainThread(KartlarimService.GetKartlarimList e) {
        // only handle the request this fragment sent
        if(e.getTag() != 123) {
            return;
        }

        if(!e.isSuccess()) {
            return;
        }

        // The adapter copies the list and reapplies any search text already entered.
        cardAdapter.setCards(e.getResult());
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.credit_cards);
    }

    @Override
    public void setupViews() {
        setSearchHint(getString(R.string.search_credit_cards));
        cardAdapter = new CreditCardAdapter();
        super.setupViews();
    }

    @Override
    public void onPostSetup() {
        KartlarimService.GetKartlarimList getKartlarimList = new KartlarimService.GetKartlarimList();
        // The tag lets the handler recognise the result of this request.
        getKartlarimList.tag(123).execute();
    }

    private class CreditCardAdapter extends SectionedListAdapter {

        /**
         * Null until setCards runs; setFilter returns early while it is null.
         */
        private List<KrediKart> allCards;
        private String lastFilterString;
        private List<KrediKart> visibleCards = new ArrayList<>();

        @Override
        public View getHeaderView(int section, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_list_header, parent, false);

            TextView headerText = (TextView)view.findViewById(R.id.headerTextView);
            headerText.setText(getActivity().getString(R.string.credit_cards));

            return view;
        }

        @Override
        public int getNumberOfRowsInSection(int section) {
            return visibleCards.size();
        }

        @Override
        public int getNumberOfSections() {
            return 1;
        }

        @Override
        public View getRowView(int section, int row, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_credit_cards_list_item, parent, false);

            CreditCardViewHolder holder = new CreditCardViewHolder(view);

            KrediKart card = visibleCards.get(row);

            holder.cardName.setText(card.getMobilKartAd());
            // Only a masked form of the card number is shown.
            holder.cardNumber.setText(StringUtil.masked(card.getKrediKartNo()));

            holder.availableLabel.setText(getString(R.string.available));
            // The available limit is always formatted as EUR, whatever the card. getKartDetay()
            // must be non-null here.
            holder.availableAmount.setText(NumberUtil.formatCurrency(String.valueOf(card.getKartDetay().getKullanilabilirHarcamaLimiti()),"EUR"));

            // The label string is followed directly by the due date text, with no separator added.
            // getOdemeDetay() must be non-null.
            holder.lastPaymentLabel.setText(getString(R.string.last_payment) + card.getOdemeDetay().getSonOdemeTarihi());

            view.setBackgroundColor(Color.WHITE);

            return view;
        }

        @Override
        public Object getSectionItem(int section) {
            if(isHeaderViewHolder(section)) return null;
            // Header positions return null. Otherwise the pair's second element indexes the
            // filtered cards.
            return visibleCards.get((Integer) calculateIndexPath(section).second);
        }

        /**
         * allCards is a copy of the caller's list, and visibleCards is rebuilt from it with the
         * last filter, so filtering leaves the caller's list unchanged.
         */
        public void setCards(List<KrediKart> cards) {
            // Short-lived: once allCards is set, setFilter below always replaces visibleCards with
            // a new list.
            this.visibleCards = cards;
            this.allCards = new ArrayList<>(cards);
            setFilter(lastFilterString);
        }

        @Override
        public void setFilter(String filterString) {
            // Stored first, so setCards applies text that was typed before the cards arrived.
            lastFilterString = filterString;
            if(allCards == null) return;
            if(filterString == null || filterString.isEmpty()) {
                // Null or empty text shows every card, as a new copy of allCards.
                visibleCards = new ArrayList<>(allCards);
                notifyDataSetChanged();
                return;
            }

            visibleCards = new ArrayList<>();

            // addIfStringFieldMatches appends matching cards in their original order.
            for(KrediKart a : allCards) {
                addIfStringFieldMatches(a, filterString, visibleCards);
            }

            notifyDataSetChanged();
        }
    }

    private static class CreditCardViewHolder {

        public ImageView bankLogo;
        public TextView bankLetter;
        public TextView cardName;
        public TextView cardNumber;

        public TextView leftLabel3;

        public TextView availableLabel;
        public TextView availableAmount;
        public TextView lastPaymentLabel;

        /**
         * Maps the ids of view_credit_cards_list_item: the left labels carry the card name and
         * number, and the right labels carry the available amount and last payment.
         */
        public CreditCardViewHolder(View itemView) {
            bankLogo = (ImageView)itemView.findViewById(R.id.leftImageView);
            cardName = (TextView)itemView.findViewById(R.id.leftLabel1);
            cardNumber = (TextView)itemView.findViewById(R.id.leftLabel2);
            leftLabel3 = (TextView)itemView.findViewById(R.id.leftLabel3);

            availableLabel = (TextView)itemView.findViewById(R.id.rightLabel1);
            availableAmount = (TextView)itemView.findViewById(R.id.rightLabel2);
            lastPaymentLabel = (TextView)itemView.findViewById(R.id.rightLabel3);

            bankLetter = (TextView)itemView.findViewById(R.id.bankLetterLabel);
        }
    }

}
