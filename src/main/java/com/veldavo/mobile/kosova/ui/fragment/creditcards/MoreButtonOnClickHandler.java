/*
 * Opens a per-card action menu when a view is clicked. A subclass supplies the current card
 * through getKart. onClick inflates menu_credit_cards into a PopupMenu anchored on the clicked
 * view, hides entries that do not apply to that card, and shows the menu. Picking an entry posts a
 * ShowFragmentEvent on the default EventBus; the event carries the matching screen, built for the
 * card that getKart returns at that moment.
 */
package com.veldavo.mobile.kosova.ui.fragment.creditcards;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.veldavo.mobile.kosova.tebservice.model.KrediKart;
import com.veldavo.mobile.kosova.ui.fragment.creditcards.more.AbroadInstallmentFragment;
import com.veldavo.mobile.kosova.ui.fragment.creditcards.more.ApplySuplementaryCardFragment;
import com.veldavo.mobile.kosova.ui.fragment.creditcards.more.ChangePaymentDateFragment;
import com.veldavo.mobile.kosova.ui.fragment.creditcards.more.ChangePaymentMethodFragment;
import com.veldavo.mobile.kosova.ui.fragment.creditcards.more.ChangeStatementDeliveryFragment;
import com.veldavo.mobile.kosova.ui.fragment.creditcards.more.LimitIncreaseFragment;
import com.tebkos.TebMobile.R;

import de.greenrobot.event.EventBus;

import events.ShowFragmentEvent;

public abstract class MoreButtonOnClickHandler implements View.OnClickListener {
    /**
     * Used only to build the PopupMenu on each click.
     */
    private Context context;

    public MoreButtonOnClickHandler(Context context) {
        this.context = context;
    }

    /**
     * Called once when the menu opens and again for each selection, so a subclass whose card
     * changes in between hands the new card to the opened screen. A null result at click time
     * means no menu is shown at all.
     */
    public abstract KrediKart getKart();

    @Override
    public void onClick(final View v) {
        PopupMenu popup = new PopupMenu(context, v);
        // A fresh menu is inflated on every click, so items hidden for one card are visible again
        // when the next card's menu opens.
        popup.getMenuInflater().inflate(R.menu.menu_credit_cards, popup.getMenu());

        final KrediKart kart = getKart();
        if (kart != null) {
            // Items are hidden by position, so this relies on the item order in menu_credit_cards:
            // 0 supplementary card, 1 limit increase, 2 abroad instalment, 3 payment date,
            // 4 payment method, 5 statement delivery. Reordering the menu changes what each branch
            // hides. Only the first matching card-type branch applies; the image-path check applies
            // on its own. Supplementary ("E") and image-path "10" cards get no limit
            // increase, the same rule as the card list of the limit-increase screen.
            if ("E".equals(kart.getAsilEk())) {
                popup.getMenu().getItem(0).setVisible(false);
                popup.getMenu().getItem(1).setVisible(false);
                popup.getMenu().getItem(3).setVisible(false);
                popup.getMenu().getItem(4).setVisible(false);
            } else if ("BUSINESS".equals(kart.getTur())) {
                popup.getMenu().getItem(3).setVisible(false);
                popup.getMenu().getItem(4).setVisible(false);
            } else if ("AGRO".equals(kart.getTur())) {
                popup.getMenu().getItem(3).setVisible(false);
            }
            if ("10".equals(kart.getImagePath())) {
                popup.getMenu().getItem(1).setVisible(false);
            }
            popup.setOnMenuItemClickListener(this::handleMenuItem);
            popup.show();
        }
    }

    /**
     * Maps the chosen item id to its screen. Each branch builds the fragment from a new getKart()
     * call and posts it with the same true flag.
     */
    private boolean handleMenuItem(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.abroadInstallment:
                EventBus.getDefault().post(new ShowFragmentEvent(AbroadInstallmentFragment.newInstance(getKart()), true));
                break;
            case R.id.applyLimitIncrease:
                EventBus.getDefault().post(new ShowFragmentEvent(LimitIncreaseFragment.newInstanceWithCard(getKart()), true));
                break;
            case R.id.applySupplementaryCard:
                EventBus.getDefault().post(new ShowFragmentEvent(ApplySuplementaryCardFragment.newInstance(getKart()), true));
                break;
            case R.id.changePaymentDate:
                EventBus.getDefault().post(new ShowFragmentEvent(ChangePaymentDateFragment.newInstance(getKart()), true));
                break;
            case R.id.changePaymentMethod:
                EventBus.getDefault().post(new ShowFragmentEvent(ChangePaymentMethodFragment.newInstance(getKart()), true));
                break;
            case R.id.changeStatementDeliveryMethod:
                EventBus.getDefault().post(new ShowFragmentEvent(ChangeStatementDeliveryFragment.newInstance(getKart()), true));
                break;
        }
        // Returns true for every item, including ids not listed above, so the popup treats each
        // click as handled.
        return true;
    }
}
