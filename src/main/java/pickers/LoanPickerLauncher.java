package pickers;

import android.os.Bundle;

import com.veldavo.mobile.kosova.ui.fragment.common.modal.ListModalFragment;
import com.veldavo.mobile.kosova.ui.fragment.common.modal.LoanListFragment2;

import de.greenrobot.event.EventBus;
import events.FragmentOpenEvent;

/**
 * Opens the loan list modal on top of the current screen; the picked BireyselKredi comes back as
 * an AccountSelectedEvent carrying {@code tag}.
 */
public final class LoanPickerLauncher {

    private LoanPickerLauncher() {
    }

    public static void show(int tag) {
        Bundle args = new Bundle();
        args.putInt(ListModalFragment.ARG_TAG, tag);
        LoanListFragment2 modal = new LoanListFragment2();
        modal.setArguments(args);
        EventBus.getDefault().post(new FragmentOpenEvent(modal, true));
    }
}
