package com.veldavo.mobile.kosova.ui.fragment.creditcards;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.veldavo.mobile.kosova.tebservice.model.KrediKart;

import java.util.List;

/**
 * Pages of card faces, one CreditCardImageFragment per card. The image base URL arrives later
 * (setCardImageLink) and every change rebuilds the pages, so each face is drawn with the latest
 * link and reorder state.
 *
 * In the full form (card details) each page decides its reorder button from the card; the card
 * named by refreshCard is judged afresh from its pending-request flag and renewal date, the others
 * keep their stored result. The compact form (limit increase) shows the faces only.
 */
public class CreditCardPagerAdapter extends FragmentStatePagerAdapter {

    private final List<KrediKart> cards;
    private final boolean compact;
    private String cardImageLink;
    private String refreshedCardNo;

    public CreditCardPagerAdapter(FragmentManager fm, List<KrediKart> cards) {
        this(fm, cards, false);
    }

    public CreditCardPagerAdapter(FragmentManager fm, List<KrediKart> cards, boolean compact) {
        super(fm);
        this.cards = cards;
        this.compact = compact;
    }

    public void setCardImageLink(String cardImageLink) {
        this.cardImageLink = cardImageLink;
        notifyDataSetChanged();
    }

    /** The reorder state of the card with this number has just been checked. */
    public void refreshCard(String krediKartNo) {
        this.refreshedCardNo = krediKartNo;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cards == null ? 0 : cards.size();
    }

    @Override
    public Fragment getItem(int position) {
        KrediKart kart = cards.get(position);
        String owner = kart.getSahip();
        if (owner != null && kart.getFirmaAdi() != null) {
            owner = (owner + "\n" + kart.getFirmaAdi()).trim();
        }
        if (compact) {
            return CreditCardImageFragment.newInstance(kart.getKrediKartNo(), owner,
                    kart.getSonKullanmaTarihi(), cardImageLink, kart.getImagePath(), kart.getTur());
        }
        // Before the first refreshCard each card is judged by its own flags.
        String checkedCardNo = refreshedCardNo != null ? refreshedCardNo : kart.getKrediKartNo();
        return CreditCardImageFragment.newInstanceWithKart(kart.getKrediKartNo(), owner,
                kart.getSonKullanmaTarihi(), cardImageLink, kart.getImagePath(), kart.getTur(),
                kart.getKartYenilemeTarihi(), kart, checkedCardNo);
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages are rebuilt on every change, so none keeps an old link or reorder state.
        return POSITION_NONE;
    }
}
