package pickers;

import android.os.Bundle;

import com.veldavo.mobile.kosova.ui.fragment.common.modal.CreditCardModalFragment;
import com.veldavo.mobile.kosova.ui.fragment.common.modal.ListModalFragment;

import de.greenrobot.event.EventBus;
import events.FragmentOpenEvent;

/**
 * Opens the credit card list modal on top of the current screen; the picked KrediKart comes back
 * as an AccountSelectedEvent carrying {@code tag}.
 */
public final class CardPickerLauncher {

    private CardPickerLauncher() {
    }

    public static void show(int tag) {
        Bundle args = new Bundle();
        args.putInt(ListModalFragment.ARG_TAG, tag);
        CreditCardModalFragment modal = new CreditCardModalFragment();
        modal.setArguments(args);
        EventBus.getDefault().post(new FragmentOpenEvent(modal, true));
    }
}
